/*
 * Checked exception, unlike its runtime siblings, so callers must catch or declare it; built from
 * a message, a cause, or both.
 */
package br.gov.rs.tce.pad.excecao;

public class TransferenciaException extends Exception {

    public TransferenciaException(final String msg, final Exception cause) {
        super(msg, cause);
    }

    public TransferenciaException(final String msg) {
        super(msg);
    }

    public TransferenciaException(final Exception cause) {
        super(cause);
    }
}
