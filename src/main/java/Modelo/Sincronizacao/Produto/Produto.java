/*
 * Holds one product's catalogue and sale data, tied to an Empresa, for use in a Venda and in
 * TotalizadorProduto. String getters pass the field through UtilStrings.getStringProtecao and
 * store the result back, so reading a field also rewrites it. Numeric getters filter through
 * UtilValor.verificarValor. getEmpresa creates a default Empresa on first access, which lets
 * isValido call getPrefixo without a null check. compareTo sorts on description, descending.
 */
package Modelo.Sincronizacao.Produto;

import Modelo.Sincronizacao.Empresa.Empresa;

import Util.UtilStrings;
import Util.UtilValor;

import java.io.Serializable;

public class Produto implements Serializable, Comparable<Produto> {
    private boolean ativo;
    private String codigo;
    private double descontoPercentual;
    private String descricao;
    private String descricaoEtiqueta;
    private String grupo;
    private String observacao;
    private double precoVenda;
    private double precoVendido;
    private String quantidadeEmbalagem;
    private double quantidadeVendida;
    private String unidade;
    private Empresa empresa;
    private long ID;
    private String IDLocal;

    /**
     * The ID argument is an int widened into the long field; the other constructors leave ID at 0
     * and IDLocal null.
     */
    public Produto(Empresa empresa, int ID, String IDLocal){
        this.empresa = empresa;
        this.ID = ID;
        this.IDLocal = IDLocal;

    }
    public Produto(Empresa empresa){
        this.empresa = empresa;
    }

    public Produto(){
    }

    @Override
    public String toString(){
        // Reads the field directly so that printing a product never creates a default Empresa;
        // with a company set the result looks like "Arroz (Loja Centro)".
        return (empresa != null) ? getDescricao()+ " (" +getEmpresa().getNomeRazao()+ ")" : getDescricao();
    }
    public long getID() {
        return ID;
    }

    public void setID(long iD) {
        ID = iD;
    }

    public String getCodigo() {
        // Assigning the result back means the field keeps the protected value after the first
        // read; every String getter below repeats this pattern.
        codigo = UtilStrings.getStringProtecao(codigo);
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        descricao = UtilStrings.getStringProtecao(descricao);
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean Ativo) {
        this.ativo = Ativo;
    }

    public double getPrecoVenda() {
        return UtilValor.verificarValor(precoVenda);
    }

    public void setPrecoVenda(double precoVenda) {
        // Negative, infinite and NaN prices are forced to 0 before verificarValor, so -5 is stored
        // as verificarValor(0).
        this.precoVenda = UtilValor.verificarValor((precoVenda < 0 || Double.isInfinite(precoVenda) || Double.isNaN(precoVenda)) ? 0 : precoVenda);
    }

    public double getDescontoPercentual() {
        return UtilValor.verificarValor(descontoPercentual);
    }

    public void setDescontoPercentual(double descontoPercentual) {
        // No sign check here: a negative percentage is kept, and TotalizadorProduto turns it into
        // a surcharge instead of a discount.
        this.descontoPercentual = UtilValor.verificarValor(descontoPercentual);
    }

    public String getObservacao() {
        observacao = UtilStrings.getStringProtecao(observacao);
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Empresa getEmpresa() {
        // The created Empresa is stored, so later calls return that same instance until setEmpresa
        // replaces it.
        if (empresa == null){
            empresa = new Empresa();
        }
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getIDLocal() {
        return IDLocal;
    }

    public void setIDLocal(String IDLocal) {
        this.IDLocal = IDLocal;
    }

    /**
     * Para verificar se o produto não está faltando nenhum dado obrigatorio.
     * @return True se é valido, false se o produto está faltando algum dado.
     */
    public boolean isValido() {
        // Requires a non-empty IDLocal and a non-empty company prefix; Venda.adicionarProduto
        // throws for products that fail this.
        return (!UtilStrings.getStringProtecao(getIDLocal()).isEmpty() && !getEmpresa().getPrefixo().isEmpty());
    }

    public String getPrimeiraCaracterDescricao() {
       // Returns the first character as a one-character String, or a new empty String when the
       // description is empty.
       return !getDescricao().isEmpty() ?  getDescricao().substring(0,1) : new String() ;
    }

    @Override
    public int compareTo(Produto produtoAComparar) {
        String descricaoProduto = this.getDescricao();
        String descricaoAComparar = produtoAComparar.getDescricao();
        // The operands are swapped (other against this), so sorting puts "Banana" before
        // "Abacaxi".
        int comparacao = descricaoAComparar.compareTo(descricaoProduto); //DESC
        return comparacao;
    }

    public String getDescricaoEtiqueta() {
        descricaoEtiqueta = UtilStrings.getStringProtecao(descricaoEtiqueta);
        return descricaoEtiqueta;
    }

    public void setDescricaoEtiqueta(String descricaoEtiqueta) {
        this.descricaoEtiqueta = descricaoEtiqueta;
    }

    public String getUnidade() {
        unidade = UtilStrings.getStringProtecao(unidade);
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public String getQuantidadeEmbalagem() {
        quantidadeEmbalagem = UtilStrings.getStringProtecao(quantidadeEmbalagem);
        return quantidadeEmbalagem;
    }

    public void setQuantidadeEmbalagem(String quantidadeEmbalagem) {
        this.quantidadeEmbalagem = quantidadeEmbalagem;
    }

    public String getGrupo() {
        grupo = UtilStrings.getStringProtecao(grupo);
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public double getPrecoVendido() {
        return UtilValor.verificarValor(precoVendido);
    }

    public void setPrecoVendido(double precoVendido) {
        // Stored as given; only the getter filters the value.
        this.precoVendido = precoVendido;
    }

    public double getQuantidadeVendida() {
       // A quantity of 0 is reported as 1, so an unfilled quantity still counts as one unit in
       // both totalizers; 2.5 stays 2.5.
       return  UtilValor.verificarValor(quantidadeVendida) == 0 ? 1 : UtilValor.verificarValor(quantidadeVendida);
    }

    public void setQuantidadeVendida(double quantidadeVendida) {
        this.quantidadeVendida = quantidadeVendida;
    }

}
