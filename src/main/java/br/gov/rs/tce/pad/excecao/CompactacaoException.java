/*
 * (De)compression runtime error built from a message key and arguments, optionally with a cause.
 */
package br.gov.rs.tce.pad.excecao;

public class CompactacaoException extends PADRuntimeException {

	public CompactacaoException(String msg, Object[] args,Exception e) {
		super(msg, new Object[]{args}, new Exception[]{e});
	}
	
	public CompactacaoException(String msg, Object[] args) {
		super(msg, new Object[]{args});
		
	}
}
