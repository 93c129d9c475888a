package Modelo.Sincronizacao.Produto;

import Modelo.Sincronizacao.Empresa.Empresa;

import java.io.Serializable;

/**
 * Serializable supplier of a company's products. empresa starts as an empty Empresa, so its
 * prefix can be set before the full company is known.
 */
public class Fornecedor implements Serializable{
    private int ID;
    private int IDLocal;
    private String nomeRazao;
    private Empresa empresa = new Empresa();

    @Override
    public String toString(){
        return nomeRazao;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getIDLocal() {
        return IDLocal;
    }

    public void setIDLocal(int IDLocal) {
        this.IDLocal = IDLocal;
    }

    public String getNomeRazao() {
        return nomeRazao;
    }

    public void setNomeRazao(String nomeRazao) {
        this.nomeRazao = nomeRazao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setPrefixoEmpresa(String prefixo) {
        empresa.setPrefixo(prefixo);
    }
}
