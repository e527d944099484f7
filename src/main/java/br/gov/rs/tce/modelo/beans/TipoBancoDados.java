/*
 * Maps a database product name or a numeric code to one of two shared instances, oracle and derby.
 * The constructor is private, so these are the only instances. Equality and hashing go by the
 * numeric code alone, so results from either valueOf can be compared directly.
 */
package br.gov.rs.tce.modelo.beans;

public class TipoBancoDados {

	private Integer _codigo; 
	private String _nome;

	private static final String NOME_ORACLE_DB = "oracle";
	private static final int ID_ORACLE_DB = 1;
	public static final TipoBancoDados ORACLE_DB = new TipoBancoDados(ID_ORACLE_DB, NOME_ORACLE_DB);
		
	private static final int ID_DERBY_DB = 2;
	private static final String NOME_DERBY_DB = "derby";
	public static final TipoBancoDados DERBY_DB = new TipoBancoDados(ID_DERBY_DB, NOME_DERBY_DB);
	
	public static final String DEFAULT_DATABASE_NAME = NOME_ORACLE_DB;
	
	private TipoBancoDados(int codigo, String nome) {
		this._codigo = codigo;
		this._nome = nome;
	}
	
	public static TipoBancoDados valueOf(String productName) {
		TipoBancoDados tipoDB = null;
		if(productName == null){
			throw new IllegalArgumentException("Tipo de Banco de dados não pode ser vazio: " + productName);
		}
		
		// Matching is a case-insensitive substring test, and oracle is tried first, so a name
		// containing both words yields ORACLE_DB. A name containing neither word throws instead of
		// returning null.
		if(productName.toLowerCase().indexOf(NOME_ORACLE_DB) > -1){
			tipoDB = ORACLE_DB;
		}
		else if(productName.toLowerCase().indexOf(NOME_DERBY_DB) > -1){
			tipoDB = DERBY_DB;	
		}
		else{
			throw new IllegalArgumentException("Tipo de Banco de dados não reconhecido: " + productName);
		}
		return tipoDB;
	}
	
	public static TipoBancoDados valueOf(int codigo) {
		TipoBancoDados tipoDB = null;
		switch (codigo) {
		case ID_ORACLE_DB:
			tipoDB = ORACLE_DB;
			break;
		case ID_DERBY_DB:
			tipoDB = DERBY_DB;
			break;
		default:
			// Any code other than the two private ids is rejected the same way as an unknown name.
			throw new IllegalArgumentException("Tipo de Banco de dados não reconhecido: " + codigo);
		}
		return tipoDB;
	}
	
	public boolean equals(Object obj) {
		if(!(obj instanceof TipoBancoDados))
			return false;
		TipoBancoDados tp2 = (TipoBancoDados)obj;
		// Only the code is compared; the name plays no part, and hashCode follows the same rule.
		return tp2._codigo.intValue() == this._codigo.intValue();
	}
	
	public int hashCode() {
		return _codigo.hashCode();
	}

	public String getNome() {
		return this._nome;
	}
	
}
