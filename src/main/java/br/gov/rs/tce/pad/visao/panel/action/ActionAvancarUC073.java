/*
 * Advance action that only prints a console line naming TelaUC073 and returns true, so leaving the
 * screen is never blocked.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC073 extends PadAbstractAction {

	public ActionAvancarUC073() {
		super();
	}


	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		System.out.println("Action Avançar da TelaUC073 executada...");
		return true;
	}
}
