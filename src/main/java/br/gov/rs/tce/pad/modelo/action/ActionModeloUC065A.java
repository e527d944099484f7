/*
 * When the screen is cleared, drops every filter and bind value on the PAD service's
 * RespostasRemessa view and re-queries it, so the whole set is read. Preparing the screen does
 * nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC065A extends PadAbstractModeloAction {

    public ActionModeloUC065A() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("RespostasRemessa");
        // Limpamos os filtros e consultas.
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);

        vo.executeQuery();
    }

    /**
     * Left empty, so entering the screen keeps whatever filter the view already has.
     */
    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    }
}
