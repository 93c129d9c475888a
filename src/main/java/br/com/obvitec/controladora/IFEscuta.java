/*
 * Listener with one call for completion with a flag and text, and one for passing an object.
 */
package br.com.obvitec.controladora;

public interface IFEscuta {
    public void concluiu(boolean concluido, String numeroDescricao);
    public void dado(Object objeto);
}
