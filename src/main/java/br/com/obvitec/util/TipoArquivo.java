/*
 * Maps each file type to the MIME string used when opening it.
 */
package br.com.obvitec.util;

public enum TipoArquivo {

    PDF("application/pdf");

    private String tipo;

    TipoArquivo(String tipoArquivo) {
        this.tipo = tipoArquivo;
    }

    public String getDescricao() {
        return tipo;
    }
}
