/*
 * Validates a numeric field by passing its text form to ValidacaoCampoHelper.
 */
package br.gov.rs.tce.commons.validacao.jsf;

import br.gov.rs.tce.commons.validacao.ValidacaoCampoHelper;

/**
 * Validador JSF para Campos númericos
 */
public class NumberValidator extends TceAbstractValidator {

    public boolean validaValor(Object value) {
        this.setMensagemDefault("O número digitado é inválido");
        // Any value type works, because only its toString text is checked.
        return ValidacaoCampoHelper.validateNumber(value.toString());
        
    }
}
