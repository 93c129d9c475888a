/*
 * Pairs each line mode with its separator text: a newline for breaking lines, or a spaced dash for
 * inline joining.
 */
package Util;

import java.io.Serializable;

public enum TipoDeLinha implements Serializable {

    COMQUEBRA("\n"),
    SEMQUEBRA(" - ");

    private final String tipoQuebra;

    TipoDeLinha(String tipoQuebra) {
        this.tipoQuebra = tipoQuebra;
    }

    public String getTipoQuebra() {
        return tipoQuebra;
    }

}
