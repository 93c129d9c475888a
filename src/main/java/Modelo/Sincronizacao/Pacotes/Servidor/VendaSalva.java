/*
 * Records the long ID of one saved sale, fixed at construction.
 */
package Modelo.Sincronizacao.Pacotes.Servidor;

import java.io.Serializable;

public class VendaSalva implements Serializable{
    private final long IDVenda;
    
    public VendaSalva(long id){
        IDVenda = id;
    }

    public long getIDVenda() {
        return IDVenda;
    }

    
}
