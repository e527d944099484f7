/*
 * Returns the screen's own validation result and does nothing else, so validaTela alone decides
 * whether this step goes on.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

/**
 * @pattern Action
 */
public class ActionAvancarUC206B extends PadAbstractAction {

	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		
		return tela.validaTela();
	}
}
