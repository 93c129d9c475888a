SELECT ped.idPedido, ped.dataHoraVenda, ped.Cliente_idCliente, ped.Usuario_idUsuario, ped.descontoPercentual,
ped.observacao, ped.empresa_prefixo, ped.sincronizado, ped.valorTotalLiquido,
cli.empresa_prefixo AS cliente_empresa_prefixo, cli.nomerazao AS nomeRazaoCliente, cli.apelidoFantasia, emp.nomeRazao
FROM Pedido ped
LEFT JOIN Cliente cli ON (cli.cliente_idlocal = ped.Cliente_idCliente AND cli.empresa_prefixo = ped.empresa_prefixo)
LEFT JOIN Empresa emp ON (emp.prefixo = ped.empresa_prefixo)
WHERE cli.idCliente = ? ORDER BY ped.idPedido DESC
