/*
 * Adds nothing to the superclass when the screen is cleared. When the screen is prepared, it looks
 * up the contas module and the remessa, discards both results, and then calls the superclass.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class ActionModeloUC067A extends ActionModeloQuadros {

    public ActionModeloUC067A() {
        super();
    }

    @Override
    public final void limpaModelo(Tela proxTela, BindingContext binding)
            throws PADActionException {
        super.limpaModelo(proxTela, binding);
    }

    @Override
    public final void preparaModelo(Tela proxTela, BindingContext binding)
            throws PADActionException {
        DatacontrolHelper.getContasModuleAppModule(binding);
        getRemessa(binding);
    
        super.preparaModelo(proxTela, binding);
    }
}
