package br.gov.rs.tce.pad.excecao;

/**
 * Exceção a ser lançada quando o número máximo de erros for alcançado.
 * 
 */
public class NumeroMaximoErrosException extends NumeroMaximoMensagemException {
	
	/**
	 * Only narrows the type, so callers can tell an error limit apart from the other message
	 * limits.
	 */
	public NumeroMaximoErrosException(String tipoMensagem, int quantidade){
		super(tipoMensagem, quantidade);
		
	}
	
}
