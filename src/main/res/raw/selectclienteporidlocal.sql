SELECT * FROM Cliente WHERE cliente_idlocal = ? AND empresa_prefixo = ?
