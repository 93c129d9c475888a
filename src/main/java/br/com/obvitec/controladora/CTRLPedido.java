/*
 * Controller for sales orders (Venda) that sits between screens and PedidoDAO. Nearly every method
 * opens a PedidoDAO, makes one call, closes it and returns the result. Two methods also build full
 * orders for synchronization or display. They attach the order's products from CTRLProduto and the
 * stored user from CTRLUsuario. They swap the order's company for the stored one with the same
 * prefix, and its client for the one CTRLCliente finds by local ID.
 */
package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Venda.Relatorio.TopClientes;
import Modelo.Sincronizacao.Venda.Venda;

import android.content.Context;

import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.dao.PedidoDAO;

import java.util.ArrayList;
import java.util.Calendar;

public class CTRLPedido implements IFInformacaoClasse {
    private Context contexto;

    public CTRLPedido(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * Picks insert or update from the ID: an order with ID 0 or -1 is saved as new, while one with
     * ID 12 is updated. The result is whatever the chosen DAO call reports.
     */
    public boolean salvarOuAtualizar(Venda venda) {
        boolean retorno;
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        if (venda.getID() <= 0)
            retorno = pedidoDAO.salvar(venda);
        else
            retorno = pedidoDAO.alterar(venda);

        pedidoDAO.close();

        return retorno;
    }

    @Override
    public String getNome() {
        return "CTRLPedido";
    }

    /**
     * Loads the orders selected for synchronization and fills each one in full before it is sent.
     * The PedidoDAO stays open for the whole loop, and the time spent is recorded under "Pegar
     * pedidos".
     */
    public ArrayList<Venda> getListaVendasSincronizacao() {
        Calendar dataInicial = Calendar.getInstance();
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        ArrayList<Venda> vendas = pedidoDAO.getListaParaSincronizacao();
        for (Venda venda: vendas) {
            ArrayList<Produto> produtos = new CTRLProduto(contexto).getProdutosVenda(venda);
            // Every order gets the single user currently stored on the device, whoever made the
            // order.
            venda.setUsuario(new CTRLUsuario(contexto).getUsuario());
            venda.setProdutos(produtos);
            // The company read with the order is used only for its prefix, and the result of that
            // prefix lookup replaces it.
            venda.setEmpresa(new CTRLEmpresa(contexto).getPorPrefixo(venda.getEmpresa().getPrefixo()));
            venda.setCliente(new CTRLCliente(contexto).getClientePorIDLocal(venda.getCliente()));
        }

        pedidoDAO.close();

        Auditoria.registrarTempoGasto("Pegar pedidos", dataInicial);
        return vendas;
    }

    public ArrayList<Venda> listar() {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        ArrayList<Venda> vendas = pedidoDAO.getLista();
        pedidoDAO.close();
        return vendas;
    }

    public ArrayList<Venda> ultimosPedidos() {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        ArrayList<Venda> vendas = pedidoDAO.getUltimosPedidos();
        pedidoDAO.close();
        return  vendas;
    }

    public ArrayList<Venda> vendasPorCliente(Cliente cliente) {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        ArrayList<Venda> vendas = pedidoDAO.getVendasPorCliente(cliente);
        pedidoDAO.close();
        return vendas;
    }

    public Venda getUltimaCompraCliente(Cliente cliente) {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        Venda venda = pedidoDAO.getUltimaCompraDoCliente(cliente);
        pedidoDAO.close();

        return venda;
    }

    /**
     * Reads the order by its ID converted to text, closes the DAO, then fills it the same way as
     * the synchronization list.
     */
    public Venda getPedidoPorId(long idVenda) {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        Venda venda = pedidoDAO.getPorID(String.valueOf(idVenda));
        pedidoDAO.close();
        ArrayList<Produto> produtos = new CTRLProduto(contexto).getProdutosVenda(venda);
        venda.setUsuario(new CTRLUsuario(contexto).getUsuario());
        venda.setEmpresa(new CTRLEmpresa(contexto).getPorPrefixo(venda.getEmpresa().getPrefixo()));
        venda.setCliente(new CTRLCliente(contexto).getClientePorIDLocal(venda.getCliente()));
        venda.setProdutos(produtos);

        return venda;
    }

    public boolean excluir(Venda venda) {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        boolean sucesso = pedidoDAO.excluir(venda);
        pedidoDAO.close();
        return sucesso;
    }

    public ArrayList<TopClientes> getListagemTopClientes() {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        ArrayList<TopClientes> lista = pedidoDAO.getListagemTopClientes();
        pedidoDAO.close();
        return lista;
    }

    public boolean clientePossuiVenda(Cliente cliente) {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        boolean possui = pedidoDAO.clientePossuiVenda(cliente);

        pedidoDAO.close();
        return possui;
    }

    /**
     * Passes the listener on to the DAO search, which may report through it as well as return the
     * list.
     */
    public ArrayList<Venda> listarSimplificadaPesquisa(String pesquisa, IFEscuta iFEscuta) {
        PedidoDAO pedidoDAO = new PedidoDAO(contexto);
        ArrayList<Venda> vendas = pedidoDAO.sugestaoPesquisa(pesquisa, iFEscuta);
        pedidoDAO.close();
        return vendas;
    }
}
