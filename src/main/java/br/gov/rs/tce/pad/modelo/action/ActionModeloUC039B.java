/*
 * Resets the entity list when this screen is left: limpaModelo drops any filter on
 * TodasEntidadesView and re-runs it so that it lists every entity again. preparaModelo leaves the
 * model unchanged.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC039B extends PadAbstractModeloAction {
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

        //apaga as orgaos e poderes
        ServicoPAD ap = getServicoPADAppModule(binding);
        String cdSetor = "C";
        ViewObject vo = ap.findViewObject("TodasEntidadesView");
        // The clause and its bind parameters are cleared together, so values from an earlier
        // filter are not kept for the unfiltered query.
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
    }


    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    }

}
