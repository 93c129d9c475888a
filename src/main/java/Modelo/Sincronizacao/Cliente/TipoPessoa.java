/*
 * Two person types carrying numeric codes 1 and 2. getValor gives the code, and getTipo maps a
 * code back to its type.
 */
package Modelo.Sincronizacao.Cliente;

import java.io.Serializable;

public enum TipoPessoa implements Serializable {
    FISICA(1),
    JURIDICA(2);
    
    private final int tipoPessoa;
    
    private TipoPessoa(int tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public int getValor() {
        return tipoPessoa;
    }

    public static TipoPessoa getTipo(int tipoPessoa) {
        switch (tipoPessoa) {
            case 1 : return FISICA;
            case 2 : return JURIDICA;
        }
        // Any code other than 1 or 2, such as 0, falls back to JURIDICA.
        return JURIDICA;
    }
}
