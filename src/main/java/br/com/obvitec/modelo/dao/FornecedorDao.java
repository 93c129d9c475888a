/*
 * Writes Fornecedor records into the Fornecedor table and lists them ordered by name. salvarTodos
 * saves a list in one transaction and stores each record's company prefix, taken from its Empresa.
 * getFornecedores maps every row back through popular, which puts that prefix onto the returned
 * record's Empresa. Unlike the other DAOs here, onUpgrade reruns the creation step.
 */
package br.com.obvitec.modelo.dao;

import Modelo.Sincronizacao.Produto.Fornecedor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.obvitec.R;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class FornecedorDao extends BancoManager {

	private static final String TABELA = "Fornecedor";
	
	public FornecedorDao(Context context) {
		super(context, InfoBaseDeDados.NOMEBASEDEDADOS, InfoBaseDeDados.VERSAO);
	}

	@Override
	public String getNome() {
		return "FornecedorDao";
	}

	@Override
	public void onCreate(SQLiteDatabase bd) {
		if(bd == null)
			bd = this.getWritableDatabase();
		try {
			byFile(R.raw.createfornecedor, bd);
		} catch (IOException e) {
			Auditoria.registrar(getNome(), "onCreate", e, EnumAuditoria.AVISOERRO);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase bd, int versaoAtual, int versaoNova) {
		// Passes the given database to onCreate so the creation script runs again on a version
		// change.
		this.onCreate(bd);
		Auditoria.registrar(getNome(), "Chamando o OnCrete no OnUpgrade", EnumAuditoria.LOG);
	}

	@Override
	public void apagarTabela() {
		getWritableDatabase().beginTransaction();
		try{
			// Throws if the table does not exist, and the transaction is then ended without being
			// marked successful.
			getWritableDatabase().execSQL("DROP TABLE " + TABELA);
			getWritableDatabase().setTransactionSuccessful();
			Auditoria.registrar(getNome(), "Limpou tabelas fornecedores", EnumAuditoria.LOG);
		}finally{
			getWritableDatabase().endTransaction();
		}
	}


	/**
	 * Each record must return a non-null getEmpresa(). idFornecedor is not written, so its value
	 * comes from the table. A thrown exception rolls back the whole batch, and the elapsed time is
	 * logged either way.
	 */
	public boolean salvarTodos(ArrayList<Fornecedor> fornecedores) {
		Calendar dataHoraInicial = Calendar.getInstance();
		try {
			getWritableDatabase().beginTransaction();
			for(Fornecedor fornecedor : fornecedores) {
				ContentValues valuesFornecedor = new ContentValues();
				valuesFornecedor.put("nomeRazao", fornecedor.getNomeRazao());
				valuesFornecedor.put("prefixo", fornecedor.getEmpresa().getPrefixo());
				valuesFornecedor.put("fornecedor_idLocal", fornecedor.getIDLocal());
				getWritableDatabase().insert(TABELA, null, valuesFornecedor);
			}
			getWritableDatabase().setTransactionSuccessful();
		}finally{
			getWritableDatabase().endTransaction();
			Auditoria.registrarTempoGasto("Salvar todos os fornecedores", dataHoraInicial);
		}
		return true;
	}

	public ArrayList<Fornecedor> getFornecedores() {
		ArrayList<Fornecedor> fornecedores;
		// FORNECEDOR and NomeRazao differ in case from the names used elsewhere, which SQLite
		// matches case-insensitively.
		String sql = "SELECT idFornecedor, fornecedor_idLocal, nomeRazao, prefixo " +
				"FROM " +
				"FORNECEDOR " +
				"ORDER BY NomeRazao ASC";

		fornecedores = new ArrayList<>();
		Cursor cursor = getReadableDatabase().rawQuery(sql,null);
		while(cursor.moveToNext())
			fornecedores.add(popular(cursor));
		cursor.close();

		return fornecedores;
	}

	/**
	 * Relies on getEmpresa() returning a non-null object for a new Fornecedor, because the prefix
	 * is set on that Empresa and not on the supplier itself.
	 */
	private Fornecedor popular(Cursor cursor) {
		Fornecedor fornecedor = new Fornecedor();
		fornecedor.setID(cursor.getInt(cursor.getColumnIndexOrThrow("idFornecedor")));
		fornecedor.setIDLocal(cursor.getInt(cursor.getColumnIndexOrThrow("fornecedor_idLocal")));
		fornecedor.setNomeRazao(cursor.getString(cursor.getColumnIndexOrThrow("nomeRazao")));
		fornecedor.getEmpresa().setPrefixo(cursor.getString(cursor.getColumnIndexOrThrow("prefixo")));

		return fornecedor;
	}

}
