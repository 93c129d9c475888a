/*
 * Checks whether the device is ready to synchronize and reads or saves synchronization control
 * records. The readiness checks each add a line to the shared mensagem field when they fail.
 * necessitaSincronizar clears that field first, so it should run before getMensagem. The
 * control-record methods each open a ControleSincronizacaoDAO for one call and close it.
 */
package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Conexao.ControleSincronizacao;

import Util.UtilData;

import android.app.Activity;
import android.content.Context;

import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;
import br.com.obvitec.modelo.dao.ControleSincronizacaoDAO;

import java.util.ArrayList;

public class CTRLSincronizacao {

    private Context contexto;
    private Activity atividade;
    /**
     * Collects one line for each failed readiness check; necessitaSincronizar resets it and
     * getMensagem reads it.
     */
    private String mensagem;

    public CTRLSincronizacao(Context contexto, Activity atividade) {
        this.contexto = contexto;
        this.atividade = atividade;
        this.mensagem = "";
    }



    /**
     * A missing stored user counts as a failure and adds its line to mensagem. The login that
     * DialogLogin stores only counts once a sync with it has succeeded.
     */
    public boolean naoPossuiUsuarioCadastrado() {
        // Counts as having no user when either the stored user is missing or no valid
        // synchronization record exists. With || the record lookup is skipped when the user is
        // already missing.
        boolean naoPossui = new CTRLUsuario(contexto).getUsuario() == null || getUltimaSincronizacaoValida() == null;

        if (naoPossui)
            mensagem += "Sem usuário cadastrado\n";

        return naoPossui;
    }

    public boolean naoPossuiEnderecoNoIP() {
        // Reads the NoIP address through CTRLNoIP with the Activity.
        boolean semEnderecoIP = new CTRLNoIP(atividade).getNoIP().equals("") || new CTRLNoIP(atividade).getNoIP().equals(null);

        if (semEnderecoIP)
            mensagem += "Necessário endereço NoIP\n";

        return semEnderecoIP;
    }

    /**
     * When no check has added a line, the field itself is replaced by the optional-sync text, so
     * later appends follow that text unless the field is reset first.
     */
    public String getMensagem() {
        if (this.mensagem.trim().equals(""))
            this.mensagem = "Sincronização opcional...";
        return this.mensagem;
    }

    /**
     * Adds its message when the device identifier comes back empty.
     */
    public boolean naoPossuiImei() {
        boolean semImei = new CTRLDispositivo(contexto, atividade).getImei().equals("") || new CTRLDispositivo(contexto, atividade).getImei().equals(null);

        if (semImei)
            mensagem += "Necessário realizar login, pois o dispositivo não possui imei\n";
        return semImei;
    }

    /**
     * Runs both checks without stopping at the first failure, so both lines can pile up. With no
     * user and no NoIP address, mensagem ends as "Sem usuário cadastrado\nNecessário endereço
     * NoIP\n" and the result is true.
     */
    public boolean necessitaSincronizar() {
        this.mensagem = "";
        boolean necessita = false;

        if (naoPossuiUsuarioCadastrado())
            necessita = true;

        if (naoPossuiEnderecoNoIP())
            necessita = true;

        return necessita;
    }

    /**
     * Writes the audit entry before saving, whatever the save then returns.
     */
    public boolean salvarControle(ControleSincronizacao controleSincronizacao) {
        Auditoria.registrar("salvarControle", "Salvou controle de sincronizacao", EnumAuditoria.LOG);
        boolean sucesso;
        ControleSincronizacaoDAO controleSincronizacaoDAO = new ControleSincronizacaoDAO(contexto);
        sucesso = controleSincronizacaoDAO.salvar(controleSincronizacao);
        controleSincronizacaoDAO.close();

        return sucesso;
    }

    public ArrayList<ControleSincronizacao> getLista() {
        ControleSincronizacaoDAO controleSincronizacaoDAO = new ControleSincronizacaoDAO(contexto);
        ArrayList<ControleSincronizacao> controles = controleSincronizacaoDAO.listar();
        controleSincronizacaoDAO.close();
        return controles;
    }

    public ControleSincronizacao getUltimaSincronizacao() {
        ControleSincronizacaoDAO controleSincronizacaoDAO = new ControleSincronizacaoDAO(contexto);
        ControleSincronizacao controle = controleSincronizacaoDAO.getUltima();
        controleSincronizacaoDAO.close();
        return controle;
    }

    public ControleSincronizacao getUltimaSincronizacaoValida() {
        ControleSincronizacaoDAO controleSincronizacaoDAO = new ControleSincronizacaoDAO(contexto);
        ControleSincronizacao controle = controleSincronizacaoDAO.getUltimaValida();
        controleSincronizacaoDAO.close();
        return controle;
    }

    /**
     * Uses a local mensagem that hides the field, so the readiness messages stay untouched. With
     * no record at all, only the header line is returned.
     */
    public String getDadosUltimaSincronizacao() {
        String mensagem = "Dados da última sincronização: \n";
        ControleSincronizacao controle = getUltimaSincronizacao();
        if (controle != null) {
            mensagem += "Data/Hora: " + UtilData.converterCalendarEmDataHora(controle.getDataHora());
            if (controle.isSucesso())
                mensagem += "\nStatus: Realizado com sucesso!";
            else
                mensagem += "\nStatus: Não concluído.";
        }

        return mensagem;
    }
}
