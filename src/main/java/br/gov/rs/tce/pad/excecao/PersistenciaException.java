/*
 * Persistence error that either wraps a cause or is formatted from a caller-given MensagensPAD key
 * and arguments, optionally nesting a cause.
 */
package br.gov.rs.tce.pad.excecao;

public class PersistenciaException extends PADRuntimeException {

    public PersistenciaException(Throwable t) { 
        super(t);
    }

    public PersistenciaException(String mensagem, Object[] args) {
        super(MensagensPAD.class, mensagem, args);
    }

    public PersistenciaException(String mensagem, Object[] args, Exception e) {
        super(MensagensPAD.class, mensagem, args, new Exception[] {e});
    }        
}
