/*
 * Resets the RespostasRemessa view when the model is cleared; preparaModelo has an empty body.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC100 extends PadAbstractModeloAction {
    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		ServicoPAD ser = getServicoPADAppModule(binding); 
        ViewObject vo = ser.findViewObject("RespostasRemessa");
    	// Clearing both the where clause and its parameters before executeQuery makes the view
    	// return every row that its base query selects.
    	vo.setWhereClause(null);
    	vo.setWhereClauseParams(null);
    	vo.executeQuery();        		

    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    }

}
