/*
 * Null-tolerant helpers that truncate a string or replace null with an empty one.
 */
package Util;

public class UtilStrings {

    public static String getStringSize(String valor, int tamanhoMaximo) {

        String s;

        if (valor == null) {
            s = new String();
        } else {

            int tamanhoValor = valor.length();
            int tamanhoPesquisar;

            // Cuts at the shorter of the two lengths, e.g. "abcdef" with 3 gives "abc" and "ab"
            // with 3 stays "ab"; a negative maximum makes substring throw.
            if (tamanhoValor < tamanhoMaximo) {
                tamanhoPesquisar = tamanhoValor;
            } else {
                tamanhoPesquisar = tamanhoMaximo;
            }

            s = valor.substring(0, tamanhoPesquisar);
        }

        return s;
    }

    public static String getStringProtecao(String s) {
        return (s == null ? new String() : s);
    }
}
