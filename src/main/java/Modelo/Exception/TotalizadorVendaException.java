/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package Modelo.Exception;

import java.io.Serializable;

public class TotalizadorVendaException extends RuntimeException implements Serializable {

    public TotalizadorVendaException(String mensagem) {
        super(mensagem);
    }
}
