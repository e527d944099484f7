/*
 * Shows the TelaUC090 screen, keeping a single instance in tela.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.visao.panel.TelaUC090;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PadSobreAction extends AbstractAction {

	private TelaUC090 tela;

	public PadSobreAction(String text, String desc, Integer mnemonic) {
		super(text);
		putValue(AbstractAction.SHORT_DESCRIPTION, desc);
		putValue(AbstractAction.MNEMONIC_KEY, mnemonic);
	}

	public void actionPerformed(ActionEvent e) {
		// The first click only constructs the screen without calling show; later clicks reuse and
		// show the same instance.
		if (tela == null) {
			tela = new TelaUC090();
		} else {
			tela.show();
		}
	}

}
