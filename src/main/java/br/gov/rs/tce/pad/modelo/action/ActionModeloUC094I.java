/*
 * Leaves clearing to ActionModeloQuadros. preparaModelo runs the superclass step, then looks up
 * the contas module and the remessa but keeps neither result.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class ActionModeloUC094I extends ActionModeloQuadros {

	public ActionModeloUC094I() {
		super();
	}
	
	@Override
	public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		super.limpaModelo(proxTela, binding);
	}

	@Override
	public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		super.preparaModelo(proxTela, binding);
		
		DatacontrolHelper.getContasModuleAppModule(binding);
		getRemessa(binding);
	}

}
