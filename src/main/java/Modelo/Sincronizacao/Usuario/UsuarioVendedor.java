package Modelo.Sincronizacao.Usuario;

import Modelo.Sincronizacao.Configuracao.DadosAparelho;
import Modelo.Sincronizacao.Empresa.Empresa;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable seller: the user the app signs in with and the server identifies, with the
 * companies the seller works for.
 */
public class UsuarioVendedor implements Serializable{
    private int ID;
    private String nome;
    private String login;
    private String senha;
    private String email;
    private ArrayList<Empresa> empresas;
    private DadosAparelho dadosAparelho;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<Empresa> getEmpresas() {
        if (empresas == null)
            empresas = new ArrayList<>();
        return empresas;
    }

    public void adicionarEmpresa(Empresa empresa){
        getEmpresas().add(empresa);
    }

    /**
     * The seller's local id in the company with this prefix, or 0 when the seller is not in it.
     */
    public int getIDLocalDaEmpresa(String prefixo){
        for (Empresa empresa : getEmpresas()) {
            if (empresa.getPrefixo().equals(prefixo)) {
                return empresa.getIDLocalVendedor();
            }
        }
        return 0;
    }

    public DadosAparelho getDadosAparelho() {
        return dadosAparelho;
    }

    public void setDadosAparelho(DadosAparelho dadosAparelho) {
        this.dadosAparelho = dadosAparelho;
    }
}
