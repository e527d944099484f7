/*
 * Configuration error; every constructor formats CONFIGURACAO_INVALIDA with one {0} value and
 * nests the cause when one is given.
 */
package br.gov.rs.tce.pad.excecao;

public class ConfiguracaoException extends PADRuntimeException {

	/**
	 * Uses the cause's own message as {0}.
	 */
	public ConfiguracaoException(Exception e) {
		super(MensagensPAD.CONFIGURACAO_INVALIDA, 
				new Object[] { e.getMessage() }, new Exception[] {e});
	}

	public ConfiguracaoException(String mensagem, Exception e) {
		super(MensagensPAD.CONFIGURACAO_INVALIDA, 
				new Object[] { mensagem }, new Exception[] {e});
	}
	
	public ConfiguracaoException( String descricao ){
		super( MensagensPAD.CONFIGURACAO_INVALIDA, new Object[] {descricao} );
	}
	
}
