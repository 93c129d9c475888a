/*
 * Rounds and formats double values; every public method first turns NaN and infinities into zero,
 * and decimal places outside 0 to 6 fall back to 4.
 */
package Util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class UtilConvert implements Serializable {

    public static String arredondarConverterStringValores(double valor, int quantidadeCasas) {
        // String.valueOf on the rounded double may print fewer places than asked, e.g. 2.5 with 2
        // places gives 2.5.
        return String.valueOf(arredondar(valor, quantidadeCasas));
    }

    public static String arredondarEConverterEmFormatoMoedaRS(double valor) {
        // Always Brazilian reais (R$, comma decimals), whatever the JVM default locale.
        NumberFormat formatarNumero = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        return formatarNumero.format(verificarETratarValor(valor));
    }

    public static String arredondarEConverterEmString(double valor, int quantidadeCasas) {
        // The pattern is applied in the default locale, so 3.14159 with 2 places prints 3.14 or
        // 3,14 depending on that locale.
        return String.format(getFormat(quantidadeCasas), Double.valueOf(verificarETratarValor(valor)));
    }

    public static double arredondar(double valor, int quantidadeCasas) {
        int quantidadeCasasValidas = validarQuantidade(quantidadeCasas);
        // new BigDecimal(double) takes the exact binary value, so rounding follows it: 1.23456
        // with 2 places gives 1.23, and HALF_EVEN sends an exact tie to the even digit.
        BigDecimal bd = new BigDecimal(verificarETratarValor(valor)).setScale(quantidadeCasasValidas, RoundingMode.HALF_EVEN);
        return bd.doubleValue();
    }

    private static String getFormat(int quantidadeCasas) {

        String quantidadeConvertida;

        if ((quantidadeCasas >= 0) && (quantidadeCasas <= 6)) {
            quantidadeConvertida = String.valueOf(quantidadeCasas);
        } else {
            quantidadeConvertida = String.valueOf(4);
        }

        String format = "%." + quantidadeConvertida + "f";

        return format;
    }

    private static int validarQuantidade(int quantidadeCasas) {

        int quantidadeCasasValidas;

        if ((quantidadeCasas >= 0) && (quantidadeCasas <= 6)) {
            quantidadeCasasValidas = quantidadeCasas;
        } else {
            quantidadeCasasValidas = 4;
        }

        return quantidadeCasasValidas;
    }

    private static double verificarETratarValor(double valor) {
        return ((Double.isInfinite(valor) || Double.isNaN(valor)) ? 0 : valor);
    }

}
