SELECT * FROM Cliente ORDER BY nomerazao ASC
