/*
 * Lists the products added to an order. Each row shows the description, the quantity with its unit
 * and unit value, and a net total computed by a TotalizadorProduto built for that row; any
 * discount is shown in red. The constructor chosen sets the mode. With an IFPedidoProdutoEscuta,
 * the edit and remove buttons show and forward to it, and removal waits for a yes/no confirmation
 * from UtilTela. Without one, both buttons are hidden. In both modes a row tap fills the product
 * through CTRLProduto and opens DialogInformacaoProduto.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Produto.TotalizadorProduto;

import Util.UtilConvert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.util.UtilTela;
import br.com.obvitec.visao.DialogInformacaoProduto;

import java.util.ArrayList;

public class AdpterListaProdutoPedido extends BaseAdapter {
    /**
     * Null when built with the three-argument constructor; getView then hides both buttons, so the
     * listeners that call it cannot be reached from the user.
     */
    private IFPedidoProdutoEscuta ifEscutaPedido;
    private ArrayList<Produto> produtos;
    private Context contexto;
    private Activity activity;
    private final UtilFonte fonte;

    public AdpterListaProdutoPedido(ArrayList<Produto> produtos, Context contexto, Activity activity, IFPedidoProdutoEscuta ifEscuta) {
        this.produtos = produtos;
        this.contexto = contexto;
        this.activity = activity;
        this.ifEscutaPedido = ifEscuta;
        // The font helper here is built from contexto rather than from the activity.
        this.fonte = new UtilFonte(contexto);
    }

    /**
     * Leaves the listener null, which makes every row read-only apart from the information dialog.
     */
    public AdpterListaProdutoPedido(ArrayList<Produto> produtos, Context contexto, Activity activity) {
        this.produtos = produtos;
        this.contexto = contexto;
        this.activity = activity;
        this.ifEscutaPedido=null;
        this.fonte = new UtilFonte(contexto);
    }


    @Override
    public int getCount() {
        return this.produtos.size();
    }

    @Override
    public Object getItem(int posicao) {
        return this.produtos.get(posicao);
    }

    @Override
    public long getItemId(int posicao) {
        return this.produtos.get(posicao).getID();
    }

    @Override
    public View getView(int posicao, View view, ViewGroup parent) {

        final Produto produto = this.produtos.get(posicao);


        LayoutInflater inflater = this.activity.getLayoutInflater();
        final View linha = inflater.inflate(R.layout.adpter_produtosadicionados, null);

        TextView tvNomeProduto = (TextView) linha.findViewById(R.id.adpter_produtosadicionados_tvNomeProduto);
        TextView tvMaisInformacao1 = (TextView) linha.findViewById(R.id.adpter_produtosadicionados_tvMaisInformacoes1);
        TextView tvMaisInformacao2 = (TextView) linha.findViewById(R.id.adpter_produtosadicionados_tvMaisInformacoes2);

        ImageButton imgbtnEditarDadosProduto = (ImageButton) linha.findViewById(R.id.adpter_produtosadicionados_btnEditar);
        ImageButton imgbtnRemoverProduto = (ImageButton) linha.findViewById(R.id.adpter_produtosadicionados_btnRemover);


        tvNomeProduto.setTypeface(fonte.RobotoMedium);
        // The name uses a fixed 15.0f in the helper's unit rather than one of its named size
        // constants.
        tvNomeProduto.setTextSize(fonte.getTipoTamanho(), 15.0f);
        tvNomeProduto.setTextColor(activity.getResources().getColor(R.color.corSecundaria));

        tvMaisInformacao1.setTypeface(fonte.RobotoMedium);
        tvMaisInformacao1.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);

        tvMaisInformacao2.setTypeface(fonte.RobotoMedium);
        tvMaisInformacao2.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);


        tvNomeProduto.setText(produto.getDescricao());

        // Both the unit value and the net total come from this totalizer, not from produto's own
        // fields.
        TotalizadorProduto totalizadorProduto = new TotalizadorProduto(produto);
        // Quantity is rounded to four places by UtilConvert.arredondar, followed by the unit and
        // the currency-formatted unit value.
        tvMaisInformacao1.setText("QTDE: " + UtilConvert.arredondar(produto.getQuantidadeVendida(), 4) + " " + produto.getUnidade() + " - Valor: " + UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizadorProduto.getvalorProdutoUnidadeVendida()));
        tvMaisInformacao2.setText("Total: " + UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizadorProduto.getTotalLiquido()));

        // Only a discount strictly above zero appends its percentage, rounded to two places, and
        // turns the total red; rows are inflated fresh, so no colour reset is needed otherwise.
        if (produto.getDescontoPercentual() > 0) {
            tvMaisInformacao2.setText(tvMaisInformacao2.getText() + " (Desconto: " + UtilConvert.arredondarConverterStringValores(produto.getDescontoPercentual(), 2) + "%)");
            tvMaisInformacao2.setTextColor(Color.RED);
        }

        if (ifEscutaPedido==null) {
            imgbtnEditarDadosProduto.setVisibility(View.GONE);
            imgbtnRemoverProduto.setVisibility(View.GONE);
        }


        imgbtnEditarDadosProduto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ifEscutaPedido.editarProduto(produto);

            }
        });


        imgbtnRemoverProduto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only concluiu with sucesso true triggers removal; dado is left empty because
                // this confirmation sends no data.
                UtilTela.mensagemSimOuNao("Deseja realmente remover?", "Deseja realmente remover o produto " + produto.getDescricao(), contexto, new IFEscuta() {
                    @Override
                    public void dado(Object dado) {

                    }

                    @Override
                    public void concluiu(boolean sucesso, String mensagem) {
                        if (sucesso) {
                            // Removal is left to the listener: this adapter has no setter and
                            // never edits produtos, so the row disappears only when the shared
                            // list changes and the adapter is notified.
                            ifEscutaPedido.excluirProduto(produto);
                        }
                    }
                });


            }
        });

        linha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the row selected before the dialog opens.
                linha.setSelected(true);

                CTRLProduto ctrlProduto = new CTRLProduto(contexto);

                // The filled product is shown in the dialog but not stored back into produtos.
                Produto produtoSelecionado = ctrlProduto.preencherProduto(produto);

                new DialogInformacaoProduto(contexto).visualizar(produtoSelecionado);

            }
        });


        return linha;

    }

}
