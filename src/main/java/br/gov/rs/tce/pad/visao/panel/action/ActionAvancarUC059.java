/*
 * Runs screen validation, then saves the remessa data regardless of the outcome, so the returned
 * validation result alone decides advancing.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC059 extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding)
			throws PADActionException {
		
		boolean ok = tela.validaTela();
		
		salvaDadosRemessa(binding);

		return ok;
	}
}
