/*
 * Implements both PadAbstractModeloAction hooks as empty final methods, so this screen neither
 * clears nor prepares any model data.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC096B extends PadAbstractModeloAction {
	public ActionModeloUC096B() {
		super();
	}

	@Override
	public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
	}

	@Override
	public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
	}
}
