/*
 * Import error for a foreign key that could not be created, naming the source table and columns
 * and the target table and columns.
 */
package br.gov.rs.tce.pad.excecao;

import br.gov.rs.tce.pad.beans.Referencia;

public class ChaveEstrangeiraException extends ImportacaoException {

	public ChaveEstrangeiraException(String tabelaOrigem, String colunasOrigem, String tabelaDestino, String colunasDestino) {
		super(
				MensagensPAD.ERRO_CHAVE_ESTRANGEIRA, new Object[] {  
						tabelaOrigem,
						colunasOrigem,
						tabelaDestino,
						colunasDestino
						}  );
		
	}
	
	/**
	 * Builds the error from a Referencia by joining its target and source column arrays with ", ";
	 * for example, columns {"ANO","COD"} become "ANO, COD".
	 */
	public static final ChaveEstrangeiraException controiExcecao(String tabelaOrigem, Referencia ref){
		StringBuffer colDestinoTxt = new StringBuffer();
		String[] colDestino = ref.getColunasDestino();
		for (int i = 0; i < colDestino.length; i++) {
			colDestinoTxt.append(colDestino[i]);
			// The separator goes only between items, so there is no trailing comma.
			if (i + 1 < colDestino.length)
				colDestinoTxt.append(", ");
		}

		StringBuffer colOrigemTxt = new StringBuffer();
		String[] colOrigem = ref.getColunasOrigem();
		for (int i = 0; i < colOrigem.length; i++) {
			colOrigemTxt.append(colOrigem[i]);
			if (i + 1 < colOrigem.length)
				colOrigemTxt.append(", ");
		}
		
		return new ChaveEstrangeiraException( tabelaOrigem, colOrigemTxt.toString(), ref.getTabelaDestino(), colDestinoTxt.toString() );
	}

}
