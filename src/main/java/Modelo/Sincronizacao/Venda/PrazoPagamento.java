/*
 * Plain data holder for a payment term: a description, the days until the first instalment, the
 * number of instalments, the owning company's prefix, an active flag and two identifiers. No
 * setter validates its input, so zero or negative day and instalment counts are stored as given.
 */
package Modelo.Sincronizacao.Venda;

import java.io.Serializable;

public class PrazoPagamento implements Serializable{

    private int ID;
    private int IDLocal;
    private boolean ativo;
    private String descricao;
    private int diasPrimeiraParcela;
    private int numeroDeParcelas;
    /**
     * The company is referenced by its prefix String rather than an Empresa object, unlike Produto
     * and Venda.
     */
    private String prefixoEmpresa;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getDiasPrimeiraParcela() {
        return diasPrimeiraParcela;
    }

    public void setDiasPrimeiraParcela(int diasPrimeiraParcela) {
        this.diasPrimeiraParcela = diasPrimeiraParcela;
    }

    public int getNumeroDeParcelas() {
        return numeroDeParcelas;
    }

    public void setNumeroDeParcelas(int numeroDeParcelas) {
        this.numeroDeParcelas = numeroDeParcelas;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public String getPrefixoEmpresa() {
        return prefixoEmpresa;
    }

    public void setPrefixoEmpresa(String prefixoEmpresa) {
        this.prefixoEmpresa = prefixoEmpresa;
    }

    public int getIDLocal() {
        return IDLocal;
    }

    public void setIDLocal(int IDLocal) {
        this.IDLocal = IDLocal;
    }
}
