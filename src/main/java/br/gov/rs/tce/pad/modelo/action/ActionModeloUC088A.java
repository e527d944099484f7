/*
 * Both lifecycle hooks are empty, so moving to or from this screen changes neither the model nor
 * the next screen.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC088A extends PadAbstractModeloAction {

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
	}
}
