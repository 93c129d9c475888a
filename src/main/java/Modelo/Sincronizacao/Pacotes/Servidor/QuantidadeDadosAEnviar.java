/*
 * Holds mutable counts for the data to be sent: a total plus separate counts for products,
 * clients, messages and companies. Every count is 0 until it is set.
 */
package Modelo.Sincronizacao.Pacotes.Servidor;

import java.io.Serializable;

public class QuantidadeDadosAEnviar implements Serializable{
    /**
     * A separate field that is not computed from the four per-type counts, so it stays 0 unless
     * setQuantidadeDadosATransferir is called.
     */
    private int quantidadeDadosATransferir;
    
    private int quantidadeProduto;
    private int quantidadeCliente;
    private int quantidadeMensagens;
    private int quantidadeEmpresas;

    public int getQuantidadeDadosATransferir() {
        return quantidadeDadosATransferir;
    }

    public void setQuantidadeDadosATransferir(int quantidadeDadosATransferir) {
        this.quantidadeDadosATransferir = quantidadeDadosATransferir;
    }

    public int getQuantidadeProduto() {
        return quantidadeProduto;
    }

    public void setQuantidadeProduto(int quantidadeProduto) {
        this.quantidadeProduto = quantidadeProduto;
    }

    public int getQuantidadeCliente() {
        return quantidadeCliente;
    }

    public void setQuantidadeCliente(int quantidadeCliente) {
        this.quantidadeCliente = quantidadeCliente;
    }

    public int getQuantidadeMensagens() {
        return quantidadeMensagens;
    }

    public void setQuantidadeMensagens(int quantidadeMensagens) {
        this.quantidadeMensagens = quantidadeMensagens;
    }

    public int getQuantidadeEmpresas() {
        return quantidadeEmpresas;
    }

    public void setQuantidadeEmpresas(int quantidadeEmpresas) {
        this.quantidadeEmpresas = quantidadeEmpresas;
    }
    
    
}
