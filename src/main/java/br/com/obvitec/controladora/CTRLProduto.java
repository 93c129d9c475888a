/*
 * Controller for products that wraps ProdutoDAO and ProdutoPedidoDAO. Each method opens its own
 * DAO, makes one call and closes it. listaCompleta gathers the products of every company by
 * calling listar once per company from CTRLEmpresa. getProdutosVenda reads the items of one order
 * from the order-item table and is what CTRLPedido uses to fill orders.
 */
package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Venda.Venda;

import android.content.Context;

import br.com.obvitec.modelo.dao.ProdutoDAO;
import br.com.obvitec.modelo.dao.ProdutoPedidoDAO;

import java.util.ArrayList;

public class CTRLProduto implements IFInformacaoClasse {
    private Context contexto;

    public CTRLProduto(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * Hands the whole list to the DAO in one call.
     */
    public void salvarProdutos(ArrayList<Produto> produtos) {
        ProdutoDAO produtoDAO = new ProdutoDAO(contexto);
        produtoDAO.salvarTodos(produtos);
        produtoDAO.close();
    }

    /**
     * Filters by the company's prefix only.
     */
    public ArrayList<Produto> listar(Empresa empresa) {
        ProdutoDAO produtoDAO = new ProdutoDAO(contexto);
        ArrayList<Produto> produtos = produtoDAO.getListaPorEmpresa(empresa.getPrefixo());
        produtoDAO.close();
        return produtos;
    }

    public ArrayList<Produto> getProdutosVenda(Venda venda) {
        ProdutoPedidoDAO produtoDAO = new ProdutoPedidoDAO(contexto);
        ArrayList<Produto> produtos = produtoDAO.getListaProdutosDaVenda(venda);
        produtoDAO.close();
        return produtos;
    }

    @Override
    public String getNome() {
        return "CTRLProduto";
    }

    /**
     * Builds the result company by company, keeping the company order first and each company's
     * product order within it. Each company opens and closes a separate ProdutoDAO through listar.
     */
    public ArrayList<Produto> listaCompleta() {
        ArrayList<Produto> todosOsProdutos = new ArrayList<>();
        ArrayList<Empresa> todasAsEmpresa = new CTRLEmpresa(contexto).listar();
        for (Empresa empresa: todasAsEmpresa) {
            ArrayList<Produto> produtosDaEmpresa = listar(empresa);
            for (Produto produto: produtosDaEmpresa)
                todosOsProdutos.add(produto);
        }

        return todosOsProdutos;
    }

    public ArrayList<Produto> listarTodosSimplificada() {
        ProdutoDAO produtoDAO = new ProdutoDAO(contexto);
        ArrayList<Produto> produtos = produtoDAO.getTodosParaListagemSimples();
        produtoDAO.close();
        return produtos;
    }

    /**
     * The return value is the DAO's result for the product's ID, not the object passed in.
     */
    public Produto preencherProduto(Produto produto) {
        ProdutoDAO produtoDAO = new ProdutoDAO(contexto);
        Produto produtoDao = produtoDAO.getProdutoPorID(produto);
        produtoDAO.close();
        return produtoDao;
    }

    public ArrayList<Produto> listarSimplificadaPesquisa(String pesquisa) {
        ProdutoDAO produtoDAO = new ProdutoDAO(contexto);
        ArrayList<Produto> produtos = produtoDAO.getTodosParaListagemSimplesPesquisa(pesquisa);
        produtoDAO.close();
        return produtos;
    }
}
