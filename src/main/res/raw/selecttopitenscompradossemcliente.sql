SELECT pp.Produto_idProduto AS produto_idLocal, prod.descricao || ' (' || ped.empresa_prefixo || ')' AS descricaoResumida,
SUM(pp.valorVendido * pp.quantidade * (1 - pp.descontoPercentual / 100)) AS valorVendido, SUM(pp.quantidade) AS quantidade
FROM PedidoProduto pp
INNER JOIN Pedido ped ON (ped.idPedido = pp.Pedido_idPedido)
LEFT JOIN Produto prod ON (prod.produto_idLocal = pp.Produto_idProduto AND prod.empresa_prefixo = ped.empresa_prefixo)
GROUP BY pp.Produto_idProduto, ped.empresa_prefixo
ORDER BY valorVendido DESC
