CREATE TABLE IF NOT EXISTS Usuario_Empresa (idUsuarioEmpresa INTEGER PRIMARY KEY AUTOINCREMENT, Usuario_idUsuario INTEGER, Empresa_idEmpresa INTEGER, idLocal INTEGER);
