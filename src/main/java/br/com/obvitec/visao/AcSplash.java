/*
 * Splash screen that waits briefly, prepares the database and then routes the user. It opens the
 * sync screen in MANUAL mode when a sync is required, in AUTOMATICA mode when the automatic sync
 * is due, and otherwise the main screen. onCreate only sets up the full-screen layout, font and
 * launcher shortcut; the routing runs on a background thread started from onResume. Each route
 * finishes the splash, and any failure is audited and also finishes it.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.ControleSemanal.ControleSincronizacaoSemanal;
import Modelo.Sincronizacao.TipoSincronizacao;

import Util.UtilData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLSincronizacao;
import br.com.obvitec.controladora.IFInformacaoClasse;
import br.com.obvitec.controladora.UtilBaseDeDados;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.util.UtilTela;

import java.text.ParseException;

public class AcSplash extends Activity implements IFActivityGet, IFInformacaoClasse {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilTela.confTelaCheia(this);
        setContentView(R.layout.activity_splash);
        UtilFonte fonte = new UtilFonte(this);
        TextView tvPrincipal = (TextView) findViewById(R.id.activity_splash_tvPrincipal);
        tvPrincipal.setTypeface(fonte.RobotoLight);

        UtilTela.instalarAtalhoIcone(getAtividade(), getContexto());
        // The launcher starts in onResume, which always follows.
    }

    public void irParaTelaPrincipal() {
        Intent irParaTelaPrincipal = new Intent(this, AcPrincipal.class);
        startActivity(irParaTelaPrincipal);
        finish();
    }

    /**
     * The mode travels as its description string under "tipoSincronizacao", the extra that
     * AcSincronizar compares against AUTOMATICA.
     */
    public void irParaSincronizacao(TipoSincronizacao tipoSincronizacao) {
        Intent irParaSincronizacao = new Intent(this, AcSincronizar.class);
        irParaSincronizacao.putExtra("tipoSincronizacao", tipoSincronizacao.getDescricao());
        startActivity(irParaSincronizacao);
        finish();
    }

    /**
     * The automatic sync is due when it is on and its time has passed today with no successful
     * sync today. Called only when no sync is required, so a successful sync exists.
     */
    private boolean sincronizacaoAutomaticaPendente(CTRLSincronizacao ctrlSincronizacao) throws ParseException {
        CTRLDadosLocais dadosLocais = new CTRLDadosLocais(getContexto(), getAtividade());
        if (!dadosLocais.getSincronizaAutomaticamente())
            return false;
        // A ControleSincronizacaoSemanal is built only to reuse its expiry check. It is fed the
        // locally stored preferred time and the last valid sync's Calendar converted to a
        // date-time.
        ControleSincronizacaoSemanal controle = new ControleSincronizacaoSemanal();
        controle.setHorarioPreferencialParaSincronizacao(dadosLocais.getHorarioPadraoSincronizacao());
        controle.setDataHoraUltimaSincronizacao(UtilData.converterCalendarEmDataHora(
                ctrlSincronizacao.getUltimaSincronizacaoValida().getDataHora()));
        return controle.isExpirouHorarioParaSincronizar();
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
    public void listaListener() {

    }

    @Override
    protected void onResume() {
        // A new launcher thread starts on every resume, so returning to this screen runs the
        // routing again.
        IntentLauncher launcher = new IntentLauncher();
        launcher.start();
        super.onResume();
    }

    @Override
    public String getNome() {
        return "ActivitySplash";
    }

    private class IntentLauncher extends Thread {
        @Override
        public void run() {
            try {
                // Sleeps 1500 ms before touching the database, keeping the splash visible. The
                // tables are created before any controller queries them.
                Thread.sleep(1500);//Espera um tempo para carregar..
                new UtilBaseDeDados(getContexto()).iniciarTabelas();//Inicia o banco de dados

                CTRLSincronizacao ctrlSincronizacao = new CTRLSincronizacao(getContexto(), getAtividade());
                if (ctrlSincronizacao.necessitaSincronizar()) {
                    irParaSincronizacao(TipoSincronizacao.MANUAL);
                } else if (sincronizacaoAutomaticaPendente(ctrlSincronizacao)) {
                    irParaSincronizacao(TipoSincronizacao.AUTOMATICA);
                } else {
                    irParaTelaPrincipal();//Abre a tela principal...
                }

            } catch (Exception e) {
                Auditoria.registrar(getNome(), "run:" + e.getMessage(), EnumAuditoria.AVISOERRO);
                finish();
            }
            // Logged after the try block, so it is recorded on both the success and the failure
            // path.
            Auditoria.registrar(getNome(), "Iniciando...", EnumAuditoria.LOG);
        }
    }
}
