/*
 * Does nothing when the screen opens. When it closes, limpaModelo strips any where clause and bind
 * parameters from RespostasRemessa and re-executes it, so the view again holds every row for
 * whichever screen uses it next.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC042B extends PadAbstractModeloAction {

    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("RespostasRemessa");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

    }
}
