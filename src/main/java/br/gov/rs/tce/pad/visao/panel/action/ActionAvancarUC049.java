/*
 * Always returns true, so advancing from this screen does no work and is never blocked.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC049 extends PadAbstractAction {  

  @Override
  public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
    
    return true;
  }

}
