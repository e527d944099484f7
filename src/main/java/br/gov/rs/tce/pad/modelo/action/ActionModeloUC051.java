/*
 * The clear and prepare hooks both throw IllegalStateException. Routing a screen to this action
 * stops navigation with a runtime error instead of touching the binding context or model.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC051 extends PadAbstractModeloAction{

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        throw new IllegalStateException("Esta classe não deve mais ser utilizada");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        throw new IllegalStateException("Esta classe não deve mais ser utilizada");
    }
}
