/*
 * Lists Responsaveis of type 'S' for the remessa's side and attaches a row-set listener while the
 * screen is open. The side is 'C' or otherwise 'P'. preparaModelo reads the remessa sector, points
 * TIPO_ENTIDADE and the listener at that side, and hands the listener the ServicoPADImpl from
 * ServicoPADDataControl. It then appends the entity name to the next screen's title and filters
 * the view. limpaModelo clears the filter and detaches the listener.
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

public class ActionModeloUC044 extends PadAbstractModeloAction {
    private static final String TIPO_RESPONSAVEL = "S";
    /**
     * Static and reassigned by each preparaModelo call, so across all instances it holds the side
     * of the most recent remessa; it starts as 'P'.
     */
    private static String TIPO_ENTIDADE = "P"; //Comecamos dizendo que é prefeitura

    private static ResponsavelRowSetListener listener =
        new ResponsavelRowSetListener(ActionModeloUC044.TIPO_RESPONSAVEL,
                                      ActionModeloUC044.TIPO_ENTIDADE);

    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("Responsaveis");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
        vo.removeListener(listener);
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        Remessa remessa = this.getRemessa(binding);
        String tipoEntidade = remessa.getTipoSetor();
        // Any sector other than 'C' is treated as 'P'; a null sector throws a NullPointerException
        // here.
        if (tipoEntidade.equals("C")) {
            ActionModeloUC044.TIPO_ENTIDADE = "C";
            listener.setIdPrefCam(ActionModeloUC044.TIPO_ENTIDADE);
        } else {
            ActionModeloUC044.TIPO_ENTIDADE = "P";
            listener.setIdPrefCam(ActionModeloUC044.TIPO_ENTIDADE);
        }

        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl serImpl = (ServicoPADImpl)dc.getDataProvider();
        listener.setServico(serImpl);

        String entidade = this.getNomeEntidade(remessa.getTipoSetor());
        // The title is the screen's 'titulo' parameter, then ' - ', then the entity name that
        // getNomeEntidade gives for the sector.
        proxTela.setTitulo(proxTela.getParametroPorNome("titulo") + " - " + entidade);

        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("Responsaveis");
        vo.setWhereClause("TP_RESPONSAVEL = ? AND ID_PREFEITURA_CAMARA = ?");
        vo.setWhereClauseParam(0, ActionModeloUC044.TIPO_RESPONSAVEL);
        // The side is derived from the remessa again instead of read from TIPO_ENTIDADE, which
        // gives the same 'C' or 'P' chosen above.
        vo.setWhereClauseParam(1, tipoEntidade.equals("C") ? "C" : "P");
        vo.executeQuery();
        // Attached after the query runs; limpaModelo removes this same static listener.
        vo.addListener(listener);
    }
}
