SELECT ped.empresa_prefixo, prod.idProduto, pp.Produto_idProduto AS produto_idLocal, prod.codigo, prod.descricao,
prod.descricaoEtiqueta, prod.unidade, prod.ativo, pp.descontoPercentual, pp.valorVendido, pp.quantidade
FROM PedidoProduto pp
INNER JOIN Pedido ped ON (ped.idPedido = pp.Pedido_idPedido)
LEFT JOIN Produto prod ON (prod.produto_idLocal = pp.Produto_idProduto AND prod.empresa_prefixo = ped.empresa_prefixo)
WHERE pp.Pedido_idPedido = ? AND ped.empresa_prefixo = ?
ORDER BY pp.idPedidoProduto ASC
