/*
 * Validates a name field through ValidacaoCampoHelper.
 */
package br.gov.rs.tce.commons.validacao.jsf;

import br.gov.rs.tce.commons.validacao.ValidacaoCampoHelper;

/**
 * Validador JSF para validação de Nome
 */
public class NomeValidator extends TceAbstractValidator {

  
    public boolean validaValor(Object value) {
        // Set before the check, so it replaces the base default message.
        this.setMensagemDefault("O nome não foi preenchido corretamente");
        return ValidacaoCampoHelper.validateNome((String)value);
        
    }
    
    
}
