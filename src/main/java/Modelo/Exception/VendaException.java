/*
 * Checked DadoInvalidoException subtype that forwards its message.
 */
package Modelo.Exception;

import java.io.Serializable;

public class VendaException extends DadoInvalidoException implements Serializable {

    public VendaException(String mensagem) {
        super(mensagem);
    }
}
