package br.com.obvitec.controladora;

/**
 * Implemented by controllers. Each returns its own class name as a literal.
 */
public interface IFInformacaoClasse {
    /**
     * @return Retorna o nome da controladora
     */
    public String getNome();
}
