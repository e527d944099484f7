package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;

public class ActionModeloUC043 extends PadAbstractModeloAction {
    private static final String TIPO_RESPONSAVEL  = "A";
    /**
     * This field is not final: preparaModelo overwrites it with each remessa's sector. Being
     * static, the value is shared by every instance and every session.
     */
    private static String       TIPO_ENTIDADE     = "P";

    /**
     * One listener is shared by all instances; its entity type is changed in preparaModelo, and
     * that change also applies to any session already using it.
     */
    private static ResponsavelRowSetListener listener =
        new ResponsavelRowSetListener(ActionModeloUC043.TIPO_RESPONSAVEL,
                                      ActionModeloUC043.TIPO_ENTIDADE);

    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("Responsaveis");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
        // The listener is detached after the reset, so the listener does not see the requery done
        // when leaving the screen.
        vo.removeListener(listener);
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        Remessa remessa = this.getRemessa(binding);
        String tipoEntidade = remessa.getTipoSetor();

        // Any sector other than "C", including one from an unexpected code, is treated as "P". A
        // null sector throws here.
        if (tipoEntidade.equals("C")) {
            ActionModeloUC043.TIPO_ENTIDADE = "C";
            listener.setIdPrefCam(ActionModeloUC043.TIPO_ENTIDADE);
        } else {
            ActionModeloUC043.TIPO_ENTIDADE = "P";
            listener.setIdPrefCam(ActionModeloUC043.TIPO_ENTIDADE);
        }

        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        // Cast to the implementation because the listener needs ServicoPADImpl rather than the
        // ServicoPAD interface.
        ServicoPADImpl serImpl = (ServicoPADImpl)dc.getDataProvider();
        listener.setServico(serImpl);

        String entidade = this.getNomeEntidade(remessa.getTipoSetor());
        proxTela.setTitulo(proxTela.getParametroPorNome("titulo") + " - " + entidade);

        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("Responsaveis");
        vo.setWhereClause("TP_RESPONSAVEL = ? AND ID_PREFEITURA_CAMARA = ?");
        vo.setWhereClauseParam(0, ActionModeloUC043.TIPO_RESPONSAVEL);
        // Binds the value set just above, so the query matches the listener's entity type.
        vo.setWhereClauseParam(1, ActionModeloUC043.TIPO_ENTIDADE);
        vo.executeQuery();
        // The listener is added only after the filtered query has run, so it does not react to
        // this query.
        vo.addListener(listener);
    }
}
