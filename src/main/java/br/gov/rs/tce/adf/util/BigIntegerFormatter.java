/*
 * Formats a number as text padded on the left with zeros to the length of the format string, and
 * parses text back into a BigDecimal. The locale is only stored and returned. The FieldPosition
 * and ParsePosition overloads return null.
 */
package br.gov.rs.tce.adf.util;

import java.math.BigDecimal;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;

import oracle.jbo.LocaleContext;
import oracle.jbo.format.FormatErrorException;
import oracle.jbo.format.Formatter;
import oracle.jbo.format.UnknownLocaleException;

public class BigIntegerFormatter extends Formatter{
    private LocaleContext locale;
    
    public BigIntegerFormatter() {
    }

    public StringBuffer format(Object rowData, StringBuffer toAppendTo, 
                               FieldPosition pos) {
        return null;
    }

    public String format(String format, Object rowData) throws FormatErrorException {

        // completa com zeros a esquerda ate o tamanho do formato
        StringBuffer txt = new StringBuffer((((Number)rowData).toString()));

        // Pads on the left until the text is as long as the pattern: 42 with "00000" gives
        // "00042", while text that is already as long or longer is kept as it is.
        while (txt.length() < format.length()){
            txt.insert(0,"0");
        };
        return txt.toString();
    }


    public Object parse(String format, String value) throws ParseException {

        // Text that is not a decimal number throws NumberFormatException from BigDecimal rather
        // than ParseException.
        BigDecimal bd = new BigDecimal(value);
            
        return bd;
    }

    public Object parseObject(String source, ParsePosition pos) {
        return null;
    }

    public void setLocale(LocaleContext localeContext) throws UnknownLocaleException {
        locale = localeContext;
    }

    public LocaleContext getLocale() {
        return locale;
    }
}
