package Util;

/**
 * Validates Brazilian CPF and CNPJ numbers by their check digits. Anything that is not a digit
 * (the mask's dots, dash and slash) is ignored.
 */
public class UtilValidadorCPFCNPJ {

    private static final int[] PESOS_CPF = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final int[] PESOS_CNPJ = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    public static boolean eValidoCPF(String cpf) {
        return eValido(cpf, 11, PESOS_CPF);
    }

    public static boolean eValidoCNPJ(String cnpj) {
        return eValido(cnpj, 14, PESOS_CNPJ);
    }

    /**
     * A number of the wrong length, or with all digits equal, is invalid.
     */
    private static boolean eValido(String numero, int tamanho, int[] pesos) {
        String digitos = numero == null ? "" : numero.replaceAll("\\D", "");
        if (digitos.length() != tamanho || digitos.matches("(\\d)\\1*")) {
            return false;
        }
        int primeiro = calcularDigito(digitos.substring(0, tamanho - 2), pesos);
        int segundo = calcularDigito(digitos.substring(0, tamanho - 1), pesos);
        return digitos.charAt(tamanho - 2) - '0' == primeiro && digitos.charAt(tamanho - 1) - '0' == segundo;
    }

    /**
     * The weights are aligned to the end of the list, so the same list serves both digits.
     */
    private static int calcularDigito(String base, int[] pesos) {
        int soma = 0;
        int inicio = pesos.length - base.length();
        for (int i = 0; i < base.length(); i++) {
            soma += (base.charAt(i) - '0') * pesos[inicio + i];
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }
}
