package br.gov.rs.tce.assdigital.excecao;

/**
 * Representa uma excecao lancada por alguma funcionalidade relacionada a assinatura digital e criptografia.
 *
 */
public class AssinaturaDigitalException extends Exception {

	private static final long serialVersionUID = 1L;

	public AssinaturaDigitalException(String mensagem) {
		super(mensagem);
	}
	
	/**
	 * Keeps the original I/O or security failure as the cause, so callers catch one checked type
	 * and can still see what failed underneath.
	 */
	public AssinaturaDigitalException(String mensagem, Throwable excecao) {
		super(mensagem, excecao);
	}
	
}
