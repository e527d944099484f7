/*
 * Runs one aggregate query over contas_remessa per resource and hands its rows, with the code
 * 1120, to the contas module whenever this screen is cleared or prepared. Both methods first call
 * the superclass. They then reuse or create the view object SelectVOAUC063A, refresh it and log
 * the SQL. limpaModelo then calls somaValoresRecursos and preparaModelo calls
 * subtraiValoresRecursos. The view object stays registered in the module between calls.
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

public class ActionModeloUC063A extends ActionModeloQuadros {
    private static final Log log =
        LogFactory.getLog(ActionModeloUC063A.class);
        
    /**
     * Each method reassigns this before use, so its value carries no meaning from one call to the
     * next.
     */
    private ViewObject voSQLUpdateA = null;
    /**
     * Gives one row per resource from the status 'S' rows of cd_tipo 100, joined to recursos for
     * the name. For example, two rows for one resource with vlr_contabil 10 and 5 give
     * DISPONIBILIDADE 15.
     */
    public static String SQL_UPDATE_A = " select c.cd_recurso CD_RECURSO" +
                   "                   , nm_recurso DS_RECURSO" +
                   "                      , sum(vlr_contabil) DISPONIBILIDADE" +
                   "                      , sum(vlr_ajuste) DISPONIBILIDADE_AJUSTE" +
                   "                    from contas_remessa c, recursos r" +
                   "                     where   cd_tipo = 100" +
                   "                        and status = 'S'" +
                   "                        and c.cd_recurso = r.cd_recurso" +
                   "                    group by c.cd_recurso, nm_recurso";

    @Override
    public final void limpaModelo(Tela proxTela, BindingContext binding)
            throws PADActionException {
        super.limpaModelo(proxTela, binding);

        ContasModule contasMod =
            DatacontrolHelper.getContasModuleAppModule(binding);
        Remessa rem = DatacontrolHelper.getRemessaDataControl(binding);

        // Looking the name up first reuses the instance created on an earlier call instead of
        // defining a second one under the same name.
        voSQLUpdateA =
                contasMod.findViewObject("SelectVOAUC063A");
        if (voSQLUpdateA == null) {
                voSQLUpdateA =
                        contasMod.createViewObjectFromQueryStmt("SelectVOAUC063A",
                                                                  SQL_UPDATE_A);
        }
        // Dropping cached rows makes executeQuery read the table as it stands after the superclass
        // call, not rows kept from an earlier visit.
        voSQLUpdateA.clearCache();
        voSQLUpdateA.executeQuery();
        
        log.info("limpaModelo/somaValoresRecursos: " + SQL_UPDATE_A);
        contasMod.somaValoresRecursos(rem, 1120, voSQLUpdateA);
    }

    @Override
    public final void preparaModelo(Tela proxTela, BindingContext binding)
            throws PADActionException {
        super.preparaModelo(proxTela, binding);

        ContasModule contasMod =
            DatacontrolHelper.getContasModuleAppModule(binding);
        Remessa rem = getRemessa(binding);
        
        voSQLUpdateA =
                contasMod.findViewObject("SelectVOAUC063A");
        if (voSQLUpdateA == null) {
                voSQLUpdateA =
                        contasMod.createViewObjectFromQueryStmt("SelectVOAUC063A",
                                                                  SQL_UPDATE_A);
        }
        voSQLUpdateA.clearCache();
        voSQLUpdateA.executeQuery();

        log.info("preparaModelo/subtraiValoresRecursos: " + SQL_UPDATE_A);
        contasMod.subtraiValoresRecursos(rem, 1120, voSQLUpdateA);
    }
}
