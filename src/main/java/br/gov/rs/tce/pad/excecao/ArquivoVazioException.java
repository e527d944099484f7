/*
 * Empty-file import error wrapping a blank Exception with no message.
 */
package br.gov.rs.tce.pad.excecao;

public class ArquivoVazioException extends ImportacaoException{

	public ArquivoVazioException(){
		super(new Exception());
	}
}
