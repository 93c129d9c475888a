/*
 * Checked DadoInvalidoException subtype that only forwards its message.
 */
package Modelo.Exception;

import java.io.Serializable;

public class ConfiguracaoException extends DadoInvalidoException implements Serializable {

    public ConfiguracaoException(String mensagem) {
        super(mensagem);
    }
    
}
