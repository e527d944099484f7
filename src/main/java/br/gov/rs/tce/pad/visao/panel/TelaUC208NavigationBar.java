/*
 * Navigation bar for TelaUC208: action 5 asks to confirm deleting the last row, then calls
 * remLinha and recomputes the buttons. Other actions go to PadNavigationBar.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Component;

class TelaUC208NavigationBar extends PadNavigationBar {
	

	public TelaUC208NavigationBar(PadModelo tela) {
		super(tela);
	}
	public void doAction(int action){
		// 5: botao de remocao
		if (action == 5) {
			if(exibeMensagemSimNao("Confirma exclusão da última linha?", (Component) _tela)){
				TelaUC208 t208 = ((TelaUC208)_tela);	
				t208.remLinha();
				t208.consisteInsereRemove();
   	    	}
		} else {
    		super.doAction(action);
		}
	}
}
