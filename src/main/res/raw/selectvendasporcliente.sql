SELECT * FROM PedidoCompleto WHERE idCliente = ? ORDER BY idPedido DESC
