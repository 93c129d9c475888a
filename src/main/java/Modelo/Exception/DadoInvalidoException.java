/*
 * Checked exception that keeps its message in its own field, read through getMensagem. The
 * implicit super() sets no message, so getMessage returns null.
 */
package Modelo.Exception;

import java.io.Serializable;

public class DadoInvalidoException extends Exception implements Serializable {

    private final String mensagem;

    public DadoInvalidoException(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getMensagem() {
        return mensagem;
    }
}
