/*
 * Carries a connection request: the seller, the device IP and name, the general configuration and
 * the socket it arrived on. The socket is transient, so it is not written during serialization and
 * is null in a deserialized copy. The other fields travel with the object.
 */
package Modelo.Sincronizacao.Pacotes.Cliente;

import Modelo.Sincronizacao.Configuracao.ConfiguracaoGeral;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import java.io.Serializable;
import java.net.Socket;

public class SolicitacaoConexao implements Serializable{
    private String ip;
    private String nomeDispositivo;
    private UsuarioVendedor usuario;
    /**
     * Final and set only in the constructors, so the socket cannot be replaced after construction.
     */
    private final transient Socket socket;
    private ConfiguracaoGeral configuracoes;
    
    public SolicitacaoConexao(UsuarioVendedor usuario, Socket socket, ConfiguracaoGeral configuracoes){
        this.usuario = usuario;
        this.socket = socket;
        this.configuracoes = configuracoes;
    }
    
    /**
     * Only the socket is set here. usuario and configuracoes stay null until their setters run.
     */
    public SolicitacaoConexao(Socket socket){
        this.socket = socket;
    }

    public UsuarioVendedor getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioVendedor usuario) {
        this.usuario = usuario;
    }

    public Socket getSocket() {
        return socket;
    }

    public ConfiguracaoGeral getConfiguracoes() {
        return configuracoes;
    }

    public void setConfiguracoes(ConfiguracaoGeral configuracoes) {
        this.configuracoes = configuracoes;
    }

    /**
     * A null IP or device name is returned as "", so callers get a non-null string.
     */
    public String getIp() {
        return ip == null ? "" : ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNomeDispositivo() {
        return nomeDispositivo == null ? "" : nomeDispositivo;
    }

    public void setNomeDispositivo(String nomeDispositivo) {
        this.nomeDispositivo = nomeDispositivo;
    }
    
}
