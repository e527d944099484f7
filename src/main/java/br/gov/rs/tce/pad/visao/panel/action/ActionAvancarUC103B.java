/*
 * Advance step for UC103B that does no checks or saving and always lets the wizard move on by
 * returning true.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC103B extends PadAbstractAction {

    public ActionAvancarUC103B() {
        super();
    }

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding)
            throws PADActionException {
        return true;
    }
}
