/*
 * Maps an active or inactive status to a boolean flag and back; the static lookup returns the
 * constant whose flag equals the given value.
 */
package Util;

import java.io.Serializable;

public enum TipoStatus implements Serializable {
    
    ATIVO(true),
    INATIVO(false);
    
    private final boolean tipoStatus;
    
    private TipoStatus(boolean tipoStatus) {
        this.tipoStatus = tipoStatus;
    }
    
    public boolean getTipoStatus() {
        return tipoStatus;
    }
    
    /*Método para obter o TipoStatus conforme o valor passado*/
    public static TipoStatus getTipoStatus(boolean ativo) {
        return ativo ? TipoStatus.ATIVO : TipoStatus.INATIVO;
    }

}
