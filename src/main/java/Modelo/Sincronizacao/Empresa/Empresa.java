/*
 * Holds a company's identifiers, tax number, maximum user discount, display name, optional prefix
 * and list of sellers, and is Serializable so it can be sent as a Java-serialized object. The
 * class never creates the seller list itself, so setVendedores must run before any add, update or
 * remove method, or those calls throw NullPointerException. alterarVendedor and excluirVendedor
 * match sellers by getID, while removerVendedor relies on equals.
 */
package Modelo.Sincronizacao.Empresa;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import java.io.Serializable;
import java.util.ArrayList;

public class Empresa implements Serializable{
    private int ID;
    private int IDLocalVendedor;
    private String cnpj;
    private double descontoMaximoDoUsuario;
    private String nomeRazao;
    private ArrayList<UsuarioVendedor> vendedores;
    private String prefixo;
    
    /**
     * Sets only the prefix; the seller list stays null until setVendedores is called.
     */
    public Empresa(String prefixo){
        this.prefixo = prefixo;
    }

    public Empresa(){
        
    }
    
    @Override
    public String toString(){
        // Reads the prefix through getPrefixo, so a null prefix counts as empty and only the name
        // is returned. Example: prefix "SP" and name "Loja" give "(SP) Loja".
        return !getPrefixo().equals("") ? "("+prefixo+") "+nomeRazao: nomeRazao; 
    }
    
    
    
    public String getNomeRazao() {
        return nomeRazao;
    }

    public void setNomeRazao(String nomeRazao) {
        this.nomeRazao = nomeRazao;
    }

    public String getPrefixo() {
        // A null prefix is returned as "" so toString and other callers can call equals on it
        // without a null check.
        return prefixo == null ? "" : prefixo;
    }

    public void setPrefixo(String prefixo) {
        this.prefixo = prefixo;
    }

    
    
    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }
    
    
    
    public ArrayList<UsuarioVendedor> getVendedores() {
        return vendedores;
    }

    public void setVendedores(ArrayList<UsuarioVendedor> vendedores) {
        this.vendedores = vendedores;
    }
    
    public void adicionarVendedor(UsuarioVendedor usuario){
        vendedores.add(usuario);
    }
    
    /**
     * ArrayList.remove(Object) drops only the first element equal to the argument under equals,
     * not under ID.
     */
    public void removerVendedor(UsuarioVendedor usuario){
        vendedores.remove(usuario);
    }
    
    /**
     * Replaces the seller that has the same ID, or just appends when none matches. If several
     * share the ID, only the last match is removed. The new object always goes to the end, so the
     * list order changes.
     */
    public void alterarVendedor(UsuarioVendedor usuario){
        UsuarioVendedor usuarioRemover = null;
        for(UsuarioVendedor vendedor: vendedores){
            if(vendedor.getID() == usuario.getID()){
                usuarioRemover = vendedor;
            }
        }
        if(usuarioRemover != null){
            vendedores.remove(usuarioRemover);
        }
        vendedores.add(usuario);
    }
    
    /**
     * Removes the seller whose ID matches, using the same last-match rule as alterarVendedor. It
     * does nothing when no ID matches.
     */
    public void excluirVendedor(UsuarioVendedor usuario){
        UsuarioVendedor usuarioRemover = null;
        for(UsuarioVendedor vendedor: vendedores){
            if(vendedor.getID() == usuario.getID()){
                usuarioRemover = vendedor;
            }
        }
        if(usuarioRemover != null){
            vendedores.remove(usuarioRemover);
        }
    }
    
    /**
     * The parameter hides the field, so this.vendedores is the target list. Each element is
     * appended with no duplicate check.
     */
    public void adicionarArrayVendedores(ArrayList<UsuarioVendedor> vendedores){
        for(UsuarioVendedor user: vendedores){
            this.vendedores.add(user);
        }
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getIDLocalVendedor() {
        return IDLocalVendedor;
    }

    public void setIDLocalVendedor(int IDLocalVendedor) {
        this.IDLocalVendedor = IDLocalVendedor;
    }

    public double getDescontoMaximoDoUsuario() {
        return descontoMaximoDoUsuario;
    }

    public void setDescontoMaximoDoUsuario(double descontoMaximoDoUsuario) {
        this.descontoMaximoDoUsuario = descontoMaximoDoUsuario;
    }

    
    
    
}
