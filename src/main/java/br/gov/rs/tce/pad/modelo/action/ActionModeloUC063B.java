/*
 * Sums contas_remessa rows of cd_tipo 101 per resource and hands the result, with the code 1115,
 * to the contas module when this screen is cleared or prepared. Both methods first call the
 * superclass, then reuse or create the view object SelectVOAUC063B and refresh it. limpaModelo
 * passes it to somaValoresRecursos and preparaModelo passes it to subtraiValoresRecursos. The view
 * object is left registered in the module.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionModeloUC063B extends ActionModeloQuadros {
    private static final Log log = LogFactory.getLog(ActionModeloUC063B.class);
    private ViewObject voSQLUpdateA = null;
    /**
     * One row per resource among status 'S' rows, joined with recursos on cd_recurso; vlr_contabil
     * is summed into DISPONIBILIDADE and vlr_ajuste into DISPONIBILIDADE_AJUSTE.
     */
    public static String SQL_UPDATE_A = " select c.cd_recurso CD_RECURSO" +
                    "                   , nm_recurso DS_RECURSO" +
                    "                      , sum(vlr_contabil) DISPONIBILIDADE" +
                    "                      , sum(vlr_ajuste) DISPONIBILIDADE_AJUSTE" +
                    "                    from contas_remessa c, recursos r" +
                    "                     where   cd_tipo = 101" +
                    "                        and status = 'S'" +
                    "                        and c.cd_recurso = r.cd_recurso" +
                    "                    group by c.cd_recurso, nm_recurso";

    public ActionModeloUC063B() {
        super();
    }

    @Override
    public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        super.limpaModelo(proxTela, binding);
        
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        Remessa rem = DatacontrolHelper.getRemessaDataControl(binding);

        // This name differs from SelectVOAUC063A, so this screen never picks up the cd_tipo 100
        // query from the module.
        voSQLUpdateA = contasMod.findViewObject("SelectVOAUC063B");
        if (voSQLUpdateA == null) {
            voSQLUpdateA = contasMod.createViewObjectFromQueryStmt("SelectVOAUC063B", SQL_UPDATE_A);
        }
        // Clearing first forces executeQuery to read current rows rather than ones cached on an
        // earlier visit.
        voSQLUpdateA.clearCache();
        voSQLUpdateA.executeQuery();
        
        log.info("limpaModelo/somaValoresRecursos: " + SQL_UPDATE_A);
        contasMod.somaValoresRecursos(rem, 1115, voSQLUpdateA);
    }

    @Override
    public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        super.preparaModelo(proxTela, binding);

        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        // Here the remessa comes from the inherited getRemessa, while limpaModelo reads it from
        // DatacontrolHelper.
        Remessa rem = getRemessa(binding);

        voSQLUpdateA = contasMod.findViewObject("SelectVOAUC063B");
        if (voSQLUpdateA == null) {
            voSQLUpdateA = contasMod.createViewObjectFromQueryStmt("SelectVOAUC063B", SQL_UPDATE_A);
        }
        voSQLUpdateA.clearCache();
        voSQLUpdateA.executeQuery();
        
        log.info("preparaModelo/subtraiValoresRecursos: " + SQL_UPDATE_A);
        contasMod.subtraiValoresRecursos(rem, 1115, voSQLUpdateA);
    }
}
