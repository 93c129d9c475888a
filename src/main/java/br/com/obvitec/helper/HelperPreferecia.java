/*
 * Collects the AcPreferencia controls: two text fields, an image button and a toggle. They are
 * looked up once at construction and exposed through getters, without any change to their look.
 */
package br.com.obvitec.helper;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import br.com.obvitec.R;
import br.com.obvitec.visao.AcPreferencia;

public class HelperPreferecia {
    /**
     * Unlike the other holders, these fields are not final, but nothing in this class reassigns
     * them after the constructor.
     */
    private EditText edtNoIP;
    private EditText edtHorarioSincronizacaoAutomatica;
    private ImageButton btnEditarNoIP;
    private ToggleButton btnSincronizacaoCompletaAuto;

    /**
     * Must run after the activity's layout is set; otherwise findViewById returns null and each
     * getter hands back null.
     */
    public HelperPreferecia(AcPreferencia activityPreferencia) {
        edtNoIP = (EditText) activityPreferencia.findViewById(R.id.activity_preferencia_edtEnderecoNoIP);
        edtHorarioSincronizacaoAutomatica = (EditText) activityPreferencia.findViewById(R.id.activity_preferencia_edtHorarioSincronizacaoAutomatica);
        btnEditarNoIP = (ImageButton) activityPreferencia.findViewById(R.id.activity_preferencia_btnEditarNoIP);
        btnSincronizacaoCompletaAuto = (ToggleButton) activityPreferencia.findViewById(R.id.activity_preferencia_btnSincronizarAutomatica);
    }

    public EditText getEdtHorarioSincronizacaoAutomatica() {
        return edtHorarioSincronizacaoAutomatica;
    }

    public EditText getEdtNoIP() {
        return edtNoIP;
    }

    public ImageButton getBtnEditarNoIP() {
        return btnEditarNoIP;
    }

    public ToggleButton getBtnSincronizacaoCompletaAuto() {
        return btnSincronizacaoCompletaAuto;
    }
}
