/*
 * Text field that selects all of its text whenever it gains focus, as long as it holds any.
 */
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
			// On focus the whole text is selected; "123" stays "123".
			public void focusGained(FocusEvent e)
			{
				String txt = JTextFieldTCE.this.getText();
				if (txt != null && txt.length() > 0)
				{
					selecionaTodoTexto();
				}
			}
		};

		addFocusListener(list);
	}

	private void selecionaTodoTexto()
	{
		// The selection runs from offset 0 to the text length, so "123" selects offsets 0 to 3.
		setSelectionStart(0);
		if (getText() != null)
		{
			setSelectionEnd(getText().length());
		}
	}
}
