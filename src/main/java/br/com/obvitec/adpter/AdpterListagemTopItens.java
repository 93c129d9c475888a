/*
 * Ranks best-selling products. Each TopProdutos row shows its 1-based position, the description, a
 * formatted value and the quantity. The number comes from the list position, so the displayed
 * ranking is the order of the list given to the constructor. A tap builds a Produto that carries
 * only the entry's ID and lets CTRLProduto fill the rest. The result is shown in
 * DialogInformacaoProduto.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Venda.Relatorio.TopProdutos;

import Util.UtilConvert;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.DialogInformacaoProduto;

import java.util.ArrayList;

public class AdpterListagemTopItens extends BaseAdapter {
    private Activity activity;
    /**
     * Its order is the displayed ranking, since the adapter does not sort; there is no setter, so
     * changes mean mutating this list and notifying, or building a new adapter.
     */
    private ArrayList<TopProdutos> produtos;
    private Context contexto;
    private UtilFonte fonte;

    public AdpterListagemTopItens(ArrayList<TopProdutos> produtos, Activity activity, Context contexto) {
        this.produtos = produtos;
        this.activity = activity;
        this.contexto = contexto;
        this.fonte = new UtilFonte(activity);
    }

    @Override
    public int getCount() {

        return produtos.size();
    }

    @Override
    public Object getItem(int posicao) {

        return produtos.get(posicao);
    }

    @Override
    public long getItemId(int posicao) {
        // The entry's ID serves as the row id and is also set as the product ID on tap.
        return produtos.get(posicao).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final TopProdutos topProdutos = produtos.get(position);

        LayoutInflater inflater = this.activity.getLayoutInflater();

        View rowView = inflater.inflate(R.layout.adpter_listagemtopitens, null);

        TextView tvDescricao = (TextView) rowView.findViewById(R.id.adpter_listagemtopitens_tvDescricao);
        TextView tvNumeracao = (TextView) rowView.findViewById(R.id.adpter_listagemtopitens_tvNumeracao);
        TextView tvOutrasInformacoes = (TextView) rowView.findViewById(R.id.adpter_listagemtopitens_tvOutrasInformacoes);
        TextView tvValor = (TextView) rowView.findViewById(R.id.adpter_listagemtopitens_tvValor);

        // Fontes
        tvDescricao.setTypeface(fonte.RobotoRegular);
        tvValor.setTypeface(fonte.RobotoRegular);
        tvOutrasInformacoes.setTypeface(fonte.RobotoLight);
        tvNumeracao.setTypeface(fonte.RobotoLight);

        // Tamanhos
        tvDescricao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
        tvValor.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
        tvOutrasInformacoes.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
        tvNumeracao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);

        tvDescricao.setText(topProdutos.getDescricao());
        tvValor.setText(UtilConvert.arredondarEConverterEmFormatoMoedaRS(topProdutos.getValor()));
        // The quantity is concatenated as is, with no rounding or formatting.
        tvOutrasInformacoes.setText("Quantidade: " + topProdutos.getQuantidade());
        // Shifts the zero-based position to a rank, so the first entry shows "1" and the tenth
        // "10".
        tvNumeracao.setText(String.valueOf(position + 1));


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogInformacaoProduto dialogInformacaoProduto;
                // Only the ID is set, so everything the dialog shows depends on what
                // preencherProduto fills in from an object carrying just that ID.
                Produto produto = new Produto();
                produto.setID(topProdutos.getID());

                CTRLProduto ctrlProduto = new CTRLProduto(contexto);
                produto = ctrlProduto.preencherProduto(produto);

                dialogInformacaoProduto = new DialogInformacaoProduto(contexto);
                dialogInformacaoProduto.visualizar(produto);

            }
        });

        return rowView;
    }


}
