/*
 * Shows products, one row per Produto, with the description, a first-letter badge, the company and
 * the formatted sale price. Tapping a row calls visualizarProduto. That method lets CTRLProduto
 * fill in the product, then hands the result to DialogInformacaoProduto for display. setProdutos
 * swaps the list and asks the widget to redraw.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Produto.Produto;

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

public class AdpterListaProduto extends BaseAdapter {
    /**
     * Held by reference; getCount calls size on it directly, so pass an empty list rather than
     * null when there are no products.
     */
    private ArrayList<Produto> produtos;
    private Activity activity;
    private Context contexto;
    private final UtilFonte fonte;

    public AdpterListaProduto(ArrayList<Produto> produtos, Activity activity, Context context) {
        this.produtos = produtos;
        this.activity = activity;
        this.contexto = context;
        this.fonte = new UtilFonte(activity);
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
        // The row id is the product's ID.
        return this.produtos.get(posicao).getID();
    }

    @Override
    public View getView(int posicao, View convertView, ViewGroup parent) {

        final Produto produto = this.produtos.get(posicao);


        LayoutInflater inflater = this.activity.getLayoutInflater();
        View linha = inflater.inflate(R.layout.adpter_listagemprodutos, null);

        TextView tvDescricao = (TextView) linha.findViewById(R.id.adpter_listagemprodutos_tvDescricao);
        TextView tvEmpresa = (TextView) linha.findViewById(R.id.adpter_listagemprodutos_tvEmpresa);
        TextView tvPreco = (TextView) linha.findViewById(R.id.adpter_listagemprodutos_tvPreco);
        TextView tvSigla = (TextView) linha.findViewById(R.id.adpter_listagemprodutos_tvSigla);

        tvDescricao.setText(produto.getDescricao());
        try {
            // The badge is the first character of the description; an empty description throws
            // StringIndexOutOfBoundsException, caught below to leave the badge blank.
            tvSigla.setText(produto.getDescricao().substring(0, 1));
        } catch (StringIndexOutOfBoundsException err) {
            tvSigla.setText("");
        }

        // The company text is whatever the Empresa's toString returns.
        tvEmpresa.setText(produto.getEmpresa().toString());
        // The price is rounded and formatted as currency by UtilConvert, then prefixed with a
        // label.
        tvPreco.setText("Preço de venda: " + UtilConvert.arredondarEConverterEmFormatoMoedaRS(produto.getPrecoVenda()));

        tvDescricao.setTypeface(fonte.RobotoMedium);
        tvDescricao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);

        tvEmpresa.setTypeface(fonte.RobotoRegular);
        tvEmpresa.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);

        tvPreco.setTypeface(fonte.RobotoRegular);
        tvPreco.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);

        tvSigla.setTypeface(fonte.RobotoMedium);
        tvSigla.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteGrande);


        linha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product captured for this row; visualizarProduto is public, so other
                // code can open the same dialog.
                visualizarProduto(produto);
            }
        });

        return linha;

    }


    public void visualizarProduto(Produto produto) {

        CTRLProduto ctrlProduto = new CTRLProduto(this.contexto);

        DialogInformacaoProduto dialogInformacaoProduto;
        // Reassigning the parameter only changes the local reference; the list still holds the
        // original object, and the dialog shows the one that preencherProduto returned.
        produto = ctrlProduto.preencherProduto(produto);

        dialogInformacaoProduto = new DialogInformacaoProduto(contexto);
        dialogInformacaoProduto.visualizar(produto);
    }

    public void setProdutos(ArrayList<Produto> produtos) {
        this.produtos = produtos;
        // Notifies observers so the widget rereads count and rows from the new list.
        this.notifyDataSetChanged();
    }
}
