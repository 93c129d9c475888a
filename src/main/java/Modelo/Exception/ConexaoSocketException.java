/*
 * Checked DadoInvalidoException subtype that only forwards its message.
 */
package Modelo.Exception;

import java.io.Serializable;

public class ConexaoSocketException extends DadoInvalidoException implements Serializable {

    public ConexaoSocketException(String mensagem) {
        super(mensagem);
    }
}
