package Modelo.Sincronizacao;

import java.io.Serializable;

/**
 * A classe define os tipos de dipositivos que se conectam com a <br>
 * aplicação <br>
 */


public enum TipoDispositivo implements Serializable {
    MOVEL(1),
    SERVIDOR(2),
    ESTACAO(3);

    private final int tipoDispositivo;

    private TipoDispositivo(int tipodispositivo) {
        this.tipoDispositivo = tipodispositivo;
    }

    /**
     * Returns the code of whichever constant it is called on, not only ESTACAO: MOVEL gives 1,
     * SERVIDOR 2.
     */
    public int getESTACAO() {
        return tipoDispositivo;
    }
    
}
