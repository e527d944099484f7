/*
 * Import error for a primary key that could not be created, naming the table and its key columns
 * as one comma-separated text.
 */
package br.gov.rs.tce.pad.excecao;

public class ChavePrimariaException extends ImportacaoException {

	public ChavePrimariaException(String tabela, String colunasPK) {
		super( 
				MensagensPAD.ERRO_CHAVE_PRIMARIA, 
				new Object[] { tabela, colunasPK} );
	}
	
	/**
	 * Joins the columns before building the error; for example, {"ANO","ID"} gives "ANO, ID".
	 */
	public static ChavePrimariaException constroiExcecao(String tabelaOrigem, String[] colunasPK ){
		StringBuffer colunas = new StringBuffer();
		for (int i = 0, l = colunasPK.length; i < l; i++) {
			colunas.append( colunasPK[i] );
			if( (i+1) < colunasPK.length)
				colunas.append(", ");
		}
		return new ChavePrimariaException(tabelaOrigem,colunas.toString());
	}
}
