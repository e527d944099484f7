/*
 * Validates an RG field through ValidacaoCampoHelper and supplies the failure message.
 */
package br.gov.rs.tce.commons.validacao.jsf;

import br.gov.rs.tce.commons.validacao.ValidacaoCampoHelper;

/**
 * Validador JSF para RG
 */
public class RgValidator extends TceAbstractValidator {
 
    public boolean validaValor(Object value) {
        // Shown on failure when the component declares no mensagemValidacao attribute.
        this.setMensagemDefault("O RG digitado é inválido");        
        return ValidacaoCampoHelper.validateRG((String)value);
    }
}
