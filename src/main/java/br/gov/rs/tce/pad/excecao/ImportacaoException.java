package br.gov.rs.tce.pad.excecao;

/**
 * Classe generica que agrupa todas as excecoes lancadas no 
 * processo de importacao.
 * Util para tratamento generico das excecoes no Controlador
 */
public class ImportacaoException extends PADRuntimeException {
	
	/**
	 * Chosen only when the static type is PADRuntimeException. It rewraps the cause under
	 * ERRO_GENERICO_IMPORTACAO with the cause's message as {0}. Any other exception goes to the
	 * Throwable constructor instead.
	 */
	public ImportacaoException(PADRuntimeException e) {
	    super(MensagensPAD.ERRO_GENERICO_IMPORTACAO, 
	            new Object[] {e.getMessage()}, new Exception[] {e});
	}
	
	
	public ImportacaoException(Exception e) { 
		super(e);
	}
	
	public ImportacaoException(String mensagem) { 
		super(mensagem);
	}
	
	public ImportacaoException(String mensagem, Object[]args) { 
		super(mensagem, args);
	}
	
	/**
	 * The single cause is wrapped in a one-element nested array.
	 */
	public ImportacaoException(String mensagem, Object[]args, Exception e) { 
		super(mensagem, args, new Exception[] {e});
	}
}
