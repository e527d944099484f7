/*
 * Validates a CPF field, passing the check to ValidacaoCampoHelper and setting the message shown
 * on failure.
 */
package br.gov.rs.tce.commons.validacao.jsf;

import br.gov.rs.tce.commons.validacao.ValidacaoCampoHelper;

/**
 * Validador JSF para validação de CPF
 */
public class CpfValidator extends TceAbstractValidator {
    
    @Override
    public boolean validaValor(Object value) {
        this.setMensagemDefault("O CPF digitado é inválido");
        // The value must be a Number.
        return ValidacaoCampoHelper.validateCPF((Number)value);
    }    
}
