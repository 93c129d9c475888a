SELECT idPedido FROM PedidoCompleto WHERE idCliente = ? LIMIT 1
