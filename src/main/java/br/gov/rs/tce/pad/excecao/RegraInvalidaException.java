/*
 * Rule error formatted from a caller-chosen MensagensPAD key, either with the rule as {0} or with
 * no arguments at all.
 */
package br.gov.rs.tce.pad.excecao;

public class RegraInvalidaException extends PADRuntimeException {

    
    public RegraInvalidaException(String codigoMensagem, String regra) {
        super(MensagensPAD.class, codigoMensagem, new Object[] { regra });
    }
    
    public RegraInvalidaException(String codigoMensagem) {
        super(MensagensPAD.class, codigoMensagem, new Object[] {});
    }
    
    
}
