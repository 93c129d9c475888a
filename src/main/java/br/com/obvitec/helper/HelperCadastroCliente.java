/*
 * Collects every label, input, spinner, image button and the data container of the client
 * registration screen from AcCadastroCliente into final fields. It then applies typefaces: light
 * for labels, regular for the text inputs and the two autocomplete fields. No text size is
 * changed, so sizes come from the layout. Each getter returns the reference captured in the
 * constructor, so the activity reads and writes form values without repeating lookups. Because the
 * fields are final, a new helper is needed if the layout is replaced, or the getters keep pointing
 * to the old views.
 */
package br.com.obvitec.helper;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcCadastroCliente;

/**
 * Pega os elementos da tela do cadastro do clientes
 */
public class HelperCadastroCliente {

    /**
     * Section captions, all given the light typeface below.
     */
    private final TextView lblEmpresa;
    private final TextView lblCliente;
    private final TextView lblEndereco;
    private final TextView lblDocumento;

    /**
     * Bairro and cidade inputs with suggestions, styled regular like the plain edit fields.
     */
    private final AutoCompleteTextView acBairro;
    private final AutoCompleteTextView acCidade;

    private final EditText edtNomeRazao;
    private final EditText edtFantasiaApelido;
    private final EditText edtEndereco;
    private final EditText edtTelefone;
    private final EditText edtEmail;
    private final EditText edtCPFCNPJ;
    private final EditText edtIdentidadeIE;

    /**
     * Image views paired by name with the two autocomplete fields; this class attaches no listener
     * to them.
     */
    private final ImageView btnApagarBairro;
    private final ImageView btnApagarCidade;

    /**
     * Container of the client data block; it is only looked up here, never styled.
     */
    private final LinearLayout llDadosCliente;

    /**
     * Spinners are only looked up; adapters and selection handling are left to the caller.
     */
    private final Spinner spEmpresa;
    private final Spinner spTipoPessoa;

    /**
     * The activity's content view must hold all these ids. A missing id makes findViewById return
     * null and the styling below throws. A view of another type makes the cast throw
     * ClassCastException.
     */
    public HelperCadastroCliente(AcCadastroCliente activityCadastroCliente) {
        UtilFonte fonte = new UtilFonte(activityCadastroCliente);

        llDadosCliente = (LinearLayout) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_llDadosCliente);
        spEmpresa = (Spinner) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_spEmpresa);
        spTipoPessoa = (Spinner) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_spTipoPessoa);
        lblEmpresa = (TextView) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_lblEmpresa);
        lblCliente = (TextView) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_lblCliente);
        lblEndereco = (TextView) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_lblEndereco);
        lblDocumento = (TextView) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_lblDocumentos);
        acBairro = (AutoCompleteTextView) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_acBairro);
        acCidade = (AutoCompleteTextView) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_acCidade);

        edtNomeRazao = (EditText) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_edtNomeRazao);
        edtFantasiaApelido = (EditText) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_edtApelidoFantasia);
        edtEndereco = (EditText) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_edtEndereco);
        edtTelefone = (EditText) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_edtTelefone);
        edtEmail = (EditText) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_edtEmail);
        edtCPFCNPJ = (EditText) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_edtCPFCNPJ);
        edtIdentidadeIE = (EditText) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_edtIdentidadeIE);

        btnApagarBairro = (ImageView) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_btnApagarBairro);
        btnApagarCidade = (ImageView) activityCadastroCliente.findViewById(R.id.activity_cadastrocliente_btnApagarCidade);

        // Only typefaces are set, with no setTextSize call, so each text size stays as the layout
        // defines it.
        lblEmpresa.setTypeface(fonte.RobotoLight);
        lblCliente.setTypeface(fonte.RobotoLight);
        lblEndereco.setTypeface(fonte.RobotoLight);
        lblDocumento.setTypeface(fonte.RobotoLight);

        acBairro.setTypeface(fonte.RobotoRegular);
        acCidade.setTypeface(fonte.RobotoRegular);

        edtNomeRazao.setTypeface(fonte.RobotoRegular);
        edtFantasiaApelido.setTypeface(fonte.RobotoRegular);
        edtEndereco.setTypeface(fonte.RobotoRegular);
        edtTelefone.setTypeface(fonte.RobotoRegular);
        edtEmail.setTypeface(fonte.RobotoRegular);
        edtCPFCNPJ.setTypeface(fonte.RobotoRegular);
        edtIdentidadeIE.setTypeface(fonte.RobotoRegular);
    }

    public TextView getLblEmpresa() {
        return lblEmpresa;
    }

    public TextView getLblCliente() {
        return lblCliente;
    }

    public TextView getLblEndereco() {
        return lblEndereco;
    }

    public AutoCompleteTextView getAcBairro() {
        return acBairro;
    }

    public AutoCompleteTextView getAcCidade() {
        return acCidade;
    }

    public EditText getEdtNomeRazao() {
        return edtNomeRazao;
    }

    public EditText getEdtFantasiaApelido() {
        return edtFantasiaApelido;
    }

    public EditText getEdtEndereco() {
        return edtEndereco;
    }

    public EditText getEdtTelefone() {
        return edtTelefone;
    }

    public EditText getEdtEmail() {
        return edtEmail;
    }

    public LinearLayout getLlDadosCliente() {
        return llDadosCliente;
    }

    public Spinner getSpEmpresa() {
        return spEmpresa;
    }

    public TextView getLblDocumento() {
        return lblDocumento;
    }

    public EditText getEdtCPFCNPJ() {
        return edtCPFCNPJ;
    }

    public EditText getEdtIdentidadeIE() {
        return edtIdentidadeIE;
    }

    public ImageView getBtnApagarBairro() {
        return btnApagarBairro;
    }

    public ImageView getBtnApagarCidade() {
        return btnApagarCidade;
    }

    public Spinner getSpTipoPessoa() {
        return spTipoPessoa;
    }
}
