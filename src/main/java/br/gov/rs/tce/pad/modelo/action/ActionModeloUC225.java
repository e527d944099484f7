/*
 * Clearing this screen removes any where clause and bind parameters from the RespostasRemessa view
 * and requeries it, so all its rows come back; preparing does nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC225 extends PadAbstractModeloAction
{
  public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException
  {
      ServicoPAD ser = getServicoPADAppModule(binding);
      ViewObject vo = ser.findViewObject("RespostasRemessa");
      // Both are reset so that no leftover bind value is applied.
      vo.setWhereClause(null);
      vo.setWhereClauseParams(null);
      vo.executeQuery();
  }

  public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
  {
  }
}
