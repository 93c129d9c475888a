SELECT * FROM PedidoCompleto ORDER BY idPedido DESC
