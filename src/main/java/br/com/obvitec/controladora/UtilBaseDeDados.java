/*
 * Creates or empties local database tables through the DAO classes. iniciarTabelas calls onCreate
 * with a null argument on eight DAOs and closes each one right after. limparTabelas empties only
 * the client, company, product and supplier tables. It keeps orders, order items, synchronization
 * control and the stored user.
 */
package br.com.obvitec.controladora;

import android.content.Context;

import br.com.obvitec.modelo.dao.ClienteDAO;
import br.com.obvitec.modelo.dao.ControleSincronizacaoDAO;
import br.com.obvitec.modelo.dao.EmpresaDAO;
import br.com.obvitec.modelo.dao.FornecedorDao;
import br.com.obvitec.modelo.dao.PedidoDAO;
import br.com.obvitec.modelo.dao.ProdutoDAO;
import br.com.obvitec.modelo.dao.ProdutoPedidoDAO;
import br.com.obvitec.modelo.dao.UsuarioDAO;

public class UtilBaseDeDados {
    private Context contexto;

    public UtilBaseDeDados(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * Each DAO is closed right after its onCreate, in a fixed order: clients, sync control,
     * companies, orders, order items, products, users, suppliers.
     */
    public void iniciarTabelas() {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        ControleSincronizacaoDAO controleSincronizacaoDAO = new ControleSincronizacaoDAO(contexto);
        EmpresaDAO empresaDAO = new EmpresaDAO(contexto);
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        ProdutoDAO produtoDAO = new ProdutoDAO(contexto);
        ProdutoPedidoDAO produtoPedidoDAO = new ProdutoPedidoDAO(contexto);
        UsuarioDAO usuarioDAO = new UsuarioDAO(contexto);
        FornecedorDao fornecedorDAO = new FornecedorDao(contexto);

        clienteDAO.onCreate(null);
        clienteDAO.close();
        controleSincronizacaoDAO.onCreate(null);
        controleSincronizacaoDAO.close();
        empresaDAO.onCreate(null);
        empresaDAO.close();
        pedidoDAO.onCreate(null);
        pedidoDAO.close();
        produtoDAO.onCreate(null);
        produtoDAO.close();
        produtoPedidoDAO.onCreate(null);
        produtoPedidoDAO.close();
        usuarioDAO.onCreate(null);
        usuarioDAO.close();
        fornecedorDAO.onCreate(null);
        fornecedorDAO.close();


    }

    /**
     * Leaves local orders, their items, the sync control records and the stored user in place.
     */
    public void limparTabelas() {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        EmpresaDAO empresaDAO = new EmpresaDAO(contexto);
        ProdutoDAO produtoDAO = new ProdutoDAO(contexto);
        FornecedorDao fornecedorDAO = new FornecedorDao(contexto);

        clienteDAO.apagarTabela();
        clienteDAO.close();
        empresaDAO.apagarTabela();
        empresaDAO.close();
        produtoDAO.apagarTabela();
        produtoDAO.close();
        fornecedorDAO.apagarTabela();
        fornecedorDAO.close();
    }
}
