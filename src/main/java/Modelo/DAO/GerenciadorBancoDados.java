/*
 * Keeps the list of databases opened for one seller user. novaConexaoBancoDeDados gives a base a
 * new factory and opens its connection, and adds the base to the list only if that succeeds, so a
 * base that fails to connect is never registered. Lookup by company prefix, counting and closing
 * all walk that same list.
 */
package Modelo.DAO;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import java.util.ArrayList;

public class GerenciadorBancoDados {

    private ArrayList<BaseDeDados> basesDeDados;
    private final UsuarioVendedor usuario;

    public GerenciadorBancoDados(UsuarioVendedor usuario) {
        this.usuario = usuario;
    }
    

    public void novaConexaoBancoDeDados(BaseDeDados baseDeDados) throws Exception {
        try {
            // Any factory the base already had is replaced, so each registration opens a fresh
            // connection.
            baseDeDados.setConnectionFactory(new ConnectionFactory(baseDeDados));
            baseDeDados.getConnectionFactory().iniciarConexaoBase();
            getBasesDeDados().add(baseDeDados);
        } catch (Exception ex) {
            throw new Exception("Falha ao registrar base de dados: " + ex.getMessage());
        }
    }

    /**
     * Método que retornar a base de dados com base no prefixo definido no <br>
     * cadastro da entidade @Empresa <br>
     *
     * @param prefixo String<BR>
     * @return BaseDeDados, ou null se nenhuma base tiver o prefixo
     */
    public BaseDeDados getConexaoPorPrefixo(String prefixo) {
        for (BaseDeDados baseDeDados : getBasesDeDados()) {
            // Every registered base needs a company set, or getEmpresa returns null and this line
            // throws. When several bases share a prefix, the first one registered wins.
            if (baseDeDados.getEmpresa().getPrefixo().equals(prefixo)) {
                return baseDeDados;
            }
        }
        return null;
    }

    public int quantidadeBasesAtivas() {
        return getBasesDeDados().size();
    }

    public void fecharBases() throws Exception {
        // The first close that throws stops the loop, and the bases after it stay open.
        for (BaseDeDados baseDeDados : getBasesDeDados())
            baseDeDados.getConnectionFactory().getConexao().close();
    }

    public ArrayList<BaseDeDados> getBasesDeDados() {
        // The list is created on first use, so lookup, counting and closing all work before any
        // base has been registered.
        if (basesDeDados == null)
            basesDeDados = new ArrayList<BaseDeDados>();
        return basesDeDados;
    }

    public UsuarioVendedor getUsuario() {
        return usuario;
    }
    
    
}
