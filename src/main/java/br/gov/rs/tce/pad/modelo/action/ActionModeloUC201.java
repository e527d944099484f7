/*
 * Manages the publication and hearing views for this screen. limpaModelo clears the hearings
 * view's filter. preparaModelo filters the remessa's publications to period type Q and publication
 * type A, inserts and commits a default row when none match, then refreshes the hearings view.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC201 extends PadAbstractModeloAction {
	public ActionModeloUC201() {
		super();
	}

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		ServicoPAD ser = getServicoPADAppModule(binding); 
        ViewObject vo = ser.findViewObject("AudienciasPublicasDataLocalView");
    	vo.setWhereClause(null);
    	vo.setWhereClauseParams(null);
    	vo.executeQuery();        		
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	System.out.println(">>> Prepara Modelo UC201");
        Row row = null;
		ServicoPAD ser 		= getServicoPADAppModule(binding);
		Remessa remessa 	= getRemessa(binding);
		// The parsed value is not kept; the call only throws NumberFormatException when the period
		// text is not a whole number.
		Integer.valueOf(remessa.getPeriodoInformacoes());
		
		ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        vo.setWhereClause(null);
    	vo.setWhereClauseParams(null);
    	// This filter uses the same Q and A values that the default row below is given, so a later
    	// query with it finds that row.
    	vo.setWhereClause("TP_PERIODO = 'Q' AND TP_PUBLICACAO = 'A'");
    	vo.executeQuery();
		        
    	// SE NAO EXISTE nenhum registro,
    	// CRIAR LINHA PREENCHIDA POR DEFAULT
        if (vo.getRowCount() == 0) {
        	row = vo.createRow();
        	row.setAttribute("CdEntidade"	, remessa.getCdEntidade());
        	row.setAttribute("CdRemessa"	, remessa.getCdRemessa());
        	row.setAttribute("TpPeriodo"	, "Q");
        	row.setAttribute("Periodo"		, "0");
        	row.setAttribute("TpPublicacao"	, "A");
        	row.setAttribute("Descricao"	, " ");
        	row.setAttribute("Poder"		, "E");
        	
        	vo.insertRow(row); 
            // The commit stores the default row at once, so the screen works on a saved record.
            ser.getTransaction().commit();
            vo.first();
          } 
        
        // This view keeps whatever filter it last had; limpaModelo is where it is cleared.
        ViewObject voData = ser.findViewObject("AudienciasPublicasDataLocalView");
    	voData.executeQuery();
    	voData.first();    
    }
}
