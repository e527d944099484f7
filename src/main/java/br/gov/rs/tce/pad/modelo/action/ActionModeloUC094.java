/*
 * Keeps resource values under code 1120 in step with accounts of types 160 and 165: clearing the
 * screen adds aggregated amounts, and preparing it subtracts them. Both paths also refresh rows
 * 2000 and 2001. Each hook first runs the inherited logic, then builds two ad hoc queries over
 * contas_remessa with the resource code pasted in. It runs them, hands their rows to ContasModule,
 * and removes the query objects. The resource code is 1 for sector P or C and 400 otherwise.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC094 extends ActionModeloQuadros {

    /**
     * Shared by both hooks and reassigned on every call.
     */
    private ViewObject voSQLUpdateA = null;
    private ViewObject voSQLUpdateB = null;
    
    /**
     * The inner query groups by cd_tipo so each type's sums land in their own columns. The outer
     * query folds them into one row labelled RECURSO LIVRE with the summed index. The ? is
     * replaced as text, not bound as a parameter.
     */
    public static String SQL_UPDATE_A = 
        "Select ? CD_RECURSO     " + 
        ", 'RECURSO LIVRE' DS_RECURSO     " + 
        ", sum(vlr_contabil_anterior) CONTABIL_ANT     " + 
        ", sum(vlr_ajuste_anterior) CONTABIL_AJUSTE_ANT     " + 
        ", sum(vlr_contabil_atual) CONTABIL_ATU     " + 
        ", sum(vlr_ajuste_atual) CONTABIL_AJUSTE_ATU     " + 
        ", sum(indice) INDICE from ( " + 
        "select  case when cd_tipo = 160 then sum(vlr_contabil)  else 0 end vlr_contabil_anterior       " + 
        ", case when cd_tipo = 160 then sum(vlr_ajuste) else 0 end vlr_ajuste_anterior       " +
        ", case when cd_tipo = 165 then sum(vlr_contabil) else 0 end vlr_contabil_atual       " + 
        ", case when cd_tipo = 165 then sum(vlr_ajuste) else 0 end vlr_ajuste_atual        " + 
        ", sum(vlr_indice) indice from contas_remessa " + 
        "where cd_tipo in (160,165) and status = 'S' " + 
        "group by cd_tipo ) a ";         
    
    /**
     * Computes the same sums as query A in one pass with conditional aggregation, plus sum(1), the
     * count of matching rows.
     */
    public static String SQL_UPDATE_B =  
        "select  ? cd_recurso        "+ 
        ", sum(case when cd_tipo = 160 then (vlr_contabil)  else 0 end) vlr_contabil_anterior       "+
        ", sum(case when cd_tipo = 160 then (vlr_ajuste) else 0 end) vlr_ajuste_anterior       "+  
        ", sum(case when cd_tipo = 165 then (vlr_contabil) else 0 end) vlr_contabil_atual        "+ 
        ", sum(case when cd_tipo = 165 then (vlr_ajuste) else 0 end) vlr_ajuste_atual        "+    
        ", sum(1) conta from contas_remessa "+ 
        "where cd_tipo in (160, 165) and status = 'S' ";         
                              
    @Override
    public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	super.limpaModelo(proxTela, binding);
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        Remessa rem = DatacontrolHelper.getRemessaDataControl(binding);
        // Sectors P and C use resource 1; any other sector uses 400.
        Integer cdRecurso = rem.getTipoSetor().equals("P") || rem.getTipoSetor().equals("C") ? 1 : 400;
        try {                        
            // Reuses a query object already registered under this name, otherwise builds one.
            // replaceAll needs the escape because ? is a regex metacharacter, and each SQL holds
            // exactly one.
            voSQLUpdateA = contasMod.findViewObject("SelectVOAUC094");     
            if (voSQLUpdateA == null)
                voSQLUpdateA  = contasMod.createViewObjectFromQueryStmt("SelectVOAUC094", SQL_UPDATE_A.replaceAll("\\?", cdRecurso.toString()));
            
            
            voSQLUpdateB = contasMod.findViewObject("SelectVOBUC094");     
            if (voSQLUpdateB == null)
                voSQLUpdateB = contasMod.createViewObjectFromQueryStmt("SelectVOBUC094", SQL_UPDATE_B.replaceAll("\\?", cdRecurso.toString()));
            
            // clearCache before executeQuery forces a fresh read, so the sums reflect the current
            // contas_remessa rows.
            voSQLUpdateB.clearCache();
            voSQLUpdateB.executeQuery();
            
            voSQLUpdateA.clearCache();
            voSQLUpdateA.executeQuery();
            
            
            // Adds the A totals under code 1120, then refreshes rows 2000 and 2001 from the B
            // totals for the resource code.
            contasMod.somaValoresRecursos(rem, 1120, voSQLUpdateA);
            contasMod.atualizaValoresRecursos(rem, 1120, 2000, cdRecurso, voSQLUpdateB);
            contasMod.atualizaValoresRecursos(rem, 1120, 2001, cdRecurso, voSQLUpdateB);
            
            
            
            
            
        } catch (Exception e) {
            // Any failure is printed and rethrown as an unchecked exception rather than as
            // PADActionException.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            
            // Removal runs even after a failure, so neither query object outlives this call. The
            // null checks cover a failure before creation.
            if (voSQLUpdateB != null) {
                voSQLUpdateB.remove();
            }
            
            if (voSQLUpdateA != null) {
                voSQLUpdateA.remove();
            }
        }                                   
    }
    
    @Override
    public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	// Inherited preparation runs first; the same queries then feed a subtraction, the opposite
    	// of the addition in limpaModelo.
    	super.preparaModelo(proxTela, binding);
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        // The submission comes from the inherited getRemessa here, while limpaModelo reads it from
        // the data control.
        Remessa rem = getRemessa(binding);
        Integer cdRecurso = rem.getTipoSetor().equals("P") || rem.getTipoSetor().equals("C") ? 1 : 400;
        try {                        
            voSQLUpdateA = contasMod.findViewObject("SelectVOAUC094");     
            if (voSQLUpdateA == null)
                voSQLUpdateA  = contasMod.createViewObjectFromQueryStmt("SelectVOAUC094", SQL_UPDATE_A.replaceAll("\\?", cdRecurso.toString()));
    
    
            voSQLUpdateB = contasMod.findViewObject("SelectVOBUC094");     
            if (voSQLUpdateB == null)
                voSQLUpdateB = contasMod.createViewObjectFromQueryStmt("SelectVOBUC094", SQL_UPDATE_B.replaceAll("\\?", cdRecurso.toString()));
    
            voSQLUpdateB.clearCache();
            voSQLUpdateB.executeQuery();
    
            voSQLUpdateA.clearCache();
            voSQLUpdateA.executeQuery();
    
    
            // Subtracts the A totals under code 1120 before rows 2000 and 2001 are refreshed from
            // B.
            contasMod.subtraiValoresRecursos(rem, 1120, voSQLUpdateA);
            contasMod.atualizaValoresRecursos(rem, 1120, 2000, cdRecurso, voSQLUpdateB);
            contasMod.atualizaValoresRecursos(rem, 1120, 2001, cdRecurso, voSQLUpdateB);
            
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            
            if (voSQLUpdateB != null) {
                voSQLUpdateB.remove();
            }
            
            if (voSQLUpdateA != null) {
                voSQLUpdateA.remove();
            }
        }
    }          
}
