package br.gov.rs.tce.commons.web.conversores;

import java.math.BigDecimal;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Conversor de Cnpj.
 * <p>
 *
 * O método <code>getAsString</code> devolve o número retirado do banco de dados como texto,
 * sem aplicar formatação.
 *
 * Para utilizar esse conversor em um campo de entrada de dados, como ainda não há:
 * 1. Definir no arquivo faces-config-converter.xml, descritor de deployment para os conversores:
 *
 *   <converter>
 *     <converter-id>br.gov.rs.tce.common.web.CnpjConverter</converter-id>
 *     <converter-class>br.gov.rs.tce.commons.web.conversores.CnpjConverter</converter-class>
 *   </converter>
 *
 * 2. Utilizar a tag 'f:converter' dentro do campo de entrada de dados como abaixo:
 *
 *   <h:InputText id="sample" label="anyvalue" >
 *     <f:converter converterId="br.gov.rs.tce.common.web.CnpjConverter"/>
 *   </h:InputText>
 *
 * Utilizar a mesma classe definida nos dois arquivos
 *
 */
public class CnpjConverter implements Converter {
    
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
        // Dots, hyphens and slashes are stripped, so "12.345.678/0001-90" becomes
        // "12345678000190".
        String cpf = value.replaceAll("\\.", "");
        cpf = cpf.replaceAll("-", "");
        cpf = cpf.replaceAll("/", "");
        try {
            return new BigDecimal(cpf);
        } catch (NumberFormatException e) {
            // Empty text gives no value; other non-numeric text fails the conversion, so the field
            // is marked invalid with a conversion message. A null value throws before this point.
            if (cpf.trim().length() == 0) {
                return null;
            }
            throw new ConverterException(e);
        }
    }
    
    
    /**
     * Converte o numero do banco de dados para texto, sem formatação.
     *
     * @param context
     * @param component
     * @param value
     * @return String
     */
    public String getAsString(FacesContext context, UIComponent component,
                              Object value) {
        // The value is returned without formatting, so leading zeros are lost once stored as a
        // number. A null value, as in a new record, is shown as empty.
        return value == null ? "" : value.toString();
    }
}
