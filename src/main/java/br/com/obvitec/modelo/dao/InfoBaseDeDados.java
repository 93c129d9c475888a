package br.com.obvitec.modelo.dao;

/**
 * The DAO constructors repeat these values as literals, so keep both in step.
 */
public class InfoBaseDeDados {
	
	/**
	 * Nome da base de dados em si
	 */
	public static final String NOMEBASEDEDADOS = "FORCADEVENDAMOVEL";
	
	/**
	 * Versão da base de dados.
	 */
	public static final int VERSAO = 2;
}
