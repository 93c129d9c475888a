/*
 * Finds the button and four text views on AcSincronizar and gives each text view the light
 * typeface at the small size. It returns the cached views through getters so the activity can set
 * status text and handle the button. The button keeps its layout styling.
 */
package br.com.obvitec.helper;

import android.widget.Button;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcSincronizar;

public class HelperSincronizacao {
    private final Button btnSincronizarAgora;
    private final TextView tvDescricaoStatus;
    private final TextView tvInformativo;
    private final TextView tvIdentificador;
    private final TextView tvProximaSincronizacao;

    /**
     * All lookups come before the styling calls, since each setTypeface and setTextSize needs its
     * view already found. A missing id would leave null and make those calls throw.
     */
    public HelperSincronizacao(AcSincronizar atividadeSincronizar){
        UtilFonte fonte = new UtilFonte(atividadeSincronizar);
        btnSincronizarAgora = (Button) atividadeSincronizar.findViewById(R.id.activity_sincronizacao_btnSincroniza);
        tvDescricaoStatus = (TextView) atividadeSincronizar.findViewById(R.id.activity_sincronizacao_tvDescricaoStatus);
        tvInformativo = (TextView) atividadeSincronizar.findViewById(R.id.activity_sincronizacao_tvInformativo);
        tvIdentificador = (TextView) atividadeSincronizar.findViewById(R.id.activity_sincronizacao_tvIdentificador);
        tvProximaSincronizacao = (TextView) atividadeSincronizar.findViewById(R.id.activity_sincronizacao_tvProximaSincronizacao);

        tvDescricaoStatus.setTypeface(fonte.RobotoLight);
        // getTipoTamanho gives the unit in which setTextSize reads tamanhoFontePequeno.
        tvDescricaoStatus.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);

        tvInformativo.setTypeface(fonte.RobotoLight);
        tvInformativo.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);

        tvProximaSincronizacao.setTypeface(fonte.RobotoLight);
        tvProximaSincronizacao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);

        tvIdentificador.setTypeface(fonte.RobotoLight);
        tvIdentificador.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
    }

    public TextView getTvDescricaoStatus() {
        return tvDescricaoStatus;
    }

    public Button getBtnSincronizarAgora() {
        return btnSincronizarAgora;
    }

    public TextView getTvInformativo() {
        return tvInformativo;
    }

    /**
     * These two getters sit on one line but behave like the others, returning the reference cached
     * in the constructor.
     */
    public TextView getTvIdentificador(){return tvIdentificador;}

    public TextView getTvProximaSincronizacao(){return tvProximaSincronizacao;}
}
