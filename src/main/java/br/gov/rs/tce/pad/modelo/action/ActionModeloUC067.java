/*
 * Feeds two aggregate queries over the cd_tipo 1005 and 1010 rows of contas_remessa to the contas
 * module whenever the screen is cleared or prepared. Each method derives a resource code from the
 * remessa's sector type and builds view objects A and B with that code pasted into their SQL. It
 * executes B and then A. Next, A goes to somaValoresRecursos or subtraiValoresRecursos, and B goes
 * twice to atualizaValoresRecursos, with 1998 and then 1999. Both view objects are removed in
 * finally, so every call rebuilds them.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC067 extends ActionModeloQuadros{

    
    private ViewObject voSQLUpdateA = null;
    /**
     * The inner query yields one row per cd_tipo, with the other type's columns at 0, and the
     * outer sums merge those rows into one. For example, totals of 10 for 1005 and 20 for 1010
     * give CONTABIL_ANT 10 and CONTABIL_ATU 20.
     */
    public static String SQL_UPDATE_A = "Select ? CD_RECURSO" +
                    "     , 'RECURSO LIVRE' DS_RECURSO" +
                    "     , sum(vlr_contabil_anterior) CONTABIL_ANT" +
                    "     , sum(vlr_ajuste_anterior) CONTABIL_AJUSTE_ANT" +
                    "     , sum(vlr_contabil_atual) CONTABIL_ATU" +
                    "     , sum(vlr_ajuste_atual) CONTABIL_AJUSTE_ATU" +
                    "     , sum(indice) INDICE from ( select case when cd_tipo = 1005 then sum(vlr_contabil)  else 0 end vlr_contabil_anterior" +
                    "        , case when cd_tipo = 1005 then sum(vlr_ajuste) else 0 end vlr_ajuste_anterior" +
                    "       , case when cd_tipo = 1010 then sum(vlr_contabil) else 0 end vlr_contabil_atual" +
                    "       , case when cd_tipo = 1010 then sum(vlr_ajuste) else 0 end vlr_ajuste_atual" +
                    "        , sum(vlr_indice) indice from contas_remessa where cd_tipo in (1005, 1010) and status = 'S' " +
                    " group by cd_tipo ) a ";
    private ViewObject voSQLUpdateB = null;
    /**
     * Single row over the status 'S' rows of cd_tipo 1005 and 1010, cross joined to a one-row
     * count of rp_recursos entries with cd_tipo 1115. Every selected row is below 1115, so conta
     * counts them, and conta_prox adds the count once per row. For example, 3 rows and a count of
     * 2 give conta 3 and conta_prox 6.
     */
    public static String SQL_UPDATE_B = "select   ? cd_recurso" +
                    "        , sum(case when cd_tipo = 1005 then (vlr_contabil)  else 0 end) vlr_contabil_anterior" +
                    "       , sum(case when cd_tipo = 1005 then (vlr_ajuste) else 0 end) vlr_ajuste_anterior" +
                    "       , sum(case when cd_tipo = 1010 then (vlr_contabil) else 0 end) vlr_contabil_atual" +
                    "        , sum(case when cd_tipo = 1010 then (vlr_ajuste) else 0 end) vlr_ajuste_atual" +
                    "        , sum(case when cd_tipo < 1115 then 1 else 0 end) conta" +
                    "       , sum(p.conta) conta_prox" +
                    " from contas_remessa cr, (Select count(*) conta from rp_recursos where cd_tipo = 1115) p where cd_tipo in (1005, 1010) and status = 'S'";
    public ActionModeloUC067() {
        super();
    }

    @Override
    public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        super.limpaModelo(proxTela, binding);
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        Remessa rem = DatacontrolHelper.getRemessaDataControl(binding);
        
                  // The code is 400 unless the sector type is P or C, when it is 1; it becomes the
                  // literal CD_RECURSO of both queries and the argument to
                  // atualizaValoresRecursos.
                  Integer cdRecurso = 400;                           
        if(rem.getTipoSetor().equals("P") || rem.getTipoSetor().equals("C")) cdRecurso = 1; 
        
        try{
        voSQLUpdateA = contasMod.findViewObject("SelectVOAUC067");
        if(voSQLUpdateA == null) {
            // replaceAll puts the code in place of each ? as plain text, so a P remessa yields
            // Select 1 CD_RECURSO; the code is fixed once the view object exists.
            voSQLUpdateA = contasMod.createViewObjectFromQueryStmt("SelectVOAUC067", SQL_UPDATE_A.replaceAll("\\?", cdRecurso.toString()));   
        }

        voSQLUpdateB = contasMod.findViewObject("SelectVOBUC067");
        if(voSQLUpdateB == null) {
            voSQLUpdateB = contasMod.createViewObjectFromQueryStmt("SelectVOBUC067", SQL_UPDATE_B.replaceAll("\\?", cdRecurso.toString()));   
        }
        
        voSQLUpdateB.clearCache();
        voSQLUpdateB.executeQuery();
        
        voSQLUpdateA.clearCache();
        voSQLUpdateA.executeQuery();
        
        contasMod.somaValoresRecursos(rem, 1115, voSQLUpdateA);
        contasMod.atualizaValoresRecursos(rem, 1115, 1998, cdRecurso, voSQLUpdateB);
        contasMod.atualizaValoresRecursos(rem, 1115, 1999, cdRecurso, voSQLUpdateB);
            
        }catch(Exception e) {
            // Any exception from the block, checked or not, is printed and leaves wrapped in a
            // RuntimeException.
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally{
            // After removal the next findViewObject returns null, so the next call rebuilds the
            // SQL with its own resource code.
            if(voSQLUpdateB != null) voSQLUpdateB.remove();
            if(voSQLUpdateA != null) voSQLUpdateA.remove();    
        }
    }

    @Override
    public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        super.preparaModelo(proxTela, binding);

        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        Remessa rem = getRemessa(binding);
        
        Integer cdRecurso = 400;                           
        if(rem.getTipoSetor().equals("P") || rem.getTipoSetor().equals("C")) cdRecurso = 1; 
        
        
            try{
            voSQLUpdateA = contasMod.findViewObject("SelectVOAUC067");
            if(voSQLUpdateA == null) {
                voSQLUpdateA = contasMod.createViewObjectFromQueryStmt("SelectVOAUC067", SQL_UPDATE_A.replaceAll("\\?", cdRecurso.toString()));   
            }
    
            voSQLUpdateB = contasMod.findViewObject("SelectVOBUC067");
            if(voSQLUpdateB == null) {
                voSQLUpdateB = contasMod.createViewObjectFromQueryStmt("SelectVOBUC067", SQL_UPDATE_B.replaceAll("\\?", cdRecurso.toString()));   
            }
            
            voSQLUpdateB.clearCache();
            voSQLUpdateB.executeQuery();
            
            voSQLUpdateA.clearCache();
            voSQLUpdateA.executeQuery();
            
            contasMod.subtraiValoresRecursos(rem, 1115, voSQLUpdateA);
            contasMod.atualizaValoresRecursos(rem, 1115, 1998, cdRecurso, voSQLUpdateB);
            contasMod.atualizaValoresRecursos(rem, 1115, 1999, cdRecurso, voSQLUpdateB);
                
            }catch(Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }finally{
                if(voSQLUpdateB != null) voSQLUpdateB.remove();
                if(voSQLUpdateA != null) voSQLUpdateA.remove();    
            }
        
    }
}
