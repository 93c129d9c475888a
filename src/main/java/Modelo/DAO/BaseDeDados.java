/*
 * Holds the settings for one database (file path, user name, password) and the company it belongs
 * to, and builds its ConnectionFactory on demand. The factory field is transient, so it is skipped
 * by serialization; after that it is null and getConnectionFactory rebuilds it on the next call.
 * toString shows only the stored path.
 */
package Modelo.DAO;

import Modelo.Sincronizacao.Empresa.Empresa;

public class BaseDeDados {
    private int ID;
    private String caminhoBanco;
    private transient ConnectionFactory factory;
    private Empresa empresa;
    private String nomeUsuario;
    private String senhaBanco;

    @Override
    public String toString() {
        return caminhoBanco;
    }
    
    

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public BaseDeDados() {
        
    }

    public String getCaminhoBanco() {
        return caminhoBanco;
    }

    public void setCaminhoBanco(String caminhoBanco) {
        this.caminhoBanco = caminhoBanco;
        // Backslashes become forward slashes, so "C:\dados\base.fdb" is stored as
        // "C:/dados/base.fdb" and goes into the JDBC URL in that form.
        this.caminhoBanco = caminhoBanco.replace("\\", "/");
    }

    public String getSenhaBanco() {
        return senhaBanco;
    }

    public void setSenhaBanco(String senhaBanco) {
        this.senhaBanco = senhaBanco;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }

    public ConnectionFactory getConnectionFactory() {
        // The factory receives this object and reads path, user and password when it connects, so
        // setters called before the connection opens take effect.
        if (factory == null)
            factory = new ConnectionFactory(this);
        
        return factory;
    }

    public void setConnectionFactory(ConnectionFactory factory) {
        this.factory = factory;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
    
    
}
