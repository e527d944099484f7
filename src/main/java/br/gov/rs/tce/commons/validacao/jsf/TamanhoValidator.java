package br.gov.rs.tce.commons.validacao.jsf;

/**
 * Validador JSF para validação de tamanho de STRING
 * 
 * Permite validar tamanho máximo e mínimo de string, através do
 * atributo:
 * <ul>
 *  <li><code>tamanhoMinimo</code> - Valida tamanho minimo</li>
 *  <li><code>tamanhoMaximo</code> - Valida tamanho máximo</li>
 * </ul>
 * 
 * 
 * Caso não sejam declarados os atributos acima, o validador irá 
 * exibir mensagem informando sobre o erro.
 */
public class TamanhoValidator extends TceAbstractValidator {
   
  
    @Override
    public boolean validaValor(Object value) {
        // The message uses the component id and stays in place for both the minimum and the
        // maximum failure.
        this.setMensagemDefault("O tamanho do campo "+this.component.getId()+" fora dos limites");
        
        //valor nulo é tratado como string vazia
        if (value == null){
            value = "";
        }
        
        //pega o tamanho máximo e minimo
        String minimo = (String)this.getComponent().getAttributes().get("tamanhoMinimo");
        String maximo = (String) this.getComponent().getAttributes().get("tamanhoMaximo");
        
        //valida tamanho minimo
         if (minimo != null) {
             // Both attributes are read as strings, so a non-numeric value throws
             // NumberFormatException here.
             int min = Integer.valueOf(minimo);
             if (value.toString().length() < min) {
                 //validação falhou
                 return false;
             }
             
         }
         
         //valida tamanho maximo
         if (maximo != null) {
             int max = Integer.valueOf(maximo);
             if (value.toString().length() > max) {
                 //validação falhou
                 return false;
             } 
         }
        
        // This check runs after the bounds, so a field with neither attribute always fails with a
        // configuration message.
        if((minimo == null) && (maximo == null) ) {
            this.setMensagemDefault("Validador de tamanho declarado, mas não foi declarado minimo nem máximo.");
            return false;
        } 
         
        //passou por todas as validações, então retorna true
        return true;
    }
        
          
}
