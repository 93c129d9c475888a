SELECT prod.idProduto, prod.descricao, prod.precoVenda, prod.empresa_prefixo AS prefixo, emp.nomeRazao
FROM Produto prod
LEFT JOIN Empresa emp ON (emp.prefixo = prod.empresa_prefixo)
ORDER BY prod.descricao ASC
