/*
 * Missing-terminator import error that keeps the line number, boxed to Long by getLinha.
 */
package br.gov.rs.tce.pad.excecao;

public class FinalizadorException extends ImportacaoException{

	private long _linha;
	
	public FinalizadorException(long linha){
		super(new Exception("Finalizador não encontrado!"));
		_linha = linha;
	}

	public Long getLinha() {
		return _linha;
	}

}
