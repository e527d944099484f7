/*
 * Stand-in for the absent data framework: formats numbers with a DecimalFormat pattern (Brazilian
 * separators unless a locale is set).
 */
package oracle.jbo.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import oracle.jbo.LocaleContext;

public class DefaultNumberFormatter extends Formatter {
    private static final long serialVersionUID = 1L;
    private LocaleContext locale;

    private DecimalFormat df(String format) {
        Locale l = locale == null ? new Locale("pt", "BR") : locale.getLocale();
        DecimalFormat f = new DecimalFormat(format, new DecimalFormatSymbols(l));
        f.setParseBigDecimal(true);
        return f;
    }

    /** The value by the pattern; null or blank text is "". */
    public String format(String format, Object value) throws FormatErrorException {
        if (value == null || value.toString().trim().length() == 0) {
            return "";
        }
        try {
            return df(format).format(value instanceof Number ? value : new java.math.BigDecimal(value.toString().trim()));
        } catch (RuntimeException e) {
            throw new FormatErrorException(value + ": " + format);
        }
    }

    /** The text as a BigDecimal. */
    public Object parse(String format, String text) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        java.text.ParsePosition pos = new java.text.ParsePosition(0);
        Object v = df(format).parse(text.trim(), pos);
        if (v == null || pos.getIndex() != text.trim().length()) {
            throw new ParseException(text, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
        }
        return v;
    }

    public void setLocale(LocaleContext locale) {
        this.locale = locale;
    }

    public LocaleContext getLocale() {
        return locale;
    }
}
