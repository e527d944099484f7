/*
 * Runtime error for an invalid field, carrying a plain message text.
 */
package br.gov.rs.tce.pad.excecao;

public class CampoInvalidoException extends PADRuntimeException {
	
    public CampoInvalidoException(String msg) { 
        super(msg);
    }
}
