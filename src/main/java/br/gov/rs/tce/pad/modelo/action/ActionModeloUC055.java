/*
 * Preparing the screen narrows the EntidadeDaRemessa view object to the entity of the main remessa
 * and re-runs its query. Clearing only writes a log line and leaves any earlier filter in place.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionModeloUC055 extends PadAbstractModeloAction {

    private static final Log log = LogFactory.getLog(ActionModeloUC055.class);
    
    public ActionModeloUC055() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        log.info("Limpa modelo - UC055");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        log.info("Prepara modelo - UC055");
        ServicoPAD ser = getServicoPADAppModule(binding);
        Remessa rem = ser.getRemessaPrincipal();
        ViewObject vo = ser.findViewObject("EntidadeDaRemessa");
        vo.setWhereClause("Cd_Entidade = ?");
        // Parameters left from an earlier query are dropped before index 0 is bound, so the
        // one-placeholder clause receives exactly one value taken from the remessa's entity code.
        vo.setWhereClauseParams (null);
        vo.setWhereClauseParam(0, rem.getCdEntidade());
        vo.executeQuery();
    }

}
