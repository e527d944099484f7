package br.gov.rs.tce.pad.visao.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public class JTextFieldTCE extends JTextField
{

	public JTextFieldTCE()
	{
		FocusListener list = new FocusAdapter()
		{
			// On focus the text is cut to its last character; "123" becomes "3".
			public void focusGained(FocusEvent e)
			{
				String txt = JTextFieldTCE.this.getText();
				if (txt != null && txt.length() > 0)
				{
					JTextFieldTCE.this.setText(txt.substring(txt.length() - 1, txt.length()));
				}
			}
		};

		addFocusListener(list);
	}

	/**
	 * Selects the whole text, from 0 to its length.
	 */
	private void selecionaTodoTexto()
	{
		setSelectionStart(0);
		if (getText() != null)
		{
			setSelectionEnd(getText().length());
		}
	}
}
