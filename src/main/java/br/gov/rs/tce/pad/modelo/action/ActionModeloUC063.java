/*
 * Both hooks first run the inherited quadros logic and then refresh a per-resource balance query
 * on the accounts module. The view object SelectVOAUC063 is looked up by name and built from
 * SQL_UPDATE_A only if the module lacks it; its cache is then cleared and it is executed. The
 * query sums accounting and adjustment values per resource over type-90 rows with status 'S',
 * joined to resource names. The two hooks are final, so subclasses cannot change this sequence.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC063 extends ActionModeloQuadros {

    /**
     * Holds the view object found or created by the latest hook call. It is reassigned on every
     * call, so it always refers to what the module currently holds under that name.
     */
    private ViewObject voSQLUpdateA = null;
    
    /**
     * Sql da disponibilidade por recurso para Conta 90 
     */
    public static String SQL_UPDATE_A = " select c.cd_recurso CD_RECURSO                   , nm_recurso DS_RECURSO                      , sum(vlr_contabil) DISPONIBILIDADE                      , sum(vlr_ajuste) DISPONIBILIDADE_AJUSTE                    from contas_remessa c, recursos r                     where   cd_tipo = 90                        and status = 'S'                        and c.cd_recurso = r.cd_recurso                    group by c.cd_recurso, nm_recurso";

    
    /**
     * Cria, se preciso, e executa o View Object SelectVOAUC063
     */
    @Override
    public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

        // The inherited clearing runs first, and the balance query below is refreshed whatever the
        // superclass did.
        super.limpaModelo(proxTela, binding);
        
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        DatacontrolHelper.getRemessaDataControl(binding);
        
        voSQLUpdateA = contasMod.findViewObject("SelectVOAUC063");
        
        // A view object is created only when the module has none of that name, so repeated visits
        // reuse one definition instead of adding another.
        if(voSQLUpdateA == null) {
        	voSQLUpdateA = contasMod.createViewObjectFromQueryStmt("SelectVOAUC063",  SQL_UPDATE_A);
        }
        
        // Clearing the cache before executing discards rows from an earlier run, so the sums
        // reflect the current contents of the joined tables.
        voSQLUpdateA.clearCache();
        voSQLUpdateA.executeQuery();

    }
    
    /**
     * Cria, se preciso, e executa o View Object SelectVOAUC063
     */
    @Override
    public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

        super.preparaModelo(proxTela, binding);
        
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        getRemessa(binding);

        voSQLUpdateA = contasMod.findViewObject("SelectVOAUC063");
        
        if(voSQLUpdateA == null) {
        	voSQLUpdateA = contasMod.createViewObjectFromQueryStmt("SelectVOAUC063",  SQL_UPDATE_A);
        }
        
        voSQLUpdateA.clearCache();
        voSQLUpdateA.executeQuery();
    }

}
