/*
 * Runtime verification error built from a root cause alone, or from a MensagensPAD key with
 * optional arguments and cause; the key-only form passes null arguments. GeraAjuda catches and
 * skips it during rule lookup.
 */
package br.gov.rs.tce.pad.excecao;

public class VerificacaoException extends PADRuntimeException {
    public VerificacaoException(Throwable rootCause) {
        super(rootCause);
    }
    
    public VerificacaoException(String chaveMens) {
        super(MensagensPAD.class, chaveMens, null);
    }
    
    public VerificacaoException(String chaveMens, Object[] args) {
        super(MensagensPAD.class, chaveMens, args);
    }
    
    public VerificacaoException(String chaveMens, Object[] args, 
                                Exception rootCause) {
        super(MensagensPAD.class, chaveMens, args, new Exception[] { rootCause });
    }
}
