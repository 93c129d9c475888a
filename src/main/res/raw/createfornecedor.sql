CREATE TABLE IF NOT EXISTS Fornecedor (idFornecedor INTEGER PRIMARY KEY AUTOINCREMENT, fornecedor_idLocal INTEGER, nomeRazao TEXT, prefixo TEXT);
