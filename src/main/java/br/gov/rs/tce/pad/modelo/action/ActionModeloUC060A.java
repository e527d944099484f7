/*
 * Both hooks reset the where clause and parameters of the publication description view object
 * without re-running its query, so the reset takes effect at that view object's next execution.
 * Preparing also picks a power code from the screen: "E" for UC060A and "L" for any other code. A
 * null screen code throws NullPointerException.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC060A extends PadAbstractModeloAction{

    public ActionModeloUC060A() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaView");
        vo.setWhereClause(null);
        vo.setWhereClauseParams (null);
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaView");
        vo.setWhereClause(null);
        vo.setWhereClauseParams (null);
        
        String tipoPoder = "";
        if (proxTela.getCodigo().equals("UC060A")) {
            tipoPoder = "E";
        } else {
            tipoPoder = "L";
        }
    }

}
