SELECT * FROM Produto WHERE empresa_prefixo = ? ORDER BY descricao ASC
