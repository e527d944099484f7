package br.gov.rs.tce.pad.util;

/**
 * Métodos de acesso a dados de forma genérica.
 *
 */
public final class ServicoPADHelper {

	/**
	 * Nome com o qual o DataControl do PAD é referenciado
	 */
	public static final String NOME_DATACONTROL_PAD = "ServidoPADControl";

	/**
	 * Declaração do construtor.
	 */
	private ServicoPADHelper() {
	}

	/**
	 * This method has no body and returns nothing.
	 */
	public void getServicoPAD() {
	}

}
