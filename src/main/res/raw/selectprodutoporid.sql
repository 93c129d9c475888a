SELECT * FROM Produto WHERE idProduto = ?
