/*
 * Stores an address as separate string parts plus two IDs and a "principal" flag, and is
 * Serializable. The string getters return "" in place of null, so the two formatters can trim and
 * test every part without null checks. getEnderecoDescriminado builds a one-line display text.
 * getEnderecoParaRota builds a shorter text with spaces turned into "+".
 */
package Modelo.Sincronizacao.Endereco;

import java.io.Serializable;

public class Endereco implements Serializable{
    private int ID;
    private int IDLocal;
    
    private String bairro;
    private String cep;
    private String cidade;
    private String complemento;
    private String estado;
    private String logradouro;
    private String numero;
    
    private boolean principal;

    
    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    /**
     * getLogradouro, getNumero, getComplemento and getCep write the empty string back into the
     * field. After the first read the field is non-null. The bairro, cidade and estado getters do
     * not store it.
     */
    public String getLogradouro() {
        if(logradouro == null){
            logradouro = new String();
        }
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        if(numero == null){
            numero = new String();
        }
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        if(complemento == null){
            complemento = new String();
        }
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getCep() {
        if(cep == null){
            cep = new String();
        }
        return cep;
    }

    public void setCep(String cep) {
        // Ignores null and the literal pattern of spaces around a hyphen, and keeps the previous
        // value in either case.
        if(cep != null && !cep.equals("     -   ")){
            this.cep = cep;
        }
    }

    public boolean isPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }
    
    /**
     * Adds each non-blank trimmed part in a fixed order with its own separator. Example: "Rua A",
     * "10", "Centro", "Campinas", "SP", "Apto 2" gives "Rua A,10 Centro Campinas - SP (Apto 2)".
     * Blank parts are skipped, but the later separators are still used, so an empty street yields
     * a text that starts with ",10".
     */
    public String getEnderecoDescriminado(){
        
        String enderecoAtual = new String();
        if(!getLogradouro().trim().equals("")){
            enderecoAtual = getLogradouro().trim();
        }
        
        if(!getNumero().trim().equals("")){
            enderecoAtual += ","+getNumero().trim();
        }
        
        if(!getBairro().trim().equals("")){
            enderecoAtual +=" "+getBairro().trim();
        }
        
        if(!getCidade().trim().equals("")){
            enderecoAtual +=" "+getCidade().trim();
        }
        
        if(!getEstado().trim().equals("")){
            enderecoAtual +=" - "+getEstado().trim();
        }
        
        if(!getComplemento().trim().equals("")){
            enderecoAtual +=" ("+getComplemento().trim()+")";
        }
        
        return enderecoAtual;
    }
    
    /**
     * Leaves out bairro and complemento. Example: "Rua A", "10", "Campinas", "SP" gives "Rua A 10
     * - Campinas - SP", which becomes "Rua+A+10+-+Campinas+-+SP". Spaces inside each part are
     * replaced too.
     */
    public String getEnderecoParaRota(){
        
        String enderecoAtual = new String();
        if(!getLogradouro().trim().isEmpty()){
            enderecoAtual = getLogradouro().trim();
        }
        
        if(!getNumero().trim().isEmpty()){
            enderecoAtual +=" "+getNumero().trim();
        }
        
        if(!getCidade().trim().isEmpty()){
            enderecoAtual +=" - "+getCidade().trim();
        }
        
        if(!getEstado().trim().isEmpty()){
            enderecoAtual +=" - "+getEstado().trim();
        }
        return enderecoAtual.replaceAll(" ", "+");
    }

    public int getIDLocal() {
        return IDLocal;
    }

    public void setIDLocal(int IDLocal) {
        this.IDLocal = IDLocal;
    }

    public String getBairro() {
        return bairro == null ? new String() : bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade == null ? new String() : cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado == null ? new String() : estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    
    
    
    
    
    
}
