/*
 * Model hooks for this screen do no work: clearing is empty, and preparing just writes a fixed
 * trace message to standard output.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC101A extends PadAbstractModeloAction {
    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	System.out.println("Prepara modelo - UC101A");
    }

}
