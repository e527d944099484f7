/*
 * Runtime PAD exception that only wraps a root cause.
 */
package br.gov.rs.tce.pad.excecao;

public class SegurancaException extends PADRuntimeException {
    public SegurancaException(Throwable rootCause) {
        super(rootCause);
    }
}
