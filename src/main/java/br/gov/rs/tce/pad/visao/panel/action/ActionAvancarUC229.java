/*
 * Replaces the inherited question handling with a bare commit of the ServicoPAD transaction, so
 * advancing from this screen succeeds unless the commit throws.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC229 extends ActionAvancarPerguntas {
	
	
	/**
	 * Executa os procedimentos para sair da tela
	 * 
	 * @throws PADActionException 
	 */
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		ServicoPAD ser = getServicoPADAppModule(binding);
		
		ser.getTransaction().commit();
		
		return true;
	}
}
