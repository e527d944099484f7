/*
 * Validates a telephone field through ValidacaoCampoHelper, after the base validate has stored the
 * component and a default message.
 */
package br.gov.rs.tce.commons.validacao.jsf;

import br.gov.rs.tce.commons.validacao.ValidacaoCampoHelper;

/**
 * Validador JSF para validação de Telefone
 */
public class TelefoneValidator extends TceAbstractValidator {
    
    @Override    
    public boolean validaValor(Object value) {    
        // Overrides the default that the base validate set.
        this.setMensagemDefault("O telefone foi digitado incorretamente");
        return ValidacaoCampoHelper.validateTelefone((String)value);        
    }
}
