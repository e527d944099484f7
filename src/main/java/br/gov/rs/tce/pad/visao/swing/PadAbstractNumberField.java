/*
 * Base number field that keeps its own NumberFormat with grouping on. It installs a
 * PadNumberDocument whose length limit is the length of the format pattern, and leaves
 * processFormat to subclasses. The nested input verifier lets focus move on only when
 * processFormat returns true.
 */
package br.gov.rs.tce.pad.visao.swing;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public abstract class PadAbstractNumberField extends PadAbstractField {

	private NumberFormat format;
	
	public PadAbstractNumberField(NumberFormat format) {
		super(format);
		setFormat(format);
		((NumberFormat)getFormat()).setGroupingUsed(true);
		this.setDocument(new PadNumberDocument());
		
		// The format is cast to DecimalFormat, so the one passed in must be one. The pattern
		// "#,##0.00" gives a limit of 8 characters, which setMaxLenght places on the document.
		this.setMaxLenght(((DecimalFormat)format).toPattern().length());		
		((PadNumberDocument)getDocument()).setMaxLength(((PadNumberDocument)getDocument()).getMaxLength());
	}
	
	/**
	 * This overload is the one the constructor calls, so the base class's own format field stays
	 * unset and getFormat returns the value stored here.
	 */
	public void setFormat(NumberFormat format) {
		this.format = format;
	}
	
	public Format getFormat() {
		return format;
	}
	
	public abstract boolean processFormat();

	class PadNumberInputVerifier extends InputVerifier {	
		public PadNumberInputVerifier() {
		}

		public boolean verify(JComponent input) {
			boolean ok = true;
			ok = processFormat();
			return ok;
		}
	}



	class PadNumberDocument extends PadAbstractField.PadPlainDocument {
        private static final long serialVersionUID = 3258134673832949305L;

		public PadNumberDocument() {
			super(10);
		}

		public void insertString(int offs, String str, AttributeSet attr)
			throws BadLocationException {
			if (str == null) {
				return;
			} else if ((super.getLength() + str.length()) <= getMaxLength()) {
				super.insertString(offs, str, attr);
			} else if ((str.length() != getMaxLength())) {
				String newStr = str.substring(0, this.getMaxLength() - this.getLength());
				super.insertString(offs, newStr, attr);
			}
		}
	}
	
}
