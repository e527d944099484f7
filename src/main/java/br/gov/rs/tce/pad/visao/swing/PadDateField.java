/*
 * Provides a masked Swing date entry field. The constructor turns a SimpleDateFormat pattern into
 * a MaskFormatter mask. Key and focus listeners limit typing to digits and install the mask again
 * on empty fields. An InputVerifier parses the text strictly when focus tries to leave, and on
 * failure it shows a modal warning and keeps focus in the field. The stripped text from
 * getTextSemMascara drives each decision, and empty stripped text means no date. getFieldValue
 * parses the full displayed text with the same non-lenient format and returns a Date when that
 * parse succeeds, otherwise null.
 */
package br.gov.rs.tce.pad.visao.swing;

import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.text.MaskFormatter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PadDateField extends PadAbstractField
{
    private static final long serialVersionUID = 1L;
    /**
     * Mask string built by the constructor, kept so getValue can recognise text that is still just
     * the bare mask; it stays null if MaskFormatter rejects the mask.
     */
    private String _maskFormat   = null;
    /**
     * Message shown by mostraAviso when verification fails; it is null when the one-argument
     * constructor is used.
     */
    private String _errorMessage = null;
    
    /**
     * Holds the pattern given to the constructor, set non-lenient so out-of-range fields such as
     * day 31 in a 30-day month fail to parse instead of rolling over into the next month.
     */
    private SimpleDateFormat _dateformat;
    
    /**
     * Pattern letters looked up by the constructor's binarySearch; a mask character whose search
     * result is -1 is copied literally, and any other result turns it into the digit slot '#'.
     */
    private char[] _simbols = 
    {
        'G', 'y', 'M', 'w', 'W', 'D', 'd', 'F',
        'E', 'a', 'H', 'k', 'K', 'h', 'm', 's',
        'S', 'z', 'Z'
    };
    private static Log log = LogFactory.getLog(PadDateField.class);
    
    public PadDateField(String mask)
    {
        this(mask, null);
    }
    
    public PadDateField(String mask, String errorMessage)
    {
        // The formatter passed to the superclass is fetched back through getFormatter and stored
        // as the mask edit, so the mask set later applies to this field's own formatter.
        super(new MaskFormatter());
        this.addFocusListener  (new DateFocusListener());
        this.addKeyListener    (new DateKeyListener());
        
        // Configura a mensagem de erro da classe
        _errorMessage = errorMessage;
        this.setInputVerifier(new PadDateInputVerifier());
        
        this.setMaskEdit((MaskFormatter)this.getFormatter());
        this.setDateFormat(new SimpleDateFormat(mask));
        this.getDateFormat().setLenient(false);
        
        // '_' marks unfilled positions; getTextSemMascara drops it, so a field showing only
        // placeholders and separators counts as empty.
        this.getMaskEdit().setPlaceholderCharacter('_');
        
        StringBuffer newMask  = new StringBuffer();
        char[]       temp     = mask.toCharArray();
        
        for (int i=0; i < temp.length; i++)
        {
            int p = Arrays.binarySearch(_simbols, temp[i]);
            if (p == -1)
                newMask.append(temp[i]);
            else
                newMask.append('#');
        }
        
        // A rejected mask is only logged, which leaves the field without a mask and _maskFormat
        // null.
        try
        {
            this.getMaskEdit().setMask(newMask.toString());
            _maskFormat = newMask.toString();
        }
        catch (ParseException e)
        {
            log.error(e.toString());
        }        
    }
    
    /**
     * Returns null when the stripped text is empty; otherwise it parses the full displayed text,
     * separators included, and returns the Date, or null if parsing throws.
     */
    public Object getFieldValue()
    {
        String text          = null;
        String textSemMascara= null;
        Object date          = null;
        
        textSemMascara = this.getTextSemMascara();
        text           = this.getText();
        
        if ( textSemMascara != null )
        {
            if ( !textSemMascara.equals("") )
            {
                try
                {
                    date = _dateformat.parse(text);
                }
                catch (ParseException e)
                {
                    new Date();
                }
            }
        }
        
        return date;
    }
    
    /**
     * Returns null for empty text or text identical to the stored mask string, an empty string
     * when only placeholders and separators remain, and the formatter's value otherwise.
     */
    public Object getValue()
    {
    	Object value   = null;
    	
        if (this.getText() != null)
        {
        	String text           = this.getText();
        	String textSemMascara = this.getTextSemMascara();
        	
        	if (!text.equals("") && !text.equals(_maskFormat))
        	{
        		if (textSemMascara.equals(""))
        		{
        			value = "";
        		}
        		else
        		{
        			value = super.getValue();
        		}
        	}
        }
        return value;
    }

    public void setPlaceholderCharacter(char chr)
    {
        this.getMaskEdit().setPlaceholderCharacter(chr);
    }

    /**
     * @param dateformat the dateformat to set
     */
    public void setDateFormat(SimpleDateFormat dateformat)
    {
        this._dateformat = dateformat;
    }

    /**
     * @return the dateformat
     */
    public SimpleDateFormat getDateFormat()
    {
        return _dateformat;
    }
    
    /**
     * Shows a modal warning over the wizard form with _errorMessage as its text and a single Ok
     * button; the chosen option is not used afterwards.
     */
    private void mostraAviso()
    {
        int option                   = 1;
        Object[] options             = {"    Ok    "};   

        option = JOptionPane.showOptionDialog
                (PadWizardHelper.getInstance().getForm(),        // the parent that the dialog blocks
                 _errorMessage,								     // the dialog message
                 "Aviso de Verificação",                   	  // the title of the dialog window
                 JOptionPane.YES_NO_OPTION,                      // option type
                 JOptionPane.WARNING_MESSAGE,                    //message type
                 null,                                           // optional icon, use null to use the default icon
                 options,                                        // options string array, will be made into buttons
                 options[0]                                      // option that should be made into a default button
                 );        
    }
    
    /**
     * Non-empty text is set while invalid edits are temporarily allowed, so a value that does not
     * fit the mask is still accepted; the caret then moves to the start, and strict mask editing
     * is restored for typing. Null or empty text goes straight to the superclass.
     */
    public void setText(String t)
    {
        if (t != null && !t.equals(""))
        {
            this.getMaskEdit().setAllowsInvalid(true);
            super.setText(t);
            this.setCaretPosition(0);
            this.getMaskEdit().setAllowsInvalid(false);
        }
        else
        {
            super.setText(t);
        }
    }

    @Override
    public void setEditable(boolean enabled)
    {
    	// Disabling clears the text before editing is turned off; enabling leaves the text
    	// unchanged.
    	if (!enabled)
    	{
    		this.setText("");
    	}
        super.setEditable(enabled);
    }

    /**
     * Filters typed characters: digits, backspace and delete pass, and anything else beeps and is
     * consumed so it never reaches the document.
     */
    class DateKeyListener extends KeyAdapter
    {
        public void keyTyped(KeyEvent e)
        {
            char c     = e.getKeyChar();
            Object obj = e.getSource();
            // Delete on a field with no stripped text installs the mask formatter again, so the
            // mask is shown once more.
            if (c == KeyEvent.VK_DELETE)
            {
                if (PadDateField.this.getTextSemMascara() == null || PadDateField.this.getTextSemMascara().equals(""))
                    if(obj instanceof PadDateField)
                        ((MaskFormatter)((PadDateField)obj).getFormatter()).install((PadDateField)obj);
            }
            
            if (!(Character.isDigit(c) || c == KeyEvent.VK_BACK_SPACE || c == KeyEvent.VK_DELETE) || c == KeyEvent.VK_SPACE)
            {
                PadDateField.this.getToolkit().beep();
                e.consume();
            }
            // When the selection covers the whole text, the formatter is installed again on the
            // field, as focus gain does for an empty field.
            if (PadDateField.this.getSelectedText() != null)
                if(PadDateField.this.getSelectedText().equalsIgnoreCase(PadDateField.this.getText()))
                    if(obj instanceof PadDateField)
                        ((MaskFormatter)((PadDateField)obj).getFormatter()).install((PadDateField)obj);
        }
    }

    class DateFocusListener implements FocusListener
    {
        /**
         * A field with content selects all its text, so the next keystrokes replace the date. An
         * empty field instead gets its formatter installed again so the mask appears. The cast on
         * the first branch assumes the event source is a PadDateField.
         */
        public void focusGained(FocusEvent e)
        {
            Object obj = e.getSource();
            // if o textField não estiver vazio então selecione todos os caracteres
            if (PadDateField.this.getTextSemMascara() != null && !PadDateField.this.getTextSemMascara().equals(""))
            {
            	PadDateField text = (PadDateField) obj; 
            	text.selectAll();
            }
            else if(obj instanceof PadDateField)
                ((MaskFormatter)((PadDateField)obj).getFormatter()).install((PadDateField)obj);
        }

        public void focusLost(FocusEvent e)
        {
        }
    }

    /**
     * Builds the text without mask characters by dropping every placeholder and every character
     * that containsSeparateSimbol reports. For example, "12/0_/____" with '/' reported becomes
     * "120". The result is empty for a field that holds only placeholders and separators.
     */
    public String getTextSemMascara()
    {
        StringBuffer newText = null;
        char         placeHolder;
        String       text    = getText();
        if (text != null)
        {
            newText = new StringBuffer();
            for (int index = 0; index < text.length(); index++)
            {
                placeHolder = getMaskEdit().getPlaceholderCharacter();
                char chr    = text.charAt(index);
                if (chr != placeHolder)
                {
                    if (!containsSeparateSimbol(chr))
                        newText.append(chr);
                }
            }
        }
        return newText.toString();
    }
    
    
    /**
     * Checks the field when focus tries to leave it; empty stripped text is always accepted.
     */
    class PadDateInputVerifier extends InputVerifier
    {
        public PadDateInputVerifier()
        {
            super();
        }
    
        @Override
        public boolean verify(JComponent input)
        {
            Date date         = null;
            
            boolean ok            =  true;
            PadDateField field            = (PadDateField) input;
            JFormattedTextField.AbstractFormatter formatter        = field.getMaskEdit();
            String text          = field.getText();
            String textSemMascara= field.getTextSemMascara();
            
            if ( textSemMascara != null )
            {
                if( !textSemMascara.equals("") )
                {
                    if ( formatter != null )
                    {
                        try
                        {
                            // The ParsePosition must reach the end of the text. With a pattern
                            // such as dd/MM/yyyy, partially filled input like "12/0_/____"
                            // therefore fails, and a date followed by extra characters is refused
                            // as well.
                            ParsePosition pos = new ParsePosition(0);
                            date = _dateformat.parse(text, pos);
                            if (date == null || pos.getIndex() != text.length())
                                throw new ParseException(text, pos.getIndex());
                            ok   = true;
                        }
                        catch (ParseException pe)
                        {
                            ok = false;
                        }
                    }
                }
                else
                	ok = true;
            }
            return ok;
        }
        
        /**
         * On failure the verifier is detached while the modal warning is shown, so the focus
         * movement caused by the dialog does not run verification again; it is then re-attached.
         * Returning false keeps focus in the field.
         */
        public boolean shouldYieldFocus(JComponent input)
        {
            boolean teste = verify(input);
            if ( !teste )
            {
                input.setInputVerifier(null);
                PadDateField.this.mostraAviso();
                input.setInputVerifier(this);
            }
            return teste;
        }
    }
}
