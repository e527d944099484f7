/*
 * Stand-in for the absent data framework: turns attribute values into text with a format
 * pattern and back; the message bundles name the formatter class and its pattern.
 */
package oracle.jbo.format;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

import oracle.jbo.LocaleContext;

public abstract class Formatter extends Format {
    private static final long serialVersionUID = 1L;

    public abstract String format(String format, Object value) throws FormatErrorException;

    public abstract Object parse(String format, String text) throws ParseException;

    public abstract void setLocale(LocaleContext locale) throws UnknownLocaleException;

    public abstract LocaleContext getLocale();

    public StringBuffer format(Object value, StringBuffer toAppendTo, FieldPosition pos) {
        return toAppendTo.append(value);
    }

    public Object parseObject(String source, ParsePosition pos) {
        pos.setIndex(source.length());
        return source;
    }
}
