/*
 * Integration tests for GerenciadorBancoDados against a live Firebird server. Class setup creates
 * two scratch databases, each holding a UNIDADES table, and class teardown drops them; in between,
 * the tests register BaseDeDados descriptions keyed by company prefix and check the active count,
 * lookup by prefix, sqlTeste, closing of connections, and that a rejected password leaves nothing
 * registered.
 */
package Modelo.DAO;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;
import org.firebirdsql.management.FBManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import static org.junit.Assert.*;

/**
 * Needs the Firebird 3 server on localhost:3050 and the SYSDBA credentials in ISC_USER and
 * ISC_PASSWORD (.ci/run sets both).
 */
public class GerenciadorBancoDadosTest {

    /**
     * Falls back to SYSDBA when ISC_USER is absent, while the password has no fallback and is null
     * if ISC_PASSWORD is unset.
     */
    private static final String USUARIO = System.getenv().getOrDefault("ISC_USER", "SYSDBA");
    private static final String SENHA = System.getenv("ISC_PASSWORD");
    private static final String[] CAMINHOS = {"/tmp/forca-movel-teste-a.fdb", "/tmp/forca-movel-teste-b.fdb"};

    @BeforeClass
    public static void criarBases() throws Exception {
        try (FBManager manager = new FBManager()) {
            manager.setServer("localhost");
            manager.setPort(3050);
            manager.start();
            for (String caminho : CAMINHOS) {
                // The existence check reads the local disk, which holds the server's files only
                // because the server is on localhost; dropping first lets a database left by an
                // interrupted run be created again instead of making createDatabase fail.
                if (new File(caminho).exists()) manager.dropDatabase(caminho, USUARIO, SENHA);
                manager.createDatabase(caminho, USUARIO, SENHA);
                Properties prop = new Properties();
                prop.put("user", USUARIO);
                prop.put("password", SENHA);
                // Plain JDBC is used only to add the table, and the connection is closed before
                // any test runs.
                try (Connection c = DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:" + caminho, prop)) {
                    c.createStatement().execute("CREATE TABLE UNIDADES (ID INTEGER)");
                }
            }
        }
    }

    @AfterClass
    public static void apagarBases() throws Exception {
        try (FBManager manager = new FBManager()) {
            manager.setServer("localhost");
            manager.setPort(3050);
            manager.start();
            for (String caminho : CAMINHOS) manager.dropDatabase(caminho, USUARIO, SENHA);
        }
    }

    /**
     * Builds an unconnected description for one company prefix; the password is a parameter so a
     * test can pass a wrong one.
     */
    private static BaseDeDados base(String prefixo, String caminho, String senha) {
        BaseDeDados base = new BaseDeDados();
        base.setEmpresa(new Empresa(prefixo));
        base.setCaminhoBanco(caminho);
        base.setNomeUsuario(USUARIO);
        base.setSenhaBanco(senha);
        return base;
    }

    @Test
    public void registraBasesPorEmpresaETestaEFecha() throws Exception {
        GerenciadorBancoDados gerenciador = new GerenciadorBancoDados(new UsuarioVendedor());
        gerenciador.novaConexaoBancoDeDados(base("A", CAMINHOS[0], SENHA));
        gerenciador.novaConexaoBancoDeDados(base("B", CAMINHOS[1], SENHA));
        assertEquals(2, gerenciador.quantidadeBasesAtivas());

        BaseDeDados baseB = gerenciador.getConexaoPorPrefixo("B");
        assertEquals(CAMINHOS[1], baseB.getCaminhoBanco());
        assertTrue(baseB.getConnectionFactory().sqlTeste());
        // Lookup by prefix returns the registered instance itself, and index 0 holds the first one
        // registered; an unknown prefix yields null rather than an exception.
        assertSame(gerenciador.getBasesDeDados().get(0), gerenciador.getConexaoPorPrefixo("A"));
        assertNull(gerenciador.getConexaoPorPrefixo("C"));

        gerenciador.fecharBases();
        // Closing is checked through B's factory connection, which must report closed afterwards.
        assertTrue(baseB.getConnectionFactory().getConexao().isClosed());
    }

    @Test
    public void senhaErradaNaoRegistraABase() {
        GerenciadorBancoDados gerenciador = new GerenciadorBancoDados(new UsuarioVendedor());
        try {
            gerenciador.novaConexaoBancoDeDados(base("A", CAMINHOS[0], SENHA + "x"));
            fail();
        } catch (Exception e) {
            // The expected prefix shows the manager's own message wrapping the connection
            // failure's message; the count must then still be 0.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Falha ao registrar base de dados: Falha na conexão com o banco de dados: "));
        }
        assertEquals(0, gerenciador.quantidadeBasesAtivas());
    }
}
