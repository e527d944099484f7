/*
 * Both callbacks are empty: entering this screen prepares nothing, and leaving it keeps the
 * model's view objects, filters and rows as they are.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC041A extends PadAbstractModeloAction {
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        //Não limpa aqui mesmo
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    }
}
