package Modelo.Sincronizacao.Pacotes.Cliente;

import java.io.Serializable;

public enum TiposDadosAReceber implements Serializable {

    TODOS(1);
    
    private final int tipo;
    
    private TiposDadosAReceber(int tipo){
        this.tipo = tipo;
    }

    public int getTipo() {
        return tipo;
    }
}
