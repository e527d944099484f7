package br.gov.rs.tce.pad.visao.swing;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Campo de edição para armazenar valores, no formato inserido na classe
 * DecimalFormat, ou seja, são caracteres numéricos separados pelos
 * caracteres '.' e/ou ',', conforme o esquema implementado no formato.
 */
public class PadDecimalField extends PadAbstractNumberField
{
    private static final long   serialVersionUID = 1L;
    /**
     * Holds the last value parsed by getFieldValue.
     */
    private double value;

    /**
     * Cria um campo com mascara, de acordo com o Locale padrão do sistema
     */
    public PadDecimalField()
    {
        this(Locale.getDefault());
    }
    
    /**
     * Cria um campo com mascara, de acordo com o Locale informado
     * 
     */
    protected PadDecimalField(Locale locale)
    {
        this(NumberFormat.getInstance(locale));
    }
    
    /**
     * Cria um campo com a mascara e súas propriedades de exibição.
     * 
     * @param format mascara do campo
     */
    public PadDecimalField(String format)
    {
        this(new DecimalFormat(format));

        /*
         * Informa o InputVerifier do componente para validá-lo
         * como campo Decimal ao sair do foco
         */
        this.setInputVerifier(new PadAbstractNumberField.PadNumberInputVerifier());
    }

    /**
     * Cria um campo com a mascara e suas propriedades de exibição.
     * 
     * @param value mascara do campo
     */
    protected PadDecimalField(NumberFormat value)
    {
        super(value);
    }

    /**
     * Valid only when the whole text parses with this field's DecimalFormat. The cast requires a
     * DecimalFormat, which NumberFormat.getInstance does not guarantee for every locale.
     */
    @Override
    public boolean processFormat()
    {
        boolean valorOk = true;
        try
        {
            String texto = this.getText();
            ParsePosition pos = new ParsePosition(0);
            Number numero = ((DecimalFormat)this.getFormat()).parse(texto, pos);
            if (numero == null || pos.getIndex() != texto.length())
            {
                throw new ParseException(texto, pos.getIndex());
            }
            new Double(this.value);
        }
        catch (ParseException pe)
        {
            valorOk = false;
        }
        
        return valorOk;
    }

    /**
     * Text that fails to parse yields 0.0 instead of an error, so an invalid entry cannot be told
     * apart from zero.
     */
    public Object getFieldValue()
    {
        try
        {
            Number number = ((DecimalFormat)this.getFormat()).parse(this.getText());
            value = number.doubleValue();
            return new Double(value);
        }
        catch (ParseException pe)
        {
            return new Double(0.0);
        }
    }
    
    public void setFieldValue(Object value)
    {
        this.setValue((Object) value);
    }

    /**
     * No mask characters are stripped; grouping and decimal separators stay in the returned text.
     */
    @Override
    public String getTextSemMascara()
    {
        return this.getText();
    }
}
