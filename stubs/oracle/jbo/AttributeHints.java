/*
 * Stand-in for the absent data framework: label, tooltip and format of an attribute, read from
 * the message bundle of its view or entity (keys <Attribute>_LABEL, _TOOLTIP, _FMT_FORMAT,
 * _FMT_FORMATTER, _DISPLAYWIDTH, _DISPLAYHEIGHT, _CONTROLTYPE).
 */
package oracle.jbo;

public interface AttributeHints {
    String getLabel(LocaleContext locale);

    String getTooltip(LocaleContext locale);

    String getFormat(LocaleContext locale);

    String getFormatter(LocaleContext locale);

    int getDisplayWidth(LocaleContext locale);

    int getDisplayHeight(LocaleContext locale);

    String getControlType(LocaleContext locale);

    /** The value as text, through the formatter and format when the hints give them. */
    String getFormattedAttribute(AttributeList row, LocaleContext locale);

    /** Text typed by the user turned into a value of the attribute's type. */
    Object parseFormattedAttribute(String text, LocaleContext locale);
}
