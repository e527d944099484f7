package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.RowSetListener;
import oracle.jbo.ViewObject;

public class ActionModeloUC043 extends PadAbstractModeloAction {
    private static final String TIPO_RESPONSAVEL  = "A";
    /**
     * This field is not final: preparaModelo overwrites it with each remessa's sector. It is
     * held per instance, so the value is not shared with other instances.
     */
    private String       TIPO_ENTIDADE     = "P";

    /**
     * Each instance has its own listener; its entity type is changed in preparaModelo.
     */
    private ResponsavelRowSetListener listener =
        new ResponsavelRowSetListener(ActionModeloUC043.TIPO_RESPONSAVEL,
                                      this.TIPO_ENTIDADE);
    /**
     * Listener registered on each session's view object; limpaModelo runs on another instance, so
     * it finds the listener to detach here.
     */
    private static final Map<ViewObject, WeakReference<RowSetListener>> listeners =
        Collections.synchronizedMap(new WeakHashMap<ViewObject, WeakReference<RowSetListener>>());

    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("Responsaveis");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
        // The listener is detached after the reset, so the listener does not see the requery done
        // when leaving the screen.
        removeListener(listeners, vo);
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        Remessa remessa = this.getRemessa(binding);
        String tipoEntidade = remessa.getTipoSetor();

        // Any sector other than "C", including one from an unexpected code, is treated as "P". A
        // null sector throws here.
        if (tipoEntidade.equals("C")) {
            this.TIPO_ENTIDADE = "C";
            listener.setIdPrefCam(this.TIPO_ENTIDADE);
        } else {
            this.TIPO_ENTIDADE = "P";
            listener.setIdPrefCam(this.TIPO_ENTIDADE);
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
        vo.setWhereClauseParam(1, this.TIPO_ENTIDADE);
        vo.executeQuery();
        // The listener is added only after the filtered query has run, so it does not react to
        // this query.
        trocaListener(listeners, vo, listener);
    }
}
