/*
 * Validates an email field through ValidacaoCampoHelper and supplies the failure message that the
 * base class shows.
 */
package br.gov.rs.tce.commons.validacao.jsf;

import br.gov.rs.tce.commons.validacao.ValidacaoCampoHelper;

/**
 * Validador JSF para validação de Email
 */
public class EmailValidator extends TceAbstractValidator {
  
    public boolean validaValor(Object value) {
        this.setMensagemDefault("O email digitado é invalido");
        // Expects the submitted value as a String.
        return ValidacaoCampoHelper.validateEmail((String)value);
        
    }
}
