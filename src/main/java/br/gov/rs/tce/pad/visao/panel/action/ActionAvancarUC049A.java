/*
 * Prints a console line when run and always returns true, letting the screen advance with no check
 * or data change.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC049A extends PadAbstractAction{
  @Override
  public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
    System.out.println("Action Avançar da TelaUC049A executada...");
    return true;
  }
}
