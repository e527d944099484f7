/*
 * Defers to the superclass when the screen is cleared; preparing it does nothing, so no model
 * setup runs on entry.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC071C extends ActionModeloQuadros {

    public ActionModeloUC071C() {
        super();
    }

    @Override
    public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

        super.limpaModelo(proxTela, binding);
    }

    /**
     * Empty, so no superclass preparation happens here.
     */
    @Override
    public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    }
}
