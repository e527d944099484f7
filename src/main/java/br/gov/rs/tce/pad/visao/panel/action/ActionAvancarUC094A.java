package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

/**
 * Classe responsável pelo tratamento do botão avançar da
 * UC094A - Seleciona Controle de Remessa, que não precisa de tratamento.
 *
 */
public class ActionAvancarUC094A extends PadAbstractAction {

  public ActionAvancarUC094A() {
    super();
  }

	/**
	 * Always returns true, so advancing from UC094A never fails and never raises the declared
	 * exception.
	 */
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		return true;
	}
}
