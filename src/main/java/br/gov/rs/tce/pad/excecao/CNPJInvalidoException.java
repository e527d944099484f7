/*
 * Invalid-CNPJ format error that records data type 6 and the offending value.
 */
package br.gov.rs.tce.pad.excecao;

public class CNPJInvalidoException extends FormatoInvalidoException{
	
	public CNPJInvalidoException(Object valor, Object[] args) {
		super(MensagensPAD.class, 6, MensagensPAD.CNPJ_INVALIDO, args);
		// Needed because super received MensagensPAD.class as its value.
		_valor = valor;
	}

	public CNPJInvalidoException(Object valor, Object[] args, Exception excecao) {
		super(MensagensPAD.class, 6, args, excecao);		
		_valor = valor;
	}

}
