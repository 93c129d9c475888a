/*
 * Finds the client summary views of AcBICliente and styles three of them once in the constructor.
 * These are the name, city, total and company views and the top-client container. The getters then
 * return the same references for the activity to fill.
 */
package br.com.obvitec.helper;

import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcBICliente;

/**
 * Recupera os elemento da tala AcBICliente.java
 */
public class HelperBiCliente {
    private final TextView tvNomeCliente;
    private final TextView tvCidade;
    private final TextView tvTotal;
    private final LinearLayout llClienteNumeroUm;
    private final TextView tvEmpresa;


    /**
     * Call only after the activity's layout is in place. A lookup that finds nothing yields null,
     * and the styling lines below would then throw.
     */
    public HelperBiCliente(AcBICliente activityBiCliente) {
        //instancia a classe de fonte
        UtilFonte fonte = new UtilFonte(activityBiCliente);


        //Recuperando os componentes da tela
        tvNomeCliente = (TextView) activityBiCliente.findViewById(R.id.activity_bicliente_tvNomeCliente);
        tvCidade = (TextView) activityBiCliente.findViewById(R.id.activity_bicliente_tvCidade);
        tvTotal = (TextView) activityBiCliente.findViewById(R.id.activity_bicliente_tvTotal);
        llClienteNumeroUm = (LinearLayout) activityBiCliente.findViewById(R.id.activity_bicliente_llClienteNumeroUm);
        // tvEmpresa and the container get neither typeface nor size here, so they keep what the
        // layout defines.
        tvEmpresa = (TextView) activityBiCliente.findViewById(R.id.activity_bicliente_tvEmpresa);

        tvNomeCliente.setTypeface(fonte.RobotoMedium);
        tvTotal.setTypeface(fonte.RobotoLight);
        tvCidade.setTypeface(fonte.RobotoLight);

        // getTipoTamanho supplies the unit argument of TextView.setTextSize, so each size constant
        // is read in that unit. The name uses the large size, the total medium and the city small.
        tvNomeCliente.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteGrande);
        tvTotal.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
        tvCidade.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
    }

    public TextView getTvNomeCliente() {
        return tvNomeCliente;
    }

    public TextView getTvCidade() {
        return tvCidade;
    }

    public TextView getTvTotal() {
        return tvTotal;
    }

    public LinearLayout getLlClienteNumeroUm() {
        return llClienteNumeroUm;
    }

    public TextView getTvEmpresa() {
        return tvEmpresa;
    }

}
