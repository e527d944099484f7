/*
 * Stand-in for the absent data framework: formats dates with a SimpleDateFormat pattern.
 */
package oracle.jbo.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import oracle.jbo.LocaleContext;
import oracle.jbo.common.TypeConverter;

public class DefaultDateFormatter extends Formatter {
    private static final long serialVersionUID = 1L;
    private LocaleContext locale;

    private SimpleDateFormat sdf(String format) {
        SimpleDateFormat f = locale == null ? new SimpleDateFormat(format) : new SimpleDateFormat(format, locale.getLocale());
        f.setLenient(false);
        return f;
    }

    public String format(String format, Object value) throws FormatErrorException {
        if (value == null) {
            return "";
        }
        try {
            return sdf(format).format(TypeConverter.convert(value, java.util.Date.class));
        } catch (RuntimeException e) {
            throw new FormatErrorException(value + ": " + format);
        }
    }

    /** The text as a java.sql.Date. */
    public Object parse(String format, String text) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        return new java.sql.Date(sdf(format).parse(text.trim()).getTime());
    }

    public void setLocale(LocaleContext locale) {
        this.locale = locale;
    }

    public LocaleContext getLocale() {
        return locale;
    }
}
