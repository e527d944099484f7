/*
 * Stores the screen's yes/no answer about council integration on the first row of
 * RemessasDaEntidade; a negative answer also deletes council-related data through direct
 * transaction commands.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC042A;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC042A extends PadAbstractAction{

	public boolean executaAction(PadModelo tela, BindingContext binding)
			throws PADActionException {
		System.out.println("TelaUC042A");

		ServicoPAD ser = getServicoPADAppModule(binding);		
		String resposta = null;
		boolean camIntegrada = false;
		
		TelaUC042A t = (TelaUC042A)tela;
		
		resposta = t.getRespostaPergunta();
			
		// Only exactly "S" counts as yes; any other answer takes the deletion branch.
		if (resposta.equals("S")){
			camIntegrada = true;	
		} else {
			// The first delete has no WHERE clause and empties the whole REMESSAS_CAMARAS table,
			// while the next two remove only rows tagged 'C'.
			camIntegrada = false;

			// Apaga dados relacionados a Camara
			ser.getTransaction().executeCommand("DELETE FROM REMESSAS_CAMARAS");
			ser.getTransaction().executeCommand("DELETE FROM RESPONSAVEIS WHERE ID_PREFEITURA_CAMARA = 'C'");
			ser.getTransaction().executeCommand("DELETE FROM SUBSTITUICOES WHERE PODER = 'C'");
		}
		
		// Associar resposta ao campo do VO
		ViewObject remessaVO = ser.findViewObject("RemessasDaEntidade");		
		final Row row = remessaVO.first();		
		// With no remittance row the answer is not stored, yet true is still returned.
		if(row != null){
			row.setAttribute("CamaraIntegrada", camIntegrada ? "S" : "N");
		}
		
		return true;
	}
	
	
	
}
