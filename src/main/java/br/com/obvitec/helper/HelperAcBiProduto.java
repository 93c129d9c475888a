/*
 * Finds the description, group, total and top-product views on the AcBiProduto activity and sets
 * fonts and text sizes on them, so the activity can fill them through the getters. All the work
 * runs once in the constructor. The helper then keeps these references, and the UtilFonte it
 * created, and returns them unchanged.
 */
package br.com.obvitec.helper;

import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcBiProduto;

/**
 * Helper para recuperar os elementos da activity AcBiProduto.java
 */

public class HelperAcBiProduto {
    private final TextView tvDescricao;
    private final TextView tvGrupo;
    private final TextView tvValorTotal;
    private final LinearLayout llProdutoUm;
    /**
     * Kept after construction and exposed by getFonte, so callers can style further views with the
     * same typefaces and size unit.
     */
    private final UtilFonte fonte;

    /**
     * The activity must already have its content view set. Otherwise findViewById returns null and
     * the first setTypeface call fails with a NullPointerException.
     */
    public HelperAcBiProduto(AcBiProduto activityAcBiProduto) {

        //Recuperando os componentes da tela
        tvDescricao = (TextView) activityAcBiProduto.findViewById(R.id.activity_ac_bi_produto_tvDescricao);
        tvGrupo = (TextView) activityAcBiProduto.findViewById(R.id.activity_ac_bi_produto_tvGrupo);
        tvValorTotal = (TextView) activityAcBiProduto.findViewById(R.id.activity_ac_bi_produto_tvValorTotal);
        // The top-product container is looked up but not styled; only the three text views below
        // get a font and size.
        llProdutoUm = (LinearLayout) activityAcBiProduto.findViewById(R.id.activity_ac_bi_produto_llTopProduto);

        fonte = new UtilFonte(activityAcBiProduto);

        getTvDescricao().setTypeface(getFonte().RobotoMedium);
        getTvValorTotal().setTypeface(getFonte().RobotoLight);
        getTvGrupo().setTypeface(getFonte().RobotoLight);

        // seta o tamanho das fontes
        getTvDescricao().setTextSize(getFonte().getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
        getTvValorTotal().setTextSize(getFonte().getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
        getTvGrupo().setTextSize(getFonte().getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
    }

    public TextView getTvDescricao() {
        return tvDescricao;
    }

    public TextView getTvGrupo() {
        return tvGrupo;
    }

    public TextView getTvValorTotal() {
        return tvValorTotal;
    }

    public UtilFonte getFonte() {
        return fonte;
    }

    public LinearLayout getLlProdutoUm() {
        return llProdutoUm;
    }
}
