package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

/**
 * Classe responsável pelo tratamento do botão avançar da
 * UC094 - Seleciona Controle de Remessa, que não precisa de tratamento.
 *
 */
public class ActionAvancarUC094 extends PadAbstractAction {

  public ActionAvancarUC094() {
    super();
  }

	/**
	 * Returning true lets the wizard move on to the next screen with no check and no database
	 * write, whatever the screen holds.
	 */
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
	  // Apenas retorna true e encaminha para proxima tela pois não é necessario o tratamento
		return true;
	}
}
