/*
 * Signals a cancelled load; the reason fills {0} of the CARGA_CANCELADA text, optionally with the
 * causing exception nested.
 */
package br.gov.rs.tce.pad.excecao;

public class CargaCanceladaException extends PADRuntimeException {
	
	
	public CargaCanceladaException(String motivo) {
		super(MensagensPAD.class, MensagensPAD.CARGA_CANCELADA, new Object[] { motivo });
	}

	public CargaCanceladaException(String motivo, Exception nested) {
		super(MensagensPAD.class, MensagensPAD.CARGA_CANCELADA, new Object[] { motivo }, new Exception[] {nested});

	}


}
