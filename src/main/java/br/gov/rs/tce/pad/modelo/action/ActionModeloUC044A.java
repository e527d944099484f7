/*
 * Lists Responsaveis of type 'S' for entity 'C', records on the remessa whether any exist and
 * attaches a row-set listener. preparaModelo gives the static listener the ServicoPADImpl from
 * ServicoPADDataControl, filters and runs the query, and sets the flag from the row count. It then
 * adds the listener. limpaModelo clears the filter, re-queries and removes that listener.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;

public class ActionModeloUC044A extends PadAbstractModeloAction {
    private static final String TIPO_RESPONSAVEL = "S";
    private static final String TIPO_ENTIDADE = "C";
    /**
     * Shared by all instances; each preparaModelo call replaces the service reference it holds.
     */
    private static ResponsavelRowSetListener listener =
        new ResponsavelRowSetListener(ActionModeloUC044A.TIPO_RESPONSAVEL,
                                      ActionModeloUC044A.TIPO_ENTIDADE);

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
        vo.setWhereClause("TP_RESPONSAVEL = ? AND ID_PREFEITURA_CAMARA = ?");
        vo.setWhereClauseParam(0, ActionModeloUC044A.TIPO_RESPONSAVEL);
        vo.setWhereClauseParam(1, ActionModeloUC044A.TIPO_ENTIDADE);
        vo.executeQuery();
        Remessa remessa = this.getRemessa(binding);
        // The flag follows the filtered count and is recomputed each time the screen opens: zero
        // rows set it false, and one or more set it true.
        if (vo.getRowCount() > 0) {
            remessa.setPossuiSubstitutosLegislativo(true);
        } else {
            remessa.setPossuiSubstitutosLegislativo(false);
        }
        // Attached after the count is read, so the flag reflects the rows as queried; later row
        // changes do not update it in this method.
        vo.addListener(listener);
    }
}
