/*
 * Unchecked error for identical source and destination, carrying only a message.
 */
package br.gov.rs.tce.pad.excecao;

public class OrigemEDestinoIdenticosException extends RuntimeException{

	private static final long serialVersionUID = 1L;
	
	public OrigemEDestinoIdenticosException(String message) {
        super(message);
    }

}
