SELECT ped.idPedido
FROM Pedido ped
INNER JOIN Cliente cli ON (cli.cliente_idlocal = ped.Cliente_idCliente AND cli.empresa_prefixo = ped.empresa_prefixo)
WHERE cli.idCliente = ?
LIMIT 1
