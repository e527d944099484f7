package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

/**
 * 
 * @pattern Action
 */
public class ActionAvancarUC203 extends PadAbstractAction {

	/**
	 * Saving is the only step, so advancing never fails from here.
	 */
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

		// Na página do UC203 somente salva os dados da remessa.
		salvaDadosRemessa(binding);
		return true;
	}
}
