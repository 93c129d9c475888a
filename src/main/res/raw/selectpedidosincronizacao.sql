SELECT * FROM PedidoCompleto WHERE sincronizado = 0 ORDER BY idPedido ASC
