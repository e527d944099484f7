/*
 * Records the chosen delivery form and, when the decision logic routes to PreUC081, wipes
 * LRF-related data for the entity in one transaction. A null answer is rejected, and "S" is
 * rejected when the municipality has more than 50000 inhabitants. The answer is written to the
 * current RemessasDaEntidade row and to the remessa data control, and then saved. Only after that
 * is limpaDadosLrf called.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.decisao.tela.DecisaoUC058;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC058;

import java.awt.Component;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC058 extends PadAbstractAction {
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
    	TelaUC058 t = (TelaUC058) tela;
    	String resposta = t.getRespostaPergunta();
    	if (resposta != null) {
    		if ("S".equals(resposta)) {
    			int nroHabitantes = t.getNroHabitantes();
    			// Strictly greater: 60000 inhabitants triggers the warning, while exactly 50000
    			// passes.
    			if (nroHabitantes > 50000) {
    				exibeMensagemAviso("De acordo com as informações contidas no site do IBGE o quantitativo populacional do Município obriga a entrega dos Demonstrativos da Lei de responsabilidade Fiscal na periodicidade QUADRIMESTRAL.", (Component) tela);
        			return false;
    			}
    		} 
    		ServicoPAD ser = getServicoPADAppModule(binding);
    		ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
    		// With no current row the view object is left untouched, but the data control still
    		// gets the answer below.
    		Row remessaRow = voRemessa.getCurrentRow();    		
    		if (remessaRow != null) {
    			remessaRow.setAttribute("TpEntrega", resposta);    			
    		}
    		getRemessaDataControl(binding).setTipoEntrega(resposta);
    		salvaDadosRemessa(binding);
    		limpaDadosLrf(binding);
    		return true;
    	} else {
    		exibeMensagemAviso("Você deve selecionar uma forma de entrega!", (Component) tela);
    		return false;
    	}    	
    }
    
    /**
     * Does nothing unless DecisaoUC058 picks "PreUC081" as the screen after UC058. Otherwise it
     * runs the numbered deletions and updates through the module's transaction, requeries each
     * affected view object after clearCache so it shows the new database state, and commits once
     * at the end.
     */
    public void limpaDadosLrf(BindingContext binding) {
    	DecisaoUC058 decisao = new DecisaoUC058();
		String proximaTela = decisao.escolheProximaTela("UC058", binding);
		if (proximaTela == "PreUC081") {   	    	
			// 1. apagar as contas com o identificador de modelo da entidade - independente do setor, se houver
		    ServicoPAD ser = getServicoPADAppModule(binding);
		    Remessa remessa = ser.getRemessaPrincipal();    
		    ViewObject voContas = ser.findViewObject("ContasRemessaViewSelecao");
		    if (voContas != null) {
		        voContas.clearCache();
		        voContas.setWhereClauseParams(null);
		        voContas.setWhereClause(null);
		        // The existing where clause and parameters are cleared first so the new filter is
		        // not combined with an earlier one.
		        voContas.setWhereClause("CD_TIPO NOT IN (110,111,112,113,114) AND IDENTIFICADOR_CONTA = " + IdentificadorConta.IDENTIFICADOR_CONTA_MODELO.getCodigo() + " AND CD_ENTIDADE = " + remessa.getCdEntidade());
		        voContas.executeQuery();
		        // first() then previous() places the cursor before the first row, so the loop
		        // visits every row, starting with the first.
		        voContas.first();
		        voContas.previous();
		        while(voContas.hasNext()){
		        	// Each row is removed through the view object, so the deletion is part of the
		        	// same transaction the commit below completes.
		        	voContas.next().remove();
		        }
		    }	
		    // 2. apagar as publicações de período igual a Q e S e meio de publicação I, M e J
		    String sql = "DELETE FROM PUBLICACOES WHERE CD_ENTIDADE = " + remessa.getCdEntidade() + " AND TP_PERIODO IN ('Q', 'S') AND TP_PUBLICACAO IN ('J','M','I') AND PODER IN ('L', 'E')";
		    // executeCommand runs the SQL directly in the transaction, bypassing view-object
		    // caches, hence the requery that follows.
		    ser.getTransaction().executeCommand(sql);
		    ViewObject voPublicacoes = ser.findViewObject("PublicacoesDaRemessa");
		    if (voPublicacoes != null) {
		    	voPublicacoes.clearCache();
		    	voPublicacoes.executeQuery();
		    }		    
		    // 3.1 apagar as justificativas de seleção manual e de adição/exclusão de contas
		    sql = "DELETE FROM JUSTIFICATIVAS WHERE CD_ENTIDADE = " + remessa.getCdEntidade() + " AND (TIPO_PLANILHA = " + TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL.getCodigo() + " OR TIPO_PLANILHA = " + TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO.getCodigo() + ")";
		    ser.getTransaction().executeCommand(sql);		    
		    // 3.2 apagar as justificativas de med. corretivas dos anexos 1, 2, 4, 5, 61, 62 e 10
		    sql = "DELETE FROM JUSTIFICATIVAS WHERE CD_ENTIDADE = " + remessa.getCdEntidade() + " AND TIPO_PLANILHA = " + TipoJustificativa.JUSTIFICA_MED_CORRETIVAS.getCodigo() + " AND (CD_PLANILHA = 1 OR CD_PLANILHA = 2 OR CD_PLANILHA = 4 OR CD_PLANILHA = 5 OR CD_PLANILHA = 61 OR CD_PLANILHA = 62 OR CD_PLANILHA = 10)";
		    ser.getTransaction().executeCommand(sql);
		    ViewObject voJustificativas = ser.findViewObject("JustificativasDaRemessa");
		    if (voJustificativas != null) {
		    	voJustificativas.clearCache();
		    	voJustificativas.executeQuery();
		    }
		    // 4. apagar a manifestação conclusiva da remessa principal
		    sql = "UPDATE REMESSAS SET MANIFESTACAO_CONCLUSIVA = '' WHERE CD_ENTIDADE = " + remessa.getCdEntidade() + " AND REMESSA_PRINCIPAL = 'S'";
		    ser.getTransaction().executeCommand(sql);
		    ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
		    if (voRemessa != null) {
		    	voRemessa.clearCache();
		    	voRemessa.executeQuery();
		    }
		    // 5. apagar a manifestação conclusiva da remessa da câmara se houver 
		    if (remessa.isPossuiCamaraIntegrada()) {
		    	 sql = "UPDATE REMESSAS_CAMARAS SET MANIFESTACAO_CONCLUSIVA = '' WHERE CD_ENTIDADE = " + remessa.getCdEntidade();
			     ser.getTransaction().executeCommand(sql);
			     ViewObject voRemessaCamara = ser.findViewObject("DadosRemessaCamara");
			     if (voRemessaCamara != null) {
			    	 voRemessaCamara.clearCache();
			    	 voRemessaCamara.executeQuery();
			     }
		    }
		    // A single commit makes all of the steps above permanent together; an exception before
		    // it leaves them uncommitted by this method.
		    ser.getTransaction().commit();
    	} 
    }
}
