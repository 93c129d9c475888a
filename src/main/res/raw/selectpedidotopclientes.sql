SELECT cli.idCliente, cli.apelidoFantasia, ped.empresa_prefixo, SUM(ped.valorTotalLiquido) AS valorTotalLiquido,
COUNT(ped.idPedido) AS quantidade, cli.telefone AS numerotelefone, cli.cidade AS descricaocidade
FROM Pedido ped
INNER JOIN Cliente cli ON (cli.cliente_idlocal = ped.Cliente_idCliente AND cli.empresa_prefixo = ped.empresa_prefixo)
GROUP BY cli.idCliente
ORDER BY SUM(ped.valorTotalLiquido) DESC
