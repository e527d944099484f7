/*
 * Manages the transparency data for the current submission. Clearing drops any filter on
 * TransparenciaGestaoFiscalView and requeries it. Preparing filters the submission's publications
 * to type 'T', creates one publication row when none exists, and commits. It then requeries the
 * transparency view so that view is read again after the commit.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionModeloUC208 extends PadAbstractModeloAction
{
	private static Log log = LogFactory.getLog(ActionModeloUC208.class);
    
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
    	ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("TransparenciaGestaoFiscalView");
    	// Both the clause and its parameters are reset, so no filter from an earlier use of this
    	// view survives the requery.
    	vo.setWhereClause(null);
    	vo.setWhereClauseParams(null);
    	vo.executeQuery();
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);
        Remessa remessa = getRemessa(binding);
        
        //Chama a criação da linha da remessa de Transparência se não houver nenhuma
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        // Stale parameters are discarded first; the new clause uses a literal and binds none.
        vo.setWhereClause(null);
    	vo.setWhereClauseParams(null);
    	vo.setWhereClause("TP_PUBLICACAO = 'T'");
        vo.executeQuery();
        
        Row row0 = vo.first();
        log.info("Publicacoes >> " + vo.getRowCount() + " ; row: " + row0);
    	Row row = null;
    	// Runs from the current count up to 1. With 0 rows it creates exactly one row with Periodo
    	// "1". With one or more rows the body never runs.
    	for (int rowCount = vo.getRowCount();rowCount < 1;++rowCount)
    	{
    		row = vo.createRow();
    		row.setAttribute("CdEntidade", remessa.getCdEntidade());
    		row.setAttribute("CdRemessa", remessa.getCdRemessa());
    		row.setAttribute("TpPeriodo","Q");
    		row.setAttribute("Periodo",String.valueOf(rowCount+1));
    		row.setAttribute("TpPublicacao","T");
    		row.setAttribute("Descricao"," "); //não tem padrão para o preenchimento da descriçao uma vez que não há informações exibidas ao usuário
    		row.setAttribute("Poder", "E");    		
    		vo.insertRow(row);
    		log.info("---------->>>>>>>>>> creating row = "+(rowCount+1));
    	}
    	
    	ser.getTransaction().commit();
    	vo.first();
    	
    	ViewObject voData = ser.findViewObject("TransparenciaGestaoFiscalView");
    	voData.executeQuery();
        
        Row row11 = voData.first();
        log.info("== " + voData.getRowCount()+ " ; row: "+row11);
    }
}
