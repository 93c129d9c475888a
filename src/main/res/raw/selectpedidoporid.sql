SELECT * FROM PedidoCompleto WHERE idPedido = ?
