/*
 * Looks up the views of an order-information screen from the given Activity, applies typefaces and
 * text sizes from UtilFonte to them, and hands five of them out through getters so the caller can
 * fill in their content. All lookup and styling happen once in the constructor, so it must run
 * after the Activity's layout containing these ids is in place. The getters then just return the
 * cached references.
 */
package br.com.obvitec.helper;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;

public class HelperInformacoesPedido {
    private final TextView tvNomeRazao;
    private final TextView tvDataHoraVenda;
    private final TextView tvTotaoLiquido;
    private final TextView tvObservacao;
    private final ListView elvProdutos;

    public HelperInformacoesPedido(Activity informacoesPedido) {
        UtilFonte fonte = new UtilFonte(informacoesPedido);

        tvNomeRazao = (TextView) informacoesPedido.findViewById(R.id.dialog_informacao_pedido_tvNomeRazao);
        tvDataHoraVenda = (TextView) informacoesPedido.findViewById(R.id.dialog_informacao_pedido_tvDataHoraVenda);
        tvTotaoLiquido = (TextView) informacoesPedido.findViewById(R.id.dialog_informacao_pedido_tvTotalLiquido);
        tvObservacao = (TextView) informacoesPedido.findViewById(R.id.dialog_informacao_pedido_tvObservacao);
        elvProdutos = (ListView) informacoesPedido.findViewById(R.id.dialog_informacao_pedido_llProdutos);

        // These two views are styled here but not kept in fields, so nothing outside the
        // constructor can reach them afterwards.
        TextView tvInfoTotalLiquido = (TextView) informacoesPedido.findViewById(R.id.dialog_informacao_pedido_tvInfTotalLiquido);
        TextView tvInfoObsercacao = (TextView) informacoesPedido.findViewById(R.id.dialog_informacao_pedido_tvInfObservacao);

        // findViewById returns null for an id missing from the current layout, and the setTypeface
        // calls here would then throw a NullPointerException.
        getTvNomeRazao().setTypeface(fonte.RobotoRegular);
        getTvDataHoraVenda().setTypeface(fonte.RobotoLight);
        getTvTotaoLiquido().setTypeface(fonte.RobotoLight);
        getTvObservacao().setTypeface(fonte.RobotoLight);
        tvInfoTotalLiquido.setTypeface(fonte.RobotoLight);
        tvInfoObsercacao.setTypeface(fonte.RobotoLight);

        // getTipoTamanho supplies the unit argument of setTextSize, so the size constants are read
        // in that unit. Only tvDataHoraVenda gets tamanhoFontePequeno; the other five views get
        // tamanhoFonteMedio.
        getTvNomeRazao().setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
        getTvDataHoraVenda().setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
        getTvTotaoLiquido().setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
        getTvObservacao().setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
        tvInfoTotalLiquido.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
        tvInfoObsercacao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
    }

    public TextView getTvNomeRazao() {
        return tvNomeRazao;
    }

    public TextView getTvDataHoraVenda() {
        return tvDataHoraVenda;
    }

    public TextView getTvTotaoLiquido() {
        return tvTotaoLiquido;
    }

    public TextView getTvObservacao() {
        return tvObservacao;
    }

    public ListView getElvProdutos() {
        return elvProdutos;
    }
}
