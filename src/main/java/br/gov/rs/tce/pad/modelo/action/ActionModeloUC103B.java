/*
 * Implements PadModeloAction directly instead of extending PadAbstractModeloAction; both hooks
 * only print a fixed label to standard output.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC103B implements PadModeloAction {
    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	System.out.println("Limpa modelo - UC103B");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	System.out.println("Prepara modelo - UC103B");
    }

}
