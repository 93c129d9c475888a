SELECT * FROM Cliente WHERE idCliente = ?
