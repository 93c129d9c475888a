/*
 * Asks to end the connection and carries a reason text that cannot change after construction.
 */
package Modelo.Sincronizacao.Pacotes;

import java.io.Serializable;

public class SolicitacaoFimDaConexao implements Serializable{
    private final String motivo;
    
    public SolicitacaoFimDaConexao(String motivo){
        this.motivo = motivo;
    }

    public String getMotivo() {
        return motivo;
    }
    
    
    
}
