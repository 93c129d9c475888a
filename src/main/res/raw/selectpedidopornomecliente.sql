SELECT * FROM PedidoCompleto WHERE nomeRazaoCliente LIKE ? ORDER BY idPedido DESC
