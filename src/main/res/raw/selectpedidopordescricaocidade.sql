SELECT * FROM PedidoCompleto WHERE cidade LIKE ? ORDER BY idPedido DESC
