CREATE TABLE IF NOT EXISTS Empresa (idEmpresa INTEGER PRIMARY KEY AUTOINCREMENT, nomeRazao TEXT, prefixo TEXT, cnpj TEXT, aliquotaDesconto REAL);
