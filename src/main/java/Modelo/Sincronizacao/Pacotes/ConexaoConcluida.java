package Modelo.Sincronizacao.Pacotes;

import java.io.Serializable;

/**
 * Serializable message that ends the synchronization, saying whether it succeeded and why.
 */
public class ConexaoConcluida implements Serializable{
    private final boolean sucesso;
    private final String mensagem;

    public ConexaoConcluida(boolean sucesso, String mensagem){
        this.sucesso = sucesso;
        this.mensagem = mensagem;
    }

    public boolean isSucesso() {
        return sucesso;
    }

    public String getMensagem() {
        return mensagem;
    }
}
