package br.gov.rs.tce.commons.validacao.jsf;

/**
 * Validador JSF 
 * Utilizado para validar campos não nulos
 * 
 */
public class NotNullValidator extends TceAbstractValidator {
    
    @Override
    public boolean validaValor(Object value) {
         // This is the only check here, so a null value fails and an empty string passes.
         this.setMensagemDefault("Deve ser informado um valor para o campo");
        return value != null;
    }
    
    
}
