/*
 * Holds the state of one connected device: its socket, seller user, settings, IP, device name,
 * connection time and a flag marking the connection to be closed. Both constructors start that
 * flag as false, and it changes only through setEncerrarConexao.
 */
package Modelo.Sincronizacao;

import Modelo.Sincronizacao.Configuracao.ConfiguracaoGeral;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import java.io.Serializable;
import java.net.Socket;

/**
 * Caso solicitado algum dado como IP e nome do dispositivo nas classes da <br>
 * interface caso seja nulo será retornado uma String vazia<br>
 */


public class DadosConexaoDispositivo implements Serializable {
    private long dataHoraConexao;
    private String ip;
    private String nomeDispositivo;
    private UsuarioVendedor usuario;
    private Socket socket;
    private ConfiguracaoGeral configuracoes;
    private boolean encerrarConexao;

    public DadosConexaoDispositivo(UsuarioVendedor usuario, Socket socket, ConfiguracaoGeral configuracoes) {
        this.usuario = usuario;
        this.socket = socket;
        this.configuracoes = configuracoes;
        this.encerrarConexao = false;
    }
    
    /**
     * Used when only the socket is known; user and settings stay null until setUsuario and
     * setConfiguracoes are called.
     */
    public DadosConexaoDispositivo(Socket socket) {
        this.socket = socket;
        this.encerrarConexao = false;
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

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public boolean isEncerrarConexao() {
        return encerrarConexao;
    }
    
    public void setEncerrarConexao(boolean encerrarConexao) {
        this.encerrarConexao = encerrarConexao;
    }
    
    public long getDataHoraConexao() {
        return dataHoraConexao;
    }

    public void setDataHoraConexao(long dataHoraConexao) {
        this.dataHoraConexao = dataHoraConexao;
    }
}
