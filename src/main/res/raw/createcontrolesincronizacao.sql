CREATE TABLE IF NOT EXISTS ControleSincronizacao (idControleSincronizacao INTEGER PRIMARY KEY AUTOINCREMENT, dataHora TEXT, sucesso INTEGER, tempoUtilizado TEXT);
