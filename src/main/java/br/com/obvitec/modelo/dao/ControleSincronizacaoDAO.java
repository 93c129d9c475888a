/*
 * Stores and reads sync-run records in the ControleSincronizacao table of the shared database.
 * salvar inserts one record, while listar, getUltima and getUltimaValida query rows and map each
 * one through popular. The dataHora column holds text written by
 * UtilData.converterCalendarDataHoraFormatadaUSA and parsed back by
 * UtilData.converterDataHoraParaCalendarUSA, and sucesso holds 1 or 0. Table setup goes through
 * onCreate, which hands a raw resource to byFile, and removal goes through apagarTabela.
 */
package br.com.obvitec.modelo.dao;

import Modelo.Sincronizacao.Conexao.ControleSincronizacao;

import Util.UtilData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.obvitec.R;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

public class ControleSincronizacaoDAO extends BancoManager
{
	private static final String NOMETABELA = "ControleSincronizacao";

	public ControleSincronizacaoDAO(Context context) {
		super(context,InfoBaseDeDados.NOMEBASEDEDADOS, InfoBaseDeDados.VERSAO);
	}
	
	/**
	 * Returns every row in the order SQLite yields them, as a new list that is empty when the
	 * table has no rows.
	 */
	public ArrayList<ControleSincronizacao> listar()
	{
		ArrayList<ControleSincronizacao> controles = new ArrayList<>();
		String sql = "SELECT * FROM ControleSincronizacao ";
		Cursor cursor = getReadableDatabase().rawQuery(sql,null);
		while(cursor.moveToNext())
		{
			controles.add(popular(cursor));
		}
		cursor.close();
		return controles;
	}
	
	/**
	 * Maps the cursor's current row, so the caller must already have moved the cursor onto a row.
	 * A missing idControleSincronizacao, sucesso or tempoUtilizado column throws
	 * IllegalArgumentException to the caller.
	 */
	public ControleSincronizacao popular(Cursor cursor) {
		ControleSincronizacao controleSincronizacao = new ControleSincronizacao();
		controleSincronizacao.setID(cursor.getInt(cursor.getColumnIndexOrThrow("idControleSincronizacao")));
		// A missing or unparseable dataHora is logged and leaves dataHora unset, so the rest of
		// the row is still read.
		try {
			controleSincronizacao.setDataHora(UtilData.converterDataHoraParaCalendarUSA(cursor.getString(cursor.getColumnIndexOrThrow("dataHora"))));
		} catch (IllegalArgumentException | ParseException e) {
			Auditoria.registrar(getNome(), "apagarTabela", e, EnumAuditoria.AVISOERRO);
		}
		// Any stored value other than 1 reads as false, so both 0 and 2 give false.
		controleSincronizacao.setSucesso(cursor.getInt(cursor.getColumnIndexOrThrow("sucesso")) == 1);
		controleSincronizacao.setTempoUtilizado(cursor.getString(cursor.getColumnIndexOrThrow("tempoUtilizado")));
		return controleSincronizacao;
	}

	@Override
	public void apagarTabela(){

		// IF EXISTS lets this run when the table is already gone, and any SQLException is logged
		// instead of thrown.
		String ddl = "DROP TABLE IF EXISTS " + NOMETABELA;
		try{
			getWritableDatabase().execSQL(ddl);
		}catch(SQLException ex){
			Auditoria.registrar(getNome(), "apagarTabela", ex, EnumAuditoria.AVISOERRO);
		}
		
	}

	@Override
	public void onCreate(SQLiteDatabase bd) {
		// A null argument falls back to the helper's writable database.
		if(bd == null)
			bd = this.getWritableDatabase();
		try {
			byFile(R.raw.createcontrolesincronizacao, bd);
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
		return "ControleSincronizacaoDAO";
	}

	public boolean salvar(ControleSincronizacao controleSincronizacao) {
		// Runs the creation step on the writable database before each insert.
		this.onCreate(getWritableDatabase());
		try{
			getWritableDatabase().beginTransaction();
			ContentValues controleSinc = new ContentValues();
			controleSinc.put("dataHora", UtilData.converterCalendarDataHoraFormatadaUSA(controleSincronizacao.getDataHora()));
			// The boolean is stored as 1 or 0, which popular and getUltimaValida read back by
			// testing against 1.
			controleSinc.put("sucesso", controleSincronizacao.isSucesso());
			controleSinc.put("tempoUtilizado", controleSincronizacao.getTempoUtilizado());
			getWritableDatabase().insert(NOMETABELA, null, controleSinc);
			getWritableDatabase().setTransactionSuccessful();
		}catch(Exception e){
			Auditoria.registrar(getNome(), "Salvar,", e, EnumAuditoria.AVISOERRO);
			return false;
		}finally{
			getWritableDatabase().endTransaction();
		}
		return true;
	}

	/**
	 * Returns the row with the largest idControleSincronizacao, whatever its outcome, or null when
	 * the table is empty.
	 */
	public ControleSincronizacao getUltima() {
		String sql = "SELECT * FROM " +
				NOMETABELA +
				" ORDER BY idControleSincronizacao DESC " +
				"LIMIT 1;";
		Cursor cursor = getReadableDatabase().rawQuery(sql,null);
		ControleSincronizacao controle = cursor.moveToNext() ? popular(cursor) : null;
		cursor.close();
		return controle;
	}

	/**
	 * Works like getUltima but only over rows with sucesso = 1. With id 5 failed and id 4
	 * succeeded, it returns id 4, and it returns null if no row succeeded.
	 */
	public ControleSincronizacao getUltimaValida() {
		String sql = "SELECT * FROM " +
				NOMETABELA +
				" WHERE " +
				"SUCESSO = 1 " +
				"ORDER BY idControleSincronizacao DESC " +
				"LIMIT 1;";
		Cursor cursor = getReadableDatabase().rawQuery(sql,null);
		ControleSincronizacao controle = cursor.moveToNext() ? popular(cursor) : null;
		cursor.close();
		return controle;
	}

}
