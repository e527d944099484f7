/*
 * Checked exception carrying a message and the underlying exception as its cause.
 */
package br.gov.rs.tce.util.exception;

public class EncodingException extends Exception {

    public EncodingException() {
    }

    public EncodingException(String mensagem, Exception e) {
        super(mensagem, e);
    }
}
