/*
 * Wraps a single, unchangeable TiposDadosAReceber value naming which data is requested from the
 * server.
 */
package Modelo.Sincronizacao.Pacotes.Cliente;

import java.io.Serializable;

public class SolicitacaoDadosAoServidor implements Serializable{
    private final TiposDadosAReceber tipoDadoReceber; 

    public SolicitacaoDadosAoServidor(TiposDadosAReceber tipoDadoReceber) {
        this.tipoDadoReceber = tipoDadoReceber;
    }

    public TiposDadosAReceber getTipoDadoReceber() {
        return tipoDadoReceber;
    }
    
    
}
