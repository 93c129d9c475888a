/*
 * Models one sale: its client, seller, company, notes, timestamps kept as Strings, a sync flag and
 * the list of products. Getters for client, seller, company and notes create a default on first
 * access, so isValida can call through them without null checks. Products enter through
 * adicionarProduto, which requires Produto.isValido, and are found and removed by numeric ID.
 * TotalizadorVenda reads getProdutos and getDescontoPercentual to compute totals, while the final
 * value stored here is set from outside.
 */
package Modelo.Sincronizacao.Venda;

import Modelo.Exception.VendaException;
import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import Util.UtilValor;

import java.io.Serializable;
import java.util.ArrayList;

public class Venda implements Serializable {

    private long ID;
    private long IDLocal;
    private Cliente cliente;
    private String dataHoraAberturaSemana;
    private String dataHoraVenda;
    private double descontoPercentual;
    private String observacao;
    private boolean sincronizada;
    private UsuarioVendedor usuario;
    private double valorTotalVendaFinal;
    /**
     * Starts as an empty list so adding works at once; setProdutos replaces the reference and
     * getProdutos hands back this same list, so outside changes to it change the sale.
     */
    private ArrayList<Produto> produtos = new ArrayList<>();
    private Empresa empresa;

    public Venda(Empresa empresa){
        this.empresa = empresa;
    }

    public Venda(){
    }
    public long getID() {
        return ID;
    }

    public void setID(long iD) {
        ID = iD;
    }

    public ArrayList<Produto> getProdutos() {
        return this.produtos;
    }

    public void setProdutos(ArrayList<Produto> produtos) {
        this.produtos = produtos;
    }

    public Cliente getCliente() {
        if (cliente == null)
            cliente = new Cliente();
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public UsuarioVendedor getUsuario() {
        if (usuario == null)
            usuario = new UsuarioVendedor();
        return usuario;
    }

    public void setUsuario(UsuarioVendedor usuario) {
        this.usuario = usuario;
    }

    public Empresa getEmpresa() {
        if (this.empresa == null)
            empresa = new Empresa();
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getObservacao() {
        if (observacao == null)
            observacao = "";
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public boolean adicionarProduto(Produto produto) throws VendaException{
        // A null product fails here with a NullPointerException from the isValido call rather than
        // a VendaException.
        if (!produto.isValido()){
            throw new VendaException("O produto não possui todos os dados necessário para ser adicionado na venda!");
        }
        // Duplicates are accepted; produtoJaEstaNaVenda can check by ID beforehand.
        produtos.add(produto);
        return true;
    }

    public boolean removerProduto(Produto produto) throws VendaException{
        Produto produtoRemover = localizarProduto(produto);
        if (produtoRemover == null)
            throw new VendaException("Produto não foi localizado para ser removido da listagem");
        // Produto does not override equals, so ArrayList.remove drops the exact instance found by
        // localizarProduto.
        produtos.remove(produtoRemover);
        return true;
    }

    private Produto localizarProduto(Produto produtoALocalizar){
        Produto produtoLocalizado = null;
        for(Produto produto :  getProdutos()){
            // Matches on ID only and stops at the first hit, so products left with the default ID
            // 0 all match one another.
            if (produto.getID() == produtoALocalizar.getID()){
                produtoLocalizado = produto;
                break;
            }
        }
        return produtoLocalizado;
    }

    public String getDataHoraVenda() {
        return dataHoraVenda;
    }

    public void setDataHoraVenda(String dataHoraVenda) {
        this.dataHoraVenda = dataHoraVenda;
    }

    public String getDataHoraAberturaSemana() {

        return dataHoraAberturaSemana;
    }

    public void setDataHoraAberturaSemana(String dataHoraAberturaSemana) {
        this.dataHoraAberturaSemana = dataHoraAberturaSemana;
    }

    public double getDescontoPercentual() {
        // The value is filtered both when stored and when read.
        return UtilValor.verificarValor(descontoPercentual);
    }

    public void setDescontoPercentual(double descontoPercentual) {
        this.descontoPercentual = UtilValor.verificarValor(descontoPercentual);
    }

    public boolean isValida(){
        // All four parts are required: client and seller need an ID above 0 and the company a
        // non-empty prefix.
        return (possuiCliente() && possuiEmpresa() &&  possuiProdutos() && possuiUsuario());
    }

    private boolean possuiCliente() {
        return (getCliente().getID() > 0);
    }

    private boolean possuiProdutos()  {
        return !getProdutos().isEmpty();
    }

    private boolean possuiUsuario() {
        return (getUsuario().getID() > 0);
    }

    private boolean possuiEmpresa() {
        return !getEmpresa().getPrefixo().equals("");
    }

    /**
     * Verifica se o produto já está add na venda ou não
     * @param produtoASerVerificado Produto a ser verificado.
     * @return True se o produto já existe. False caso o produto não está na venda.
     */
    public boolean produtoJaEstaNaVenda(Produto produtoASerVerificado) throws VendaException{
        // Unlike adicionarProduto, a null argument gets a VendaException.
        if (produtoASerVerificado == null)
            throw new VendaException("Produto a verificar vazio");

        for(Produto produto  : getProdutos()){
            // Uses the same ID rule as localizarProduto.
            if (produto.getID() == produtoASerVerificado.getID())
                return true;
        }
        return false;
    }

    public boolean isSincronizada() {
        return sincronizada;
    }

    public void setSincronizada(boolean sincronizada) {
        this.sincronizada = sincronizada;
    }

    public double getValorTotalVendaFinal() {
        return UtilValor.verificarValor(valorTotalVendaFinal);
    }

    public void setValorTotalVendaFinal(double valorTotalVendaFinal) {
        // Stored after verificarValor; nothing in this class derives it from the products or from
        // TotalizadorVenda.
        this.valorTotalVendaFinal = UtilValor.verificarValor(valorTotalVendaFinal);
    }

    public long getIDLocal() {
        return IDLocal;
    }

    public void setIDLocal(long IDLocal) {
        this.IDLocal = IDLocal;
    }
}
