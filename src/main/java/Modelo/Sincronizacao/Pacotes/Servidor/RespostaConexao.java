/*
 * Carries the reply to a connection request: a success flag, a response text, the seller and the
 * general configuration, all Serializable.
 */
package Modelo.Sincronizacao.Pacotes.Servidor;

import Modelo.Sincronizacao.Configuracao.ConfiguracaoGeral;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import java.io.Serializable;

public class RespostaConexao implements Serializable{
    private boolean conexaoRealizada;
    private String resposta;
    private UsuarioVendedor usuario;
    private ConfiguracaoGeral configuracao;
    
    /**
     * Only the configuration is set here. conexaoRealizada starts false, and resposta and usuario
     * start null until their setters run.
     */
    public RespostaConexao(ConfiguracaoGeral configuracao){
        this.configuracao = configuracao;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    public boolean isConexaoRealizada() {
        return conexaoRealizada;
    }

    public void setConexaoRealizada(boolean conexaoRealizada) {
        this.conexaoRealizada = conexaoRealizada;
    }

    public ConfiguracaoGeral getConfiguracao() {
        return configuracao;
    }

    public void setConfiguracao(ConfiguracaoGeral configuracao) {
        this.configuracao = configuracao;
    }

    public UsuarioVendedor getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioVendedor usuario) {
        this.usuario = usuario;
    }
    
    
    
}
