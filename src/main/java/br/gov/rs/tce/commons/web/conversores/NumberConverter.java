package br.gov.rs.tce.commons.web.conversores;

import java.math.BigDecimal;

/**
 * conversor de numeros em Java Server Faces.
 *
 * Para utilizar esse conversor em um campo de entrada de dados, como ainda não há:
 * 1. Definir no arquivo faces-config-converter.xml, descritor de deployment para os conversores:
 *
 *   <converter>
 *     <converter-id>me.id.of.your.converter</converter-id>
 *     <converter-class>br.gov.rs.tce.commons.web.conversores.NumberConverter</converter-class>
 *   </converter>
 *
 * 2. Utilizar a tag 'f:converter' dentro do campo de entrada de dados como abaixo:
 *
 *   <h:InputText id="sample" label="qualquernumero" >
 *     <f:converter converterId="me.id.of.your.converter"/>
 *   </h:InputText>
 *
 * Utilizar a mesma classe definida nos dois arquivos
 */
public class NumberConverter extends TceAbstractConverter {
  
    /**
     * Converte o numero digitado (String) para BigDecimal.
     *
     * @param value
     * @return Object
     */
    public Object converteValor(Object value) {
        // Null and empty input are returned unchanged, and the abstract converter reads that
        // identity as "no value".
        if(value == null || value.equals("")) return value;
        try {            
            // This parse limits input to the int range, so "99999999999" returns null even though
            // BigDecimal could hold it.
            Integer.parseInt((String)value);
            return new BigDecimal((String)value);
        } catch (NumberFormatException e){
            return null;
        }
    }
   
  
}
