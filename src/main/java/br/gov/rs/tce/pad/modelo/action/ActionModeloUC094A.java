/*
 * Totals the contas_remessa rows of types 170 and 175 with status 'S' and feeds those totals into
 * the ContasModule recurso updates for code 1120. limpaModelo adds the totals through
 * somaValoresRecursos, and preparaModelo subtracts them through subtraiValoresRecursos. Both
 * methods then call atualizaValoresRecursos for 2000 and 2001 using the second query. Each method
 * finds or builds two named view objects, refreshes them, uses them and removes them in finally;
 * the view objects sit in instance fields shared by both methods for that span.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC094A extends ActionModeloQuadros {

	public ActionModeloUC094A() {
		super();
	}
	
	/**
	 * Holds the single-row total query built from SQL_UPDATE_A, from its lookup until its removal
	 * within one method call.
	 */
	private ViewObject voSQLUpdateA = null;
	
	/**
	 * The inner query groups by cd_tipo, so 170 and 175 each yield one row: type 170 fills the
	 * anterior columns and type 175 fills the atual columns, with zeros elsewhere. The outer sums
	 * collapse both rows into one. The ? is replaced by the recurso code as text, not bound.
	 */
	public static String SQL_UPDATE_A = 
			"Select ? CD_RECURSO     , 'RECURSO LIVRE' DS_RECURSO     , sum(vlr_contabil_anterior) CONTABIL_ANT     , sum(vlr_ajuste_anterior) CONTABIL_AJUSTE_ANT     , sum(vlr_contabil_atual) CONTABIL_ATU     , sum(vlr_ajuste_atual) CONTABIL_AJUSTE_ATU     , sum(indice) INDICE from ( select  case when cd_tipo = 170 then sum(vlr_contabil)  else 0 end vlr_contabil_anterior       , case when cd_tipo = 170 then sum(vlr_ajuste) else 0 end vlr_ajuste_anterior       , case when cd_tipo = 175 then sum(vlr_contabil) else 0 end vlr_contabil_atual       , case when cd_tipo = 175 then sum(vlr_ajuste) else 0 end vlr_ajuste_atual        , sum(vlr_indice) indice from contas_remessa where cd_tipo in (170,175) and status = 'S' group by cd_tipo ) a ";

	private ViewObject voSQLUpdateB = null;
	
	/**
	 * Produces the same four sums directly through conditional aggregation, plus sum(1) as a count
	 * of the matching rows.
	 */
	public static String SQL_UPDATE_B = "select  ? cd_recurso        , sum(case when cd_tipo = 170 then (vlr_contabil)  else 0 end) vlr_contabil_anterior       , sum(case when cd_tipo = 170 then (vlr_ajuste) else 0 end) vlr_ajuste_anterior       , sum(case when cd_tipo = 175 then (vlr_contabil) else 0 end) vlr_contabil_atual        , sum(case when cd_tipo = 175 then (vlr_ajuste) else 0 end) vlr_ajuste_atual        , sum(1) conta from contas_remessa where cd_tipo in (170, 175) and status = 'S' ";

	@Override
	public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		super.limpaModelo(proxTela, binding);

		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		Remessa rem = DatacontrolHelper.getRemessaDataControl(binding);
		
		// Sector type P or C gives recurso 1 and any other type gives 400; for example, "C" turns
		// the select list into "Select 1 CD_RECURSO".
		Integer cdRecurso = rem.getTipoSetor().equals("P") || rem.getTipoSetor().equals("C") ? 1 : 400;
		
		try {
			//Soma valores de ajuste
			voSQLUpdateA = contasMod.findViewObject("SelectVOAUC094A");
			// A view object already registered under this name is reused as it is; because finally
			// removes it, the next call normally rebuilds it with the current recurso code.
			if (voSQLUpdateA == null)
				voSQLUpdateA = contasMod.createViewObjectFromQueryStmt("SelectVOAUC094A", SQL_UPDATE_A.replaceAll("\\?", cdRecurso.toString())); 

			voSQLUpdateB = contasMod.findViewObject("SelectVOBUC094B");
			if (voSQLUpdateB == null)
				voSQLUpdateB = contasMod.createViewObjectFromQueryStmt("SelectVOBUC094B", SQL_UPDATE_B.replaceAll("\\?", cdRecurso.toString())); 
			
			// Clearing the cache before executing makes each call read the current database totals
			// rather than rows held from an earlier run.
			voSQLUpdateB.clearCache();
			voSQLUpdateB.executeQuery();
			voSQLUpdateA.clearCache();
			voSQLUpdateA.executeQuery();
			
			contasMod.somaValoresRecursos(rem, 1120, voSQLUpdateA);
			contasMod.atualizaValoresRecursos(rem, 1120, 2000, cdRecurso, voSQLUpdateB);
			contasMod.atualizaValoresRecursos(rem, 1120, 2001, cdRecurso, voSQLUpdateB);
			
		} catch (Exception e) {
			// Any failure is printed and rethrown, so the caller does not go on as if the values
			// were added.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// Removal runs on both success and failure, which leaves the names free for the next
			// lookup.
			if (voSQLUpdateB != null) //é limpo antes
				voSQLUpdateB.remove();
			if (voSQLUpdateA != null) 
				voSQLUpdateA.remove();
		}
	}

	/**
	 * Mirrors limpaModelo step for step; it differs only in subtracting the totals and in getting
	 * the remessa through getRemessa.
	 */
	@Override
	public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		super.preparaModelo(proxTela, binding);
		
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		Remessa rem = getRemessa(binding);
		
		Integer cdRecurso = rem.getTipoSetor().equals("P") || rem.getTipoSetor().equals("C") ? 1 : 400;
		
		try {
			//Subtrai valores de ajuste
			voSQLUpdateA = contasMod.findViewObject("SelectVOAUC094A");
			if (voSQLUpdateA == null)
				voSQLUpdateA = contasMod.createViewObjectFromQueryStmt("SelectVOAUC094A", SQL_UPDATE_A.replaceAll("\\?", cdRecurso.toString())); 

			voSQLUpdateB = contasMod.findViewObject("SelectVOBUC094B");
			if (voSQLUpdateB == null)
				voSQLUpdateB = contasMod.createViewObjectFromQueryStmt("SelectVOBUC094B", SQL_UPDATE_B.replaceAll("\\?", cdRecurso.toString())); 
			
			voSQLUpdateB.clearCache();
			voSQLUpdateB.executeQuery();
			voSQLUpdateA.clearCache();
			voSQLUpdateA.executeQuery();
			
			contasMod.subtraiValoresRecursos(rem, 1120, voSQLUpdateA);
			contasMod.atualizaValoresRecursos(rem, 1120, 2000, cdRecurso, voSQLUpdateB);
			contasMod.atualizaValoresRecursos(rem, 1120, 2001, cdRecurso, voSQLUpdateB);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if (voSQLUpdateB != null) //é limpo antes
				voSQLUpdateB.remove();
			if (voSQLUpdateA != null) 
				voSQLUpdateA.remove();
		}
		
	}


}
