/*
 * Replaces NaN and infinite doubles with zero, leaving others unchanged.
 */
package Util;

public class UtilValor {
    
    public static double verificarValor(double valor){
        return ((Double.isInfinite(valor) || Double.isNaN(valor)) ? 0 : valor);
    }
    
}
