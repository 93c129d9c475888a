/*
 * Callback through which a product entry asks its listener to edit or delete that product.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Produto.Produto;

public interface IFPedidoProdutoEscuta {

    void editarProduto(Produto produto);

    void excluirProduto(Produto produto);
}
