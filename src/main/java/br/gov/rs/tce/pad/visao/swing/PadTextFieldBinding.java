/*
 * Binds a Swing text component to one attribute of the current row of a JUIteratorBinding,
 * extending the standard JUTextFieldBinding. When writing to the row it converts by control type:
 * a PadDateField's parsed date becomes a java.sql.Date, a PadFoneField's masked text is stored as
 * it is, and other controls pass the given value through unchanged. The static factory uses this
 * class only outside design time.
 */
package br.gov.rs.tce.pad.visao.swing;

import java.util.Date;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.binding.JUIteratorBinding;
import oracle.jbo.uicli.jui.JUIUtil;
import oracle.jbo.uicli.jui.JUTextFieldBinding;

public class PadTextFieldBinding extends JUTextFieldBinding
{
   /**
    * When true, updateValuesFromRow copies attribute values straight into the binding instead of
    * running the superclass update.
    */
   private boolean dontAdjustEnabled = false;
   /**
    * Control kept so setAttributeInRow can choose its conversion by the control's type.
    */
   private JTextComponent _control   = null;
    
   public PadTextFieldBinding( JTextComponent control,      
                                JUIteratorBinding  iterBinding,
                                String             attrName)
   {
      super(control, iterBinding, attrName);
      
      this._control = control;
      
      if (attrName != null && this._control != null)
      {
         
      }
   }

   /**
    * At runtime this builds the binding on the iterator found by the three names, refreshes the
    * control from the current row and returns the binding's Document model for the control. Design
    * time falls back to the standard factory.
    */
   public static Document createAttributeBinding(JUFormBinding formBinding, 
                                                 JTextComponent control, 
                                                 String voInstanceName, 
                                                 String voIterName, 
                                                 String voIterBindingName, 
                                                 String attrName)
   {
      if (!JUIUtil.inDesignTime())
      {
         PadTextFieldBinding bind = new PadTextFieldBinding((JTextComponent)control, 
                                                            (JUIteratorBinding)formBinding.getRowIterBinding(
                                                               voInstanceName, voIterName, voIterBindingName), 
                                                            attrName);
         bind.refreshControl();
         return (Document)bind.getModelImpl((JUFormBinding)null);
      }
      else
      {
         return JUTextFieldBinding.createAttributeBinding(formBinding, 
                                                          control, 
                                                          voInstanceName, 
                                                          voIterName, 
                                                          voIterBindingName, 
                                                          attrName);
      }
   }

   public void updateValuesFromRow(Row row)
   {
      if (!this.dontAdjustEnabled)
      {
         super.updateValuesFromRow(row);
      }
      else
      {
         int count = this.getAttributeCount();

         // Copies each attribute of the row, by index, into the binding.
         for(int index = 0; index < count; ++index)
         {
            Object value = this.getAttributeFromRow(row, index);
            this.setValueAt(value, index);
         }
      }

   }

    @Override
    public void setAttributeInRow(Row row, AttributeDef def, Object value, boolean handleException)
    {
        Date date = null;
        String fone = null;
        
        // A disabled date field writes nothing, so the row keeps its value. A filled field is
        // converted from its parsed Date to a java.sql.Date through its milliseconds. An empty
        // field passes an empty string.
        if(_control instanceof PadDateField)
        {
            PadDateField dataField = (PadDateField)_control;
            if(!dataField.isEnabled())
            {
                return;
            }
            else if(!dataField.getTextSemMascara().equals(""))
            {
                date = (Date)dataField.getFieldValue();
                super.setAttributeInRow(row, def, new java.sql.Date(date.getTime()), handleException);
            }
            else
                super.setAttributeInRow(row, def, "", handleException);
        }
        else
        
        if(_control instanceof PadFoneField)
        {
            // Phone text keeps its mask characters, e.g. "(51) 3214-5678"; an empty field sets the
            // attribute to null rather than an empty string.
            PadFoneField foneField = (PadFoneField)_control;
            if(!foneField.getTextSemMascara().equals(""))
            {
                fone = (String)foneField.getFieldValue();
                super.setAttributeInRow(row, def, fone, handleException);
            }
            else
                super.setAttributeInRow(row, def, null, handleException);
        }
       else            
           super.setAttributeInRow(row, def, value, handleException);        
    }
    
    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
    {
        super.insertString(offset, text, attributes);
    }
}
