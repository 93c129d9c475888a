SELECT * FROM Cliente WHERE cadastroExterno = 1 ORDER BY nomerazao ASC
