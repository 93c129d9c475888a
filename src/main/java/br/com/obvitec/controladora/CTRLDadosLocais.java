/*
 * Reads and writes app settings in the private "MinhasPreferencias" SharedPreferences file,
 * reached through the activity. The settings are the weekly sync control, the default sync time,
 * the auto-sync flag and a flag recording that the app icon was created. It also gathers device
 * details from CTRLDispositivo into a DadosAparelho. Every writer uses commit, so the values are
 * on disk when the call returns and the matching getter in any later instance sees them.
 */
package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Configuracao.DadosAparelho;
import Modelo.Sincronizacao.ControleSemanal.ControleSincronizacaoSemanal;

import Util.UtilData;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.util.Calendar;

/**
 * Classe para realizar ações locais, como configurações do app
 */
public class CTRLDadosLocais implements IFInformacaoClasse {

    private Context contexto;
    private Activity atividade;

    public CTRLDadosLocais(Context contexto, Activity atividade) {
        this.contexto = contexto;
        this.atividade = atividade;
    }

    /**
     * Carrega o objeto com os dados do aparelho
     *
     * @return DadosAparelho com os dados do aparelho atual
     */
    public DadosAparelho carregarDadosAparelho() {
        // The object is created before the try, so if any CTRLDispositivo call throws, the error
        // is logged and the caller still gets a DadosAparelho with only the fields set before the
        // failure.
        DadosAparelho dados = new DadosAparelho();
        try {
            CTRLDispositivo ctrlDispositivo = new CTRLDispositivo(contexto, atividade);
            dados.setImei(ctrlDispositivo.getImei());
            dados.setMarca(ctrlDispositivo.getMarca());
            dados.setModelo(ctrlDispositivo.getModelo());
            dados.setNumero(ctrlDispositivo.getTelefone());
            dados.setTamanhoTela(ctrlDispositivo.getTamanhoTela());
        } catch (Exception e) {
            Auditoria.registrar(getNome(), e.getMessage(), EnumAuditoria.LOGERRO);
        }
        return dados;
    }

    /**
     * Obtém o controle semanal salvo nas configurações
     *
     * @return ControleSincronizacaoSemanal salvo
     */
    public ControleSincronizacaoSemanal getControleSemanal() {
        // Missing keys come back as empty strings, so before setControleSemanal has ever run this
        // returns a control with an empty closing date and description.
        ControleSincronizacaoSemanal controleSemanal = new ControleSincronizacaoSemanal();
        SharedPreferences configuracoes = atividade.getSharedPreferences(MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        controleSemanal.setDataDeFechamento(configuracoes.getString("dataHoraFechamento", ""));
        controleSemanal.setDescricao(configuracoes.getString("descricao", ""));
        return controleSemanal;
    }

    /**
     * Salva em config as informações do controle semanal recebido
     *
     * @param controle Objeto ControleSincronizacaoSemanal com as configurações solicitadas
     * @return Sempre true
     */
    public boolean setControleSemanal(ControleSincronizacaoSemanal controle) {
        SharedPreferences configuracoes = atividade.getSharedPreferences(MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configuracoes.edit();

        // These keys must match the ones read in getControleSemanal.
        editor.putString("dataHoraFechamento", controle.getDataDeFechamento());
        editor.putString("descricao", controle.getDescricao());
        editor.commit();
        return true;
    }

    @Override
    public String getNome() {
        return "CRTLDadosLocais";
    }

    /**
     * Shared file name; CTRLNoIP reads and writes the same file, so keys used by these classes
     * share one namespace.
     */
    public final static String MINHASPREFERENCIAS = "MinhasPreferencias";

    public String getHorarioPadraoSincronizacao() {
        String retorno = "";

        SharedPreferences configuracoes = atividade.getSharedPreferences(MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        retorno = configuracoes.getString("horarioPadrao", "");
        // An unset or empty stored value falls back to "07:00:00", so callers always receive a
        // time string.
        if (retorno.equals("")) {
            retorno = "07:00:00";
        }
        return retorno;
    }

    public boolean getSincronizaAutomaticamente() {
        SharedPreferences configuracoes = atividade.getSharedPreferences(MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        // Defaults to true, so auto-sync stays on until setHorarioPadraoSincronizacao stores
        // false.
        return configuracoes.getBoolean("sincronizaAutomaticamente", true);
    }

    public void setHorarioPadraoSincronizacao(Calendar horarioPadrao, boolean sincronizaAutomaticamente) {
        SharedPreferences configuracoes = atividade.getSharedPreferences(MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configuracoes.edit();

        // The time is stored as the string UtilData.converterCalendarHora produces, and
        // getHorarioPadraoSincronizacao later returns that string as is.
        editor.putString("horarioPadrao", UtilData.converterCalendarHora(horarioPadrao));
        editor.putBoolean("sincronizaAutomaticamente", sincronizaAutomaticamente);
        editor.commit();
    }

    public boolean jaCriouIconeAplicacao() {
        SharedPreferences configuracoes = atividade.getSharedPreferences(MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        // False until iconeAplicacaoCriado runs; nothing in this class resets it.
        return configuracoes.getBoolean("iconeCriado", false);
    }

    public void iconeAplicacaoCriado() {
        SharedPreferences configuracoes = atividade.getSharedPreferences(MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configuracoes.edit();

        editor.putBoolean("iconeCriado", true);
        editor.commit();
    }
}
