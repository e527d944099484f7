/*
 * Preparing gives the remessa a default delivery type of "S" when none is set. A value that is
 * already present is kept, and clearing does nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC058 extends PadAbstractModeloAction {

	public ActionModeloUC058() {
		super();
	}

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
        Remessa remessa = getRemessa(binding);
        // Only null is replaced here, so an empty string or any other stored value passes through
        // unchanged.
        if (remessa.getTipoEntrega() == null) {
            remessa.setTipoEntrega("S");
        }
	}

}
