/*
 * Looks up the accounts application module from the binding context without keeping it, then
 * returns true, so advancing is never blocked.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC071D extends PadAbstractAction {
	
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {				
		DatacontrolHelper.getContasModuleAppModule(binding);
		
		return true;
	}
}
