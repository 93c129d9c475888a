/*
 * Handles supplier data: saves and lists suppliers through FornecedorDao and fetches a supplier's
 * products through ProdutoDAO, opening a fresh DAO for each call and closing it before returning.
 */
package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Produto.Fornecedor;
import Modelo.Sincronizacao.Produto.Produto;

import android.content.Context;

import br.com.obvitec.modelo.dao.FornecedorDao;
import br.com.obvitec.modelo.dao.ProdutoDAO;

import java.util.ArrayList;

public class CTRLFornecedor {

    private Context contexto;

    public CTRLFornecedor(Context contexto) {
        this.contexto = contexto;
    }

    public void salvarTodos(ArrayList<Fornecedor> fornecedores) {
        FornecedorDao fornecedorDao = new FornecedorDao(contexto);
        // The whole list goes in one DAO call; CTRLEscutaServidor calls this after clearing the
        // tables during sync.
        fornecedorDao.salvarTodos(fornecedores);
        fornecedorDao.close();
    }

    public ArrayList<Produto> getProdutosPorFornecedor(Fornecedor fornecedor) {
        ProdutoDAO produtoDAO = new ProdutoDAO(contexto);
        // Product lookup by supplier lives on ProdutoDAO, not FornecedorDao.
        ArrayList<Produto> produtos = produtoDAO.getProdutosPorFornecedor(fornecedor);
        produtoDAO.close();
        return produtos;
    }

    public ArrayList<Fornecedor> listarFornecedores() {
        FornecedorDao fornecedorDao = new FornecedorDao(contexto);
        ArrayList<Fornecedor> fornecedores = fornecedorDao.getFornecedores();
        fornecedorDao.close();
        return fornecedores;
    }
}
