package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

/**
 * 
 * <p>
 * Action responsavel por avançar para o próximo passo.
 * </p>
 * 
 */
public class ActionAvancarUC206 extends PadAbstractAction {
	/**
	 * Advances only when the screen fields are valid; nothing is saved.
	 */
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		return tela.validaTela();
	}
}
