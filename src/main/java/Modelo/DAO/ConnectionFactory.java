/*
 * Opens and caches one JDBC connection to a Firebird server on localhost port 3050, using the
 * path, user and password of a BaseDeDados. getConexao returns the cached connection or opens one
 * through iniciarConexaoBase. sqlTeste uses the field directly, so a connection must already be
 * open when it is called.
 */
package Modelo.DAO;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class ConnectionFactory implements Serializable {

    private Connection conexao;
    private BaseDeDados nomeBase;

    public ConnectionFactory(BaseDeDados nomeBanco) {
        conexao = null;
        this.nomeBase = nomeBanco;
    }

    /**
     * Returns null after printing the error when opening fails, so callers must check for null.
     */
    public Connection getConexao() {
        if (conexao != null) {
            return conexao;
        } else {
            try {
                iniciarConexaoBase();
            } catch (Exception ex) {
                System.out.println("Excessão ao tentar iniciar a base de dados: " + ex.getMessage());
                return null;
            }
        }
        return conexao;
    }

    public void iniciarConexaoBase() throws Exception {
        try {
            // With path "C:/dados/base.fdb" the URL is
            // "jdbc:firebirdsql:localhost/3050:C:/dados/base.fdb".
            String url = "jdbc:firebirdsql:localhost/3050:" + nomeBase.getCaminhoBanco();
            Class.forName("org.firebirdsql.jdbc.FBDriver");

            Properties prop = new Properties();

            prop.put("user", nomeBase.getNomeUsuario());
            prop.put("password", nomeBase.getSenhaBanco());
            prop.put("charset", "UTF8");
            prop.put("lc_ctype", "ISO8859_1");
            conexao = DriverManager.getConnection(url, prop);
        } catch (ClassNotFoundException | SQLException e) {
            // A missing driver and SQL errors are both rethrown as a plain Exception that keeps
            // only the cause's message.
            throw new Exception("Falha na conexão com o banco de dados: " + e.getMessage());
        }

    }

    public boolean sqlTeste() throws Exception {
        try {

            String sql = "SELECT COUNT(*) FROM UNIDADES";
            // The result set is never read and both resources are closed on exit; reaching the end
            // only means the query ran.
            try (PreparedStatement s = conexao.prepareStatement(sql); ResultSet r = s.executeQuery()) {
            }
        } catch (SQLException ex) {
            throw new Exception("Falha ao executar sqlTeste" + ex.getMessage());
        }
        return true;
    }
}
