/*
 * Validation error built on oracle.jbo's ValidationException, either from a message and error code
 * (with an empty argument array when none is given) or from a MensagensPAD key and arguments.
 */
package br.gov.rs.tce.pad.excecao;

import oracle.jbo.ValidationException;

public class ValidacaoException extends ValidationException {

    public ValidacaoException(String msg, String errorCode) {
        super(msg, errorCode, new Object[0]);
    }

    public ValidacaoException(String msg, String errorCode, Object[] args) {
        super(msg, errorCode, args);
    }
    
    public ValidacaoException(String chaveMens, Object[] args) {
        super(MensagensPAD.class, chaveMens, args);
    }
}
