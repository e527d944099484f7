/*
 * Base formatted text field with a fixed small font, a maximum length, an optional format and
 * mask, and a nested plain document. That document trims input to the maximum and can force upper
 * or lower case. setMaxLenght pushes the limit into the document only when the field's document is
 * a PadPlainDocument, so subclasses that install one keep the two in step. Subclasses supply
 * getTextSemMascara.
 */
package br.gov.rs.tce.pad.visao.swing;

import br.gov.rs.tce.pad.excecao.PADRuntimeException;

import java.awt.Font;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

 
public abstract class PadAbstractField extends JFormattedTextField {
	public static final byte NORMAL = 0;
	public static final byte LOWERCASE = 1;
	public static final byte UPPERCASE = 2;
	/**
	 * Characters treated as mask separators by containsSeparateSimbol, which does a linear scan
	 * over these five.
	 */
	private char[] maskSeparateSimbols = {'\\', '/', '-', '(', ')'};
	private int _maxLenght = 30;
	private Format _format = null;
	private MaskFormatter maskedit;
	
	public PadAbstractField() {
		super();
		setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
	}
	
	public PadAbstractField(NumberFormat format) {
		super(format);
		setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
	}
	
	public PadAbstractField(AbstractFormatter formatter) {
		super(formatter);
		setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
	}

	public int getMaxLenght() {
		return _maxLenght;
	}
	
	/**
	 * If no PadPlainDocument is installed yet, the limit is only stored; the document keeps its
	 * own value until this method is called again.
	 */
	public void setMaxLenght(int lenght) {
		_maxLenght = lenght;
		if (getDocument() instanceof PadPlainDocument) {
			((PadPlainDocument)getDocument()).setMaxLength(_maxLenght);
		}
	}

	public Format getFormat() {
		return _format;
	}

	public void setFormat(Format format) {
		_format = format;
	}
	
	public MaskFormatter getMaskEdit() {
		return maskedit;
	}
	
	public void setMaskEdit(MaskFormatter maskedit) {
		this.maskedit = maskedit;
	}
	public abstract String getTextSemMascara();
	
	protected boolean containsSeparateSimbol(char chr) {
		boolean exists = false;
		for (int index = 0; index < maskSeparateSimbols.length; index++) {
			if (chr == maskSeparateSimbols[index]) {
				exists = true;
				break;
			}
		}
		return exists;
	}

	class PadPlainDocument extends PlainDocument {
        private static final long serialVersionUID = 1L;

		/**
		 * Stays at 10 until setMaxLength is called; the no-argument constructor also passes 10.
		 */
		private int maxLength = 10;
		private byte caseRestriction = PadAbstractField.NORMAL;
		
		public PadPlainDocument(int maxLen) {
			super();
			this.setMaxLength(maxLen);
		}
		
		public PadPlainDocument() {
			this(10);
		}
		
		public int getMaxLength() {
			return maxLength;
		}
		
		public void setMaxLength(int i) {
			maxLength = i;
		}
				
			
		public byte getCaseRestriction() {
			return caseRestriction;
		}
		
		/**
		 * An unknown value leaves the current restriction unchanged; the exception is created and
		 * printed, not thrown to the caller.
		 */
		public void setCaseRestriction(byte i) {
			if (i != NORMAL && i != UPPERCASE && i != LOWERCASE)
				try {
					throw new PADRuntimeException("This case restriction " +
                        i + " not is accept.");
				} catch (PADRuntimeException e) {					
					e.printStackTrace();
				}
			else
				caseRestriction = i;
		}
		
		private String ajustCaseRestrictionString(String str) {
			if (getCaseRestriction() == UPPERCASE)
				return str.toUpperCase();
			else if (getCaseRestriction() == LOWERCASE)
				return str.toLowerCase();
			else
				return str;
		}
		
		private int getTotalLength(String str) {
			return getLength() + str.length();
		}

		/**
		 * Input that fits is inserted whole, otherwise only the part that fits. For example, with
		 * maxLength 10 and 7 characters present, inserting "abcdef" keeps "abc"; at exactly 10
		 * characters nothing is inserted. The case restriction applies to whatever is inserted.
		 */
		public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
			if (str == null) {
				return;
			} else if ((getTotalLength(str) <= maxLength)) {
				super.insertString(
						offset,
						ajustCaseRestrictionString(str),
						attr);
			} else if (!(getLength() == getMaxLength())) {
				String newStr = str.substring(0, (maxLength - getLength()));
				super.insertString(
						offset,
						ajustCaseRestrictionString(newStr),
						attr);
			}
		}
		
		protected void insertUpdate(AbstractDocument.DefaultDocumentEvent chng, AttributeSet attr) {
			super.insertUpdate(chng, attr);
		}	
	}
}
