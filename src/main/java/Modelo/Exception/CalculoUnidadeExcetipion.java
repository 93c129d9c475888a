/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package Modelo.Exception;

import java.io.Serializable;

public class CalculoUnidadeExcetipion extends RuntimeException
        implements Serializable {

    public CalculoUnidadeExcetipion(String mensagem) {
        super(mensagem);
    }
}
