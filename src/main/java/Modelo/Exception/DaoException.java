/*
 * Checked DadoInvalidoException subtype that only forwards its message.
 */
package Modelo.Exception;

import java.io.Serializable;

public class DaoException extends DadoInvalidoException implements Serializable {

    public DaoException(String mensagem) {
        super(mensagem);
    }
    
}
