/*
 * Base SQLite helper that keeps the Context so subclasses can run SQL scripts stored as raw
 * resources. executarSQLLeitura loads one script as a single query and returns its cursor, while
 * byFile runs a script statement by statement. Subclasses supply table creation, upgrade, drop and
 * a name.
 */
package br.com.obvitec.modelo.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.obvitec.controladora.IFInformacaoClasse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class BancoManager extends SQLiteOpenHelper implements IFInformacaoClasse {
    protected Context context;

    public BancoManager(Context context, String nome, int version) {
        super(context, nome, null, version);
        this.context = context;
    }

    /**
     * The returned cursor belongs to the caller, who must close it.
     */
    protected Cursor executarSQLLeitura(int idArquivo, SQLiteDatabase bd, String[] args) throws SQLException, IOException {
        StringBuilder sql = new StringBuilder();
        // The reader is closed by try-with-resources before the query runs; blank lines are
        // dropped, the rest are trimmed and newline-joined, and the whole script goes to rawQuery
        // as one statement with args bound to its ? placeholders.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(idArquivo)))) {
            String linha;
            while ((linha = br.readLine()) != null) {
                linha = linha.trim();
                if (linha.length() > 0) { // ignora as linhas em branco
                    sql.append(linha + "\n");
                }
            }
        }
        return bd.rawQuery(sql.toString(), args) ;

    }

    protected void byFile(int idArquivo, SQLiteDatabase bd) throws IOException {
        StringBuilder sql = new StringBuilder();

        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(idArquivo)))) {
            String linha;
            while ((linha = br.readLine()) != null) {
                linha = linha.trim();
                // Trimmed lines are appended with no separator, so a statement spread over several
                // lines needs its own spacing at each break; a statement runs only when a line
                // ends with a semicolon, and the builder is cleared after each run.
                if (linha.length() > 0) {
                    sql.append(linha);
                    if (linha.endsWith(";")) { // executa cada comando ao encontrar o ponto e vírgula final
                        bd.execSQL(sql.toString());
                        sql.delete(0, sql.length());
                    }
                }
            }
        }
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova);

    public abstract void apagarTabela();
}
