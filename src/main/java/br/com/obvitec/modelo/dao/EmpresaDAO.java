/*
 * Copies Empresa objects into the Empresa table and reads them back. salvarTodos writes a whole
 * list with the given ids in one transaction, and salvar inserts one record and stores the
 * generated row id on it. getEmpresaPorPrefixo and listar query rows through popularEmpresa. Both
 * save methods log their elapsed time through Auditoria.registrarTempoGasto even when they fail,
 * and their exceptions reach the caller after the transaction ends.
 */
package br.com.obvitec.modelo.dao;

import Modelo.Sincronizacao.Empresa.Empresa;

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

public class EmpresaDAO extends BancoManager
{

	private static final String NOMETABELA = "Empresa";

	public EmpresaDAO(Context context) {
		super(context,InfoBaseDeDados.NOMEBASEDEDADOS, InfoBaseDeDados.VERSAO);
	}

	/**
	 * Inserts all records inside one transaction, so a thrown exception rolls back every insert of
	 * the batch. An insert that fails by returning -1 without throwing does not stop the loop.
	 * Returns true whenever no exception escapes, and an empty list commits an empty transaction.
	 */
	public boolean salvarTodos(ArrayList<Empresa> empresas)
	{
		Calendar dataHoraInicial = Calendar.getInstance();
		try{
			getWritableDatabase().beginTransaction();
			for(Empresa empresa : empresas) {
				ContentValues valuesEmpresa = new ContentValues();
				valuesEmpresa.put("idEmpresa", empresa.getID());
				valuesEmpresa.put("nomeRazao", empresa.getNomeRazao());
				valuesEmpresa.put("prefixo", empresa.getPrefixo());
				valuesEmpresa.put("cnpj", empresa.getCnpj());
				// The user's maximum discount is stored in the aliquotaDesconto column.
				valuesEmpresa.put("aliquotaDesconto", empresa.getDescontoMaximoDoUsuario());
				getWritableDatabase().insert(NOMETABELA, null, valuesEmpresa);
			}
			getWritableDatabase().setTransactionSuccessful();
		}finally{
			getWritableDatabase().endTransaction();
			Auditoria.registrarTempoGasto("Salvar todas empresas", dataHoraInicial);
		}
		return true;
	}
	
	/**
	 * prefixo must not be null, since trim() is called on it. A blank value such as "  " drops the
	 * WHERE clause, so the first row of the whole table is returned. Otherwise it returns the
	 * first row whose prefixo matches, bound as a parameter, or null when nothing matches.
	 */
	public Empresa getEmpresaPorPrefixo(String prefixo)
	{
		Empresa empresa = null;
		String sql = "SELECT * FROM " + NOMETABELA + " ";
		String[] argumentos = null;
		if(!prefixo.trim().equals("")) {
			sql += "WHERE prefixo = ?";
			argumentos = new String[]{prefixo};
		}
		Cursor cursor = getReadableDatabase().rawQuery(sql,argumentos);
		if(cursor.moveToNext())
			empresa = popularEmpresa(cursor);
		cursor.close();
		return empresa;
	}

	public ArrayList<Empresa> listar()
	{
		String sql = "SELECT * FROM " + NOMETABELA + " ";
		Cursor cursor = getReadableDatabase().rawQuery(sql,null);
		ArrayList<Empresa> empresas = new ArrayList<>();
		while(cursor.moveToNext())
			empresas.add(popularEmpresa(cursor));
		cursor.close();
		return empresas;
	}

	/**
	 * Reads cnpj, prefixo, nomeRazao and aliquotaDesconto from the current row. The id column is
	 * not read, so the returned object keeps whatever ID a new Empresa starts with.
	 */
	public Empresa popularEmpresa(Cursor cursor) {
		Empresa empresa = new Empresa();
		empresa.setCnpj(cursor.getString(cursor.getColumnIndexOrThrow("cnpj")));
		empresa.setPrefixo(cursor.getString(cursor.getColumnIndexOrThrow("prefixo")));
		empresa.setNomeRazao(cursor.getString(cursor.getColumnIndexOrThrow("nomeRazao")));
		empresa.setDescontoMaximoDoUsuario(cursor.getDouble(cursor.getColumnIndexOrThrow("aliquotaDesconto")));
		return empresa;
	}

	@Override
	public void apagarTabela() {
		getWritableDatabase().beginTransaction();
		try{
			// Without IF EXISTS, dropping a missing table throws, and the exception leaves this
			// method after endTransaction rolls back.
			getWritableDatabase().execSQL("DROP TABLE " + NOMETABELA);
			getWritableDatabase().setTransactionSuccessful();
			Auditoria.registrar(getNome(), "Limpou tabela empresa", EnumAuditoria.LOG);
		}finally{
			getWritableDatabase().endTransaction();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase bd) {
		// A null argument falls back to the helper's writable database, and an IOException from
		// byFile is logged instead of thrown.
		if(bd == null)
			bd = this.getWritableDatabase();
		try {
			byFile(R.raw.createempresa, bd);
		} catch (IOException e) {
			Auditoria.registrar(getNome(), "onCreate", e, EnumAuditoria.AVISOERRO);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase bd, int versaoAtual, int versaoNova) {
		Auditoria.registrar(getNome(), "OnUpgrade não implementado", EnumAuditoria.LOG);
	}

	@Override
	public String getNome() {
		return "EmpresaDAO";
	}
	
	public boolean salvar(Empresa empresa) {
		Calendar dataHoraInicial = Calendar.getInstance();
		try{
			getWritableDatabase().beginTransaction();

			ContentValues valuesEmpresa = new ContentValues();
			valuesEmpresa.put("nomeRazao", empresa.getNomeRazao());
			valuesEmpresa.put("prefixo", empresa.getPrefixo());
			valuesEmpresa.put("cnpj", empresa.getCnpj());
			valuesEmpresa.put("aliquotaDesconto", empresa.getDescontoMaximoDoUsuario());
			// No idEmpresa is put, so the row gets a generated key. insert returns that row id as
			// a long, or -1 on failure, and it is narrowed to int before being set on the object.
			int idEmpresa = (int) getWritableDatabase().insert(NOMETABELA, null, valuesEmpresa);
			empresa.setID(idEmpresa);

			getWritableDatabase().setTransactionSuccessful();
		}finally{
			getWritableDatabase().endTransaction();				
			Auditoria.registrarTempoGasto("Salvou empresa", dataHoraInicial);
		}
		return true;
	}
}
