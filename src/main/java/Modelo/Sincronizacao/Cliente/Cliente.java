/*
 * Client record for a person or a company, linked to an Empresa, with contact, document and
 * address data. Most string getters replace a null field with an empty string and store it, so
 * those reads never return null. Email, phone, mobile, fax and address come back exactly as
 * stored. The CPF/CNPJ is stored as given, and on output it is formatted by length according to
 * TipoPessoa, which defaults to JURIDICA.
 */
package Modelo.Sincronizacao.Cliente;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Endereco.Endereco;

import java.io.Serializable;

public class Cliente implements Serializable{
    private long ID;
    private int IDLocal;//Identificar único no servidor local
    private String apelidoFantasia;
    private boolean ativo;
    private boolean cadastroExterno;
    private String celular;
    private String contato;
    private String cpfCnpj;
    private long dataCadastro;
    private String email;
    private Endereco enderecoPrincipal;
    private String fax;
    private String identidadeIe;
    private String nomeRazao;
    private String observacao;
    private String site;
    private String telefone;
    private TipoPessoa tipoPessoa;
    private Empresa empresa;

    public Cliente(Empresa empresa) {
        this.empresa = empresa;
        inicializarVariaveis();
    }
    
    public Cliente() {
        
        inicializarVariaveis();
    }
    
    /**
     * Both constructors call this, so every new client starts active and not marked as external.
     */
    private void inicializarVariaveis() {
        
        setCadastroExterno(false);
        setAtivo(true);
    }
    
    

    @Override
    public String toString() {
        // With name "Loja X" and prefix "A1" the result is "Loja X(A1)". With an empty prefix only
        // the name is shown, and a client with no company gets a default Empresa from getEmpresa.
        return !getEmpresa().getPrefixo().isEmpty() ? getNomeRazao() + "(" + getEmpresa().getPrefixo() + ")" : getNomeRazao();
    }        
    
    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getNomeRazao() {
        // The empty string is stored as well as returned, so the field stays non-null from the
        // first read on.
        if (nomeRazao == null) {
            nomeRazao = new String();
        }
        return nomeRazao;
    }

    public void setNomeRazao(String nomeRazao) {
        this.nomeRazao = nomeRazao;
    }

    public String getCpfCnpj() {
        if (cpfCnpj == null) {
            cpfCnpj = new String();
        }
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        // Null clears the field, and input that is only whitespace is stored as "" rather than as
        // given.
        if (cpfCnpj == null) {
            this.cpfCnpj = null;
            return;
        }
        
        if (cpfCnpj.trim().isEmpty()) {
            this.cpfCnpj = "";
            return;
        }
        
        // máscaras vazias de CPF e CNPJ são ignoradas
        switch (cpfCnpj) {
            // When one of these empty masks is received, the previous value is kept rather than
            // cleared.
            case "   .   .   -  " : break;
            case "  .   .   /    -  " : break;
            default : this.cpfCnpj = cpfCnpj;
        }
    }

    public String getIdentidadeIe() {
        if (identidadeIe == null) {
            identidadeIe = new String();
        }
        return identidadeIe;
    }

    public void setIdentidadeIe(String identidadeIe) {
        // Null or empty input is ignored and the old value is kept, so this setter can never clear
        // the field. Whitespace-only input is stored as given.
        if (identidadeIe != null && !identidadeIe.isEmpty()) {
            this.identidadeIe = identidadeIe;
        }
    }

    public String getContato() {
        if (contato == null) {
            contato = new String();
        }
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public int getIDLocal() {
        return IDLocal;
    }

    public void setIDLocal(int IDLocal) {
        this.IDLocal = IDLocal;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public String getApelidoFantasia() {
        if (apelidoFantasia == null) {
            apelidoFantasia = new String();
        }
        return apelidoFantasia;
    }

    public void setApelidoFantasia(String apelidoFantasia) {
        this.apelidoFantasia = apelidoFantasia;
    }

    public String getSite() {
        if (site == null) {
            site = new String();
        }
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getObservacao() {
        if (observacao == null) {
            observacao = new String();
        }
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Empresa getEmpresa() {
        if (empresa == null) {
            // A default company is created and kept, so toString and callers can read a prefix
            // without a null check here.
            empresa = new Empresa();
        }
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public boolean isCadastroExterno() {
        return cadastroExterno;
    }

    public void setCadastroExterno(boolean cadastroExterno) {
        this.cadastroExterno = cadastroExterno;
    }

    public TipoPessoa getTipoPessoa() {
        if (tipoPessoa == null) { 
            // An unset type is saved as JURIDICA, so it is formatted as a CNPJ.
            tipoPessoa = TipoPessoa.JURIDICA;
        }
        return tipoPessoa;
    }

    public void setTipoPessoa(TipoPessoa tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public long getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(long dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getCpfCnpjFormatado() {
        // The stored type, not the length of the digits, chooses the format. A FISICA client
        // holding 14 digits therefore gets "".
        return getTipoPessoa() == TipoPessoa.FISICA ? getCPFFormatado() : getCNPJFormatado();
    }

    private String getCPFFormatado() {
        String bloco1,bloco2,bloco3,bloco4;
        String CPF = getCpfCnpj();
        
        // Only exactly 11 characters are formatted: "12345678901" becomes "123.456.789-01". An
        // already masked value such as "123.456.789-01" has 14 characters, so it returns "".
        if (getCpfCnpj() == null || CPF.isEmpty() || CPF.length() != 11) return "";
        
        bloco1 = CPF.substring(0,3);
        bloco2 = CPF.substring(3,6);
        bloco3 = CPF.substring(6,9);
        bloco4 = CPF.substring(9,11);
        
        return String.format("%s.%s.%s-%s",bloco1,bloco2,bloco3,bloco4);
    }

    private String getCNPJFormatado() {
        String bloco1,bloco2,bloco3,bloco4,bloco5;
        
        String CNPJ = getCpfCnpj();
        
        // Only exactly 14 characters are formatted: "12345678000199" becomes "12.345.678/0001-99".
        if (CNPJ == null || CNPJ.isEmpty()|| CNPJ.length() != 14) return new String();
        
        bloco1 = CNPJ.substring(0,2);
        bloco2 = CNPJ.substring(2,5);
        bloco3 = CNPJ.substring(5,8);
        bloco4 = CNPJ.substring(8,12);
        bloco5 = CNPJ.substring(12,14);
        
        return String.format("%s.%s.%s/%s-%s", bloco1,bloco2,bloco3,bloco4,bloco5);
    }

    public String tratarCaracteresCPFCNPJ(String CPFCNPJ) {
        // Removes dots (escaped, because replaceAll takes a regex), dashes and slashes, then
        // trims, so "12.345.678/0001-99" becomes "12345678000199". A null argument throws
        // NullPointerException.
        return (CPFCNPJ.replaceAll("\\.","")).replaceAll("-","").replaceAll("/","").trim();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public Endereco getEnderecoPrincipal() {
        return enderecoPrincipal;
    }

    public void setEnderecoPrincipal(Endereco enderecoPrincipal) {
        this.enderecoPrincipal = enderecoPrincipal;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }
}
