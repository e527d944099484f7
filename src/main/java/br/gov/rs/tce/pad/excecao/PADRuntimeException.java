/*
 * Base runtime exception of the application. Every constructor forwards to TCEException, supplying
 * MensagensPAD as the message bundle unless another bundle class is given, together with the
 * message key, its arguments and any nested causes. getProductCode is final and returns "PAD" for
 * all subclasses.
 */
package br.gov.rs.tce.pad.excecao;

import br.gov.rs.tce.comuns.excecao.TCEException;

public class PADRuntimeException extends TCEException {

    public static final String CODIGO_PRODUTO = "PAD";

    /**
     * Default bundle for the constructors that have no bundleClass parameter.
     */
    private static final Class BUNDLE_CLASS = MensagensPAD.class;

    public PADRuntimeException(Throwable t) {
        super(t);
    }

    
    public PADRuntimeException(String message, Object[] args) {
        super(BUNDLE_CLASS, message, args);
    }
    
    
    public PADRuntimeException(String message, Object[] args, Exception[] nested) {
        super(BUNDLE_CLASS, message, args, nested);
    }
    
    
    public PADRuntimeException(String message, Object[] args, TCEException[] nested) {
        super(BUNDLE_CLASS, message, args, nested);
    }
    
    
    public PADRuntimeException(Class bundleClass, String message, Object[] args) {
        super(bundleClass, message, args);
    }
    

    public PADRuntimeException(Class bundleClass, String message, Object[] args, Exception[] nested) {
        super(bundleClass, message, args, nested);
    }
    
    
    public PADRuntimeException(Class bundleClass, String message, Object[] args, TCEException[] nested) {
        super(bundleClass, message, args, nested);
    }    
    
    /**
     * Passes the text straight to TCEException, with no bundle or arguments.
     */
    public PADRuntimeException(String message) { 
        super(message);
    }
    
    @Override
    public final String getProductCode() {
        return CODIGO_PRODUTO;
    }
}
