/*
 * Runtime error from MensagensPAD key 10028, with the given text as its only argument.
 */
package br.gov.rs.tce.pad.excecao;

public class SenhaInvalidaException extends PADRuntimeException {
    public SenhaInvalidaException(String msg) {
        super(MensagensPAD.class, "10028", new Object[]{msg});
    }
}
