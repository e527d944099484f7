/*
 * Clearing resets the where clause and parameters of the legislative publication description view
 * object without re-running its query, so the reset applies at that view object's next execution.
 * Preparing does nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC060C extends PadAbstractModeloAction{

    public ActionModeloUC060C() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaLegislativoView");
        vo.setWhereClause(null);
        vo.setWhereClauseParams (null);
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
    }

}
