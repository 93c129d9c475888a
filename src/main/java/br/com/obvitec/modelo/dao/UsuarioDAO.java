/*
 * Stores and loads the local seller user together with the companies linked to it. Saving writes
 * the user row, then one link row per company, all in one transaction. Loading reads the first
 * user row and then fills in its companies with a second query keyed by the user's ID. Clearing
 * empties both tables in one transaction, and creation runs both create scripts.
 */
package br.com.obvitec.modelo.dao;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.obvitec.R;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.IOException;
import java.util.Calendar;

public class UsuarioDAO extends BancoManager {

    private static final String TABELAUSUARIO        = "Usuario";
    /**
     * Link table with one row per company of the user, pointing back to Usuario through the saved
     * row id.
     */
    private static final String TABELAUSUARIOEMPRESA = "Usuario_Empresa";

    public UsuarioDAO(Context context) {
        super(context, InfoBaseDeDados.NOMEBASEDEDADOS, InfoBaseDeDados.VERSAO);
    }

    /**
     * Returns only the first row of Usuario, or null when the table is empty. popular must run
     * before getEmpresasDoUsuario, because the latter needs the ID that popular sets.
     */
    public UsuarioVendedor getUsuario() {

        UsuarioVendedor usuario = null;
        Cursor cursor;

        String sql = "SELECT * FROM Usuario;";
        cursor = getReadableDatabase().rawQuery(sql, null);

        if(cursor.moveToNext()) {

            usuario = popular(cursor);

            getEmpresasDoUsuario(usuario);

        }
        cursor.close();

        return usuario;

    }

    /**
     * The user row is inserted first because its generated row id, cast to int, becomes
     * Usuario_idUsuario on every link row. Any exception ends the transaction unmarked, rolling
     * back the user and its links together, and propagates instead of returning true.
     */
    public boolean salvar(UsuarioVendedor usuario) {

        Calendar dataHoraInicial = Calendar.getInstance();

        try {

            getWritableDatabase().beginTransaction();

            ContentValues valuesUsuario = new ContentValues();

            valuesUsuario.put("nome", usuario.getNome());
            valuesUsuario.put("login",  usuario.getLogin());
            valuesUsuario.put("senha", usuario.getSenha());
            valuesUsuario.put("email", usuario.getEmail());

            int idUsuarioSalvo = (int) getWritableDatabase().insert(TABELAUSUARIO, null, valuesUsuario);

            for(Empresa emp : usuario.getEmpresas()) {

                ContentValues valuesUsuarioEmpresa = new ContentValues();

                valuesUsuarioEmpresa.put("Usuario_idUsuario"  ,idUsuarioSalvo    );
                // Each link stores the company ID and the seller's local id within that company.
                valuesUsuarioEmpresa.put("Empresa_idEmpresa"  ,emp.getID()        );
                valuesUsuarioEmpresa.put("idLocal"            ,emp.getIDLocalVendedor() );

                getWritableDatabase().insert(TABELAUSUARIOEMPRESA, null, valuesUsuarioEmpresa);

            }

            getWritableDatabase().setTransactionSuccessful();

        }
        finally {
            getWritableDatabase().endTransaction();
            Auditoria.registrarTempoGasto("Salvar usuario", dataHoraInicial);
        }

        return true;

    }

    /**
     * Maps idUsuario and the four user fields. getColumnIndexOrThrow throws if any of these
     * columns is absent.
     */
    public UsuarioVendedor popular(Cursor cursor) {

        UsuarioVendedor usuario = new UsuarioVendedor();

        usuario.setID(cursor.getInt(cursor.getColumnIndexOrThrow("idUsuario")));
        usuario.setNome(cursor.getString(cursor.getColumnIndexOrThrow("nome")));
        usuario.setLogin(cursor.getString(cursor.getColumnIndexOrThrow("login")));
        usuario.setSenha(cursor.getString(cursor.getColumnIndexOrThrow("senha")));
        usuario.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));

        return usuario;

    }

    /**
     * Adds each company found to the given user. A SQL or resource error is logged as a warning,
     * and the user keeps whatever companies were added before it.
     */
    private void getEmpresasDoUsuario(UsuarioVendedor usuario) {

        String[] parametros = new String[]{ String.valueOf(usuario.getID()) };

        try {
            Cursor cursor = executarSQLLeitura(R.raw.selectempresasdousuarioporid, getReadableDatabase(), parametros);
            while (cursor.moveToNext())
                usuario.adicionarEmpresa(popularEmpresa(cursor));
            cursor.close();
        } catch (SQLException | IOException erro) {
            Auditoria.registrar(getNome(), "getEmpresasDoUsuario", erro, EnumAuditoria.AVISOERRO);
        }

    }

    private Empresa popularEmpresa(Cursor cursor) {

        Empresa empresa = new Empresa();

        empresa.setID(        cursor.getInt(   cursor.getColumnIndexOrThrow("idEmpresa")));
        empresa.setNomeRazao( cursor.getString(cursor.getColumnIndexOrThrow("nomeRazao")));
        empresa.setPrefixo(   cursor.getString(cursor.getColumnIndexOrThrow("prefixo")));
        empresa.setCnpj(      cursor.getString(cursor.getColumnIndexOrThrow("cnpj")));
        // aliquotaDesconto becomes the user's maximum discount for that company.
        empresa.setDescontoMaximoDoUsuario(cursor.getDouble(cursor.getColumnIndexOrThrow("aliquotaDesconto")));
        // idLocal is the value salvar wrote from getIDLocalVendedor.
        empresa.setIDLocalVendedor(cursor.getInt(cursor.getColumnIndexOrThrow("idLocal")));

        return empresa;

    }

    /**
     * Deletes rows instead of dropping the tables, so the schema remains and salvar can run
     * straight after. Both deletes share one transaction, so either both tables are cleared or
     * neither is.
     */
    @Override
    public void apagarTabela() {

        getWritableDatabase().beginTransaction();

        try {

            getWritableDatabase().delete(TABELAUSUARIO, null, null);
            getWritableDatabase().delete(TABELAUSUARIOEMPRESA, null, null);
            getWritableDatabase().setTransactionSuccessful();

            Auditoria.registrar(getNome(), "Limpou tabela usuario", EnumAuditoria.LOG);

        }
        finally {
            getWritableDatabase().endTransaction();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase bd) {

        if (bd == null)
            bd = this.getWritableDatabase();

        // The user table script runs before the link table script. If reading the first one
        // throws, the second is never attempted and the error is logged.
        try            {
            byFile(R.raw.createusuario, bd);
            byFile(R.raw.createvendedorempresa, bd);
        } catch (IOException erro) {
            Auditoria.registrar(getNome(), "onCreate", erro, EnumAuditoria.AVISOERRO);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase bd, int versaoAtual, int versaoNova) {
        Auditoria.registrar(getNome(), "OnUpgrade não implementado", EnumAuditoria.LOG);
    }

    @Override
    public String getNome() {
        return "UsuarioDAO";
    }

}
