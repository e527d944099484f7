/*
 * Shows Responsaveis rows of type 'A' for entity 'C' and keeps a row-set listener attached while
 * the screen is open. preparaModelo gives the listener the ServicoPADImpl behind
 * ServicoPADDataControl, filters the view and then adds the listener. limpaModelo clears the
 * filter, re-queries and removes the same listener, so the two calls are expected in pairs.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;

public class ActionModeloUC043A extends PadAbstractModeloAction {
    private static final String TIPO_RESPONSAVEL = "A";
    private static final String TIPO_ENTIDADE = "C";
    /**
     * One static listener serves every instance, so the service it holds is the one set by the
     * most recent preparaModelo call.
     */
    private static ResponsavelRowSetListener listener =
        new ResponsavelRowSetListener(ActionModeloUC043A.TIPO_RESPONSAVEL,
                                      ActionModeloUC043A.TIPO_ENTIDADE);

    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("Responsaveis");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
        vo.removeListener(listener);
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl serImpl = (ServicoPADImpl)dc.getDataProvider();
        listener.setServico(serImpl);

        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("Responsaveis");
        vo.setWhereClause("TP_RESPONSAVEL = ? AND " +
                          "ID_PREFEITURA_CAMARA = ?");
        vo.setWhereClauseParam(0, ActionModeloUC043A.TIPO_RESPONSAVEL);
        vo.setWhereClauseParam(1, ActionModeloUC043A.TIPO_ENTIDADE);
        vo.executeQuery();
        // The listener is added only after the filtered query has run; limpaModelo detaches this
        // same object.
        vo.addListener(listener);
    }
}
