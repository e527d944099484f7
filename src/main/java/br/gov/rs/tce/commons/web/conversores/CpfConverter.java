package br.gov.rs.tce.commons.web.conversores;

import java.math.BigDecimal;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Conversor de CPF.
 * <p>
 *
 * O método <code>getAsString</code> irá transformar o número retirado do banco de dados para o formato
 * de CPF padrão.
 *
 * Para utilizar esse conversor em um campo de entrada de dados, como ainda não há:
 * 1. Definir no arquivo faces-config-converter.xml, descritor de deployment para os conversores:
 *
 *   <converter>
 *     <converter-id>br.gov.rs.tce.common.web.CpfConverter</converter-id>
 *     <converter-class>br.gov.rs.tce.commons.web.conversores.CpfConverter</converter-class>
 *   </converter>
 *
 * 2. Utilizar a tag 'f:converter' dentro do campo de entrada de dados como abaixo:
 *
 *   <h:InputText id="sample" label="anyvalue" >
 *     <f:converter converterId="br.gov.rs.tce.common.web.CpfConverter"/>
 *   </h:InputText>
 *
 * Utilizar a mesma classe definida nos dois arquivos
 * 
 * 
 */
public class CpfConverter implements Converter {
  
    /**
     * Converte o numero digitado (String) para o valor salvo no banco (BigDecimal).
     *
     * @param context
     * @param component
     * @param value
     * @return Object
     */
    public Object getAsObject(FacesContext context, UIComponent component,
                              String value) {  
        
        // Dots and hyphens are stripped, so "123.456.789-09" becomes 12345678909. Empty text
        // gives no value; any other character fails the conversion.
        String cpf = value.replaceAll("\\.","");
        cpf = cpf.replaceAll("-","");
        try {
            return new BigDecimal(cpf);
        } catch (NumberFormatException e){
            if (cpf.trim().length() == 0) {
                return null;
            }
            throw new ConverterException(e);
        }
    }

   
   /**
    * Converte o numero do banco de dados para um valor no formato padrão de CPF.
    * 
    * @param context
    * @param component
    * @param value
    * @return String
    */
    public String getAsString(FacesContext context, UIComponent component,
                              Object value) {
        String cpf = null;
        // A non-empty string is formatted directly. An empty string gives a null result and is
        // shown as empty.
        if (value instanceof String && !value.equals(""))
        {
            cpf = formataCpf(value.toString());
        }
        else if (!"".equals(value))
        {
            BigDecimal cpfNumber = (BigDecimal)value;
            // Zero or null gives a null result, so an unset CPF is shown as empty.
            if (cpfNumber != null && cpfNumber.longValue() != 0)
            {
              cpf = formataCpf(cpfNumber.toString());
            }
        }
        
        return cpf;
    }

    /**
     * Formata um número de CPF no formato padrão.
     *
     * @param cpf
     * @return String
     */
    private String formataCpf(String cpf) {
      // Eleven zeros are prepended so that the last eleven digits always exist. For example,
      // 1234567 becomes "000.012.345-67".
      cpf = "00000000000"+cpf;
      int size = cpf.length();
      return cpf.substring(size-11,size-8)+"."+cpf.substring(size-8,size-5)+"."+cpf.substring(size-5,size-2)+"-"+cpf.substring(size-2,size);
    }
}
