/*
 * Two synchronization modes, each with a display label returned by getDescricao.
 */
package Modelo.Sincronizacao;

import java.io.Serializable;

/**
 * A classe define o tipo de sincronização <br>
 */


public enum TipoSincronizacao implements Serializable {
    AUTOMATICA("Automática"),
    MANUAL("Manual");
    
    String tipoSincroizacao;
    
    private TipoSincronizacao(String tipoSincroizacao) {
        this.tipoSincroizacao = tipoSincroizacao;
    }
    
    /**
     * Returns the accented label, so AUTOMATICA gives "Automática".
     */
    public String getDescricao() {
        return tipoSincroizacao;
    }
}
