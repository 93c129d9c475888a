/*
 * Runs the sync screen: shows device and last-sync data, keeps the toolbar hidden while a sync is
 * required, and collects the NoIP address and login before syncing. onCreate fills the labels
 * through listaListener, then podeSincronizar and possuiInternet overwrite the informative text in
 * that order, so the text left on screen is the one possuiInternet sets. Syncing starts from the
 * button, or at once for an AUTOMATICA request. When DialogSincronizar reports completion, the
 * screen either moves to AcPrincipal or runs podeSincronizar again.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.TipoSincronizacao;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLDispositivo;
import br.com.obvitec.controladora.CTRLSincronizacao;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperSincronizacao;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;
import br.com.obvitec.util.UtilInternet;

public class AcSincronizar extends ActionBarActivity implements IFActivityGet {
    private HelperSincronizacao helper;
    private ToolbarPadrao toolbarPadrao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sincronizar);
        // Keeps the display on so the screen doesn't lock during a long sync.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        helper = new HelperSincronizacao(this);
        toolbarPadrao = new ToolbarPadrao(this, "Sincronizar");
        listaListener();
        podeSincronizar();
        possuiInternet();

        String tipoSincronizacao = getIntent().getStringExtra("tipoSincronizacao");
        // Only an AUTOMATICA request starts syncing at once. The splash passes MANUAL when a sync
        // is required, so the user must press the button, and AUTOMATICA when the automatic sync
        // is due.
        if (tipoSincronizacao != null && tipoSincronizacao.equals(TipoSincronizacao.AUTOMATICA.getDescricao())) {
            sincronizar();
        }

    }

    /**
     * The toolbar is shown first and hidden again only while a sync is required, so it is
     * unavailable until a sync succeeds.
     */
    public void podeSincronizar() {
        toolbarPadrao.getToolbar().setVisibility(View.VISIBLE);

        CTRLSincronizacao ctrlSincronizacao = new CTRLSincronizacao(getContexto(), getAtividade());
        if (ctrlSincronizacao.necessitaSincronizar()) {
            helper.getTvDescricaoStatus().setText("Sincronização necessária...");
            helper.getTvInformativo().setText(ctrlSincronizacao.getMensagem());
            toolbarPadrao.getToolbar().setVisibility(View.GONE);
        }

        // One dialog at a time: the login is asked once the NoIP address is stored, and again
        // after a sync that did not succeed.
        if (ctrlSincronizacao.naoPossuiEnderecoNoIP()) {
            getEnderecoNOIP();
        } else if (ctrlSincronizacao.naoPossuiImei() && ctrlSincronizacao.naoPossuiUsuarioCadastrado()) {
            getLogin();
        }
    }

    public boolean possuiInternet() {
        UtilInternet utilInternet = new UtilInternet();
        boolean possuiInternet = utilInternet.PossuiConexao(getContexto());

        // necessitaSincronizar is called before getMensagem, as in podeSincronizar, so the message
        // shown reflects the current check; its result is not used here.
        CTRLSincronizacao ctrlSincronizacao = new CTRLSincronizacao(getContexto(), getAtividade());
        ctrlSincronizacao.necessitaSincronizar();
        // Without a connection, the toast and the red banner replace the message. With one, the
        // colour goes back to black, since an earlier call may have left it red.
        if (!possuiInternet) {
            Toast.makeText(getContexto(), "Sem conexão com a internet...", Toast.LENGTH_SHORT).show();
            helper.getTvInformativo().setText("ATENÇÃO SEM CONEXÃO COM A INTERNET!!!");
            helper.getTvInformativo().setTextColor(Color.RED);
        } else {
            helper.getTvInformativo().setTextColor(Color.BLACK);
            helper.getTvInformativo().setText(ctrlSincronizacao.getMensagem());
        }
        return possuiInternet;
    }

    public void getEnderecoNOIP() {
        DialogNoIP dialogNoIP = new DialogNoIP(getAtividade(), getContexto(), new IFEscuta() {
            @Override
            public void dado(Object dado) {

            }

            @Override
            public void concluiu(boolean sucesso, String mensagem) {
                // podeSincronizar reopens this dialog while no address is stored, then asks for
                // the login where needed.
                podeSincronizar();
            }
        });
        dialogNoIP.visualizar();
    }

    public void getLogin() {
        DialogLogin dialogLogin = new DialogLogin(getContexto(), new IFEscuta() {
            @Override
            public void dado(Object dado) {

            }

            @Override
            public void concluiu(boolean sucesso, String mensagem) {
                // Cancelling reports false and reopens the login straight away.
                if (!sucesso) {
                    getLogin();
                }
            }
        });
        dialogLogin.visualizar();
    }

    @Override
    public void listaListener() {
        // Each label reads through its own controller instance. The informative text set here is
        // later overwritten in onCreate by podeSincronizar and possuiInternet.
        helper.getTvIdentificador().setText(new CTRLDispositivo(getContexto(), getAtividade()).getImei());

        helper.getTvInformativo().setText(new CTRLSincronizacao(getContexto(),
                getAtividade()).getDadosUltimaSincronizacao());

        helper.getTvProximaSincronizacao().setText("Data de fechamento: " + new CTRLDadosLocais(getContexto(),
                getAtividade()).getControleSemanal().getDataDeFechamento());

        helper.getBtnSincronizarAgora().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sincronizar();
            }
        });
    }

    protected void sincronizar() {
        // possuiInternet both checks the connection and updates the banner, so the no-internet
        // case only needs to add the audit record.
        if (possuiInternet()) {
            DialogSincronizar dialogSincronizar = new DialogSincronizar(getContexto(),
                    getAtividade(),
                    new IFEscuta() {
                        @Override
                        public void dado(Object dado) {

                        }

                        @Override
                        public void concluiu(boolean sucesso, String mensagem) {
                            // On success the check no longer finds a sync required, so the app
                            // moves to the main screen and closes this one. podeSincronizar still
                            // runs afterwards in either case, and when the sync did not succeed it
                            // asks again for the NoIP address or login as needed.
                            if (!new CTRLSincronizacao(getContexto(), getAtividade())
                                    .necessitaSincronizar()) {
                                CTRLTela.irParaTela(getAtividade(), AcPrincipal.class);
                                getAtividade().finish();
                            }
                            podeSincronizar();
                        }
                    });
            dialogSincronizar.execute();
        } else {
            Auditoria.registrar("Sem conexão com a internet", "Sem conexão com internet", EnumAuditoria.AVISO);
        }
    }

    @Override
    public Activity getAtividade() {
        return this;
    }

    @Override
    public Context getContexto() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido;
        // Only the home item is handled here; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                consumido = true;
                break;
            default:
                consumido = super.onOptionsItemSelected(item);
                break;
        }
        return consumido;
    }
}
