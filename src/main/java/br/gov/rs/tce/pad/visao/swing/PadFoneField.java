/*
 * Provides a masked Swing field for telephone numbers, using a space as placeholder. Stripping
 * parentheses, hyphens and spaces yields the digits that verify checks: they must parse as a long,
 * and the part after ')' must have at least seven characters. The focus listener added by the
 * mask-string constructors runs this check when focus leaves. A failure shows a warning, asks for
 * focus back and clears the field. getFieldValue returns the full displayed text with its mask
 * characters, or an empty string for an empty field.
 */
package br.gov.rs.tce.pad.visao.swing;

import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.text.MaskFormatter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PadFoneField extends PadAbstractField
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Guarda a mascara do campo
     */
    private String _maskFormat             = null;
    
    /**
     * Guarda a mensagem de erro que será apresentada
     * na saída do foco do campo, caso a informação
     * esteja fora do padrão da máscara.
     */
    private String _errorMessage           = null;
    
    /**
     * Guarda o formatador que formata o campo de acordo com a mascara
     */
    private MaskFormatter _foneFormat      = null;
    
    private static Log log = LogFactory.getLog(PadFoneField.class);
    
    /**
     * Cria um campo com a mascara inserida
     * 
     * @param mask
     */
    public PadFoneField(String mask)
    {
        this(mask, null);
    }
    
    /**
     * Cria um campo com os parâmetros especificados
     * @param mask máscara do campo
     * @param errorMessage mensagem de erro configurada
     */
    public PadFoneField(String mask, String errorMessage)
    {
        // The superclass formatter is fetched back and stored as the mask edit; the mask string is
        // applied to it after the placeholder is set.
        super(new MaskFormatter());
        this.addFocusListener        ( new FoneFocusListener() );
        if ( mask == null )
            mask = this._maskFormat;
        _errorMessage = errorMessage;
        
        this.setMaskEdit((MaskFormatter)this.getFormatter());
        
        try
        {
            this.setFoneFormat(new MaskFormatter(mask));           
        }
        catch (ParseException e)
        {
            log.error(e.toString());
        }
        
        // With a space placeholder, an empty field shows blank slots, which getTextSemMascara
        // treats as empty once spaces are removed.
        this.getMaskEdit().setPlaceholderCharacter(' ');
        
        // A rejected mask is only logged, leaving _maskFormat null.
        try
        {
            this.getMaskEdit().setMask(mask);
            _maskFormat = mask;
        }
        catch (ParseException e)
        {
            log.error(e.toString());
        }        
    }
    
    /**
     * Cria um campo com as configurações inseridas.
     * 
     * @param maskFormatter formatação do campo
     */
    public PadFoneField(MaskFormatter maskFormatter)
    {
        // Only passes the formatter on: no focus listener, mask edit, error message or mask string
        // is set here, so verification on focus loss does not run for fields built this way.
        super(maskFormatter);
    }
    
    /**
     * Returns the displayed text with its mask characters, e.g. "(51) 3214-5678", when digits
     * remain after stripping, and a new empty string when none do.
     */
    public Object getFieldValue()
    {
        String text          = null;
        String textSemMascara= null;
        String fone          = null;
        
        textSemMascara = this.getTextSemMascara();
        text           = this.getText();
        
        if ( textSemMascara != null )
        {
            if ( !textSemMascara.equals("") )
            {
                fone = text;
            }
            else
                fone = new String();
        }
        
        return fone;
    }
    
    /**
     * Returns null for empty text or text equal to the mask string, an empty string when only mask
     * characters remain, and the formatter's value otherwise.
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
     * @param foneFormat the foneFormat to set
     */
    public void setFoneFormat(MaskFormatter foneFormat)
    {
        this._foneFormat = foneFormat;
    }

    /**
     * @return the foneFormat
     */
    public MaskFormatter getFoneFormat()
    {
        return 
        _foneFormat;
    }
    
    private void mostraAviso()
    {
        int option                   = 1;
        Object[] options             = {"    Ok    "};   

        option = JOptionPane.showOptionDialog
                (PadWizardHelper.getInstance().getForm(),       // the parent that the dialog blocks
                 _errorMessage,								   // the dialog message
                 "Aviso de Verificação",                   	  // the title of the dialog window
                 JOptionPane.YES_NO_OPTION,                      // option type
                 JOptionPane.WARNING_MESSAGE,                    //message type
                 null,                                           // optional icon, use null to use the default icon
                 options,                                        // options string array, will be made into buttons
                 options[0]                                      // option that should be made into a default button
                 );        
    }
    
    /**
     * Non-empty text is set while invalid edits are temporarily allowed, so text that does not fit
     * the mask is still accepted; the caret then returns to the start, and strict editing is
     * restored.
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
    	// Disabling clears the text before editing is turned off.
    	if (!enabled)
    	{
    		this.setText("");
    	}
    	else
    	{
    	    if ( this.getMaskEdit() != null )
    	    {
    	        if ( this.getMaskEdit().getMask() != null )
    	        {
    	            if(this.getMaskEdit().getMask().equals(""))
    	            {
    	            }
    	        }
    	    }            
    	}
        super.setEditable(enabled);
    }

    
    class FoneFocusListener implements FocusListener
    {
        public void focusGained(FocusEvent e)
        {
            Object obj = e.getSource();
            String textoSemMascara = PadFoneField.this.getTextSemMascara();
            if (textoSemMascara != null && !textoSemMascara.equals(""))
            {
            	PadFoneField text = (PadFoneField) obj;
            	text.selectAll();
            }
            else if(obj instanceof PadFoneField)
                ((MaskFormatter)((PadFoneField)obj).getFormatter()).install((PadFoneField)obj);
        }

        /**
         * A failed check shows the warning first, then asks for focus back and clears the text, so
         * the number is re-entered from an empty field.
         */
        public void focusLost(FocusEvent e)
        {
            PadFoneField text = (PadFoneField)e.getSource();
            boolean teste = verify(text);
            if (!teste)
            {
                PadFoneField.this.mostraAviso();
                text.requestFocusInWindow();
                text.setText("");
            }
        }
    }
    
        /**
         * Accepts empty stripped text. Otherwise the digits must parse as a long, and the text
         * after ')' must be at least 7 characters long, hyphen included. For "(51) 3214-5678" that
         * part is "3214-5678", 9 characters, so it passes. "(51) 321-4" leaves "321-4", 5
         * characters, so it fails.
         */
        public boolean verify(JComponent input)
        {
            long   fone          = 0;
            boolean ok            =  true;
            PadFoneField field            = (PadFoneField) input;
            JFormattedTextField.AbstractFormatter formatter   = field.getMaskEdit();
            field.getText();
            String textSemMascara= field.getTextSemMascara();
            
            if ( textSemMascara != null )
            {
                if( !textSemMascara.equals("") )
                {
                    if ( formatter != null )
                    {
                        try
                        {
                            
                            fone  = Long.valueOf(textSemMascara);
                            ok    = true;
                        }
                        catch (Exception pe)
                        {
                            ok = false;
                        }
                        if(field.getTextSemMascaraSemDDD().length() < 7)
                            ok = false;
                    }
                }
                else
                	ok = true;
            }
            return ok;
        }
        
      
    
    /**
     * Retorna o texto do campo sem os caracteres da máscara.
     */
    @Override
    public String getTextSemMascara()
    {
        String text = getText();
        // Blank text and the literal empty-mask rendering both count as empty.
        if (text.trim().equals("") || text.equals("(  )        ")) 
            return (new String(""));
        
        // Parentheses and hyphens become spaces, and all spaces are then removed, so "(51)
        // 3214-5678" yields "5132145678".
        String fone = text.replace('(',' ')
        							  .replace(')',' ')
        							  .replace('-',' ')
		;								  
        
        fone = fone.replaceAll(" ","").trim();
        
        // A leftover non-digit, or a run of digits too long for a long, makes the parse fail. The
        // message shown later is then replaced with a numeric-only message, and the stripped text
        // is still returned.
        try
        {
        	Long.parseLong(fone);
        } catch (NumberFormatException e)
        {
        	this._errorMessage = new String("Campo telefone deve ser preenchido somente com valores numéricos.");
        }
        
        return fone;
    }
    
    /**
     * Removes spaces and returns what follows the first ')'; with no ')', indexOf gives -1 and the
     * whole spaceless text is returned.
     */
    public String getTextSemMascaraSemDDD()
    {
        String text = getText().replaceAll(" ","").trim();
        return text.substring(text.indexOf(')')+1);
    }
}
