/*
 * Both hooks only print a fixed trace line to standard output; preparing and clearing this screen
 * leaves the binding context and model unchanged.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC202 extends PadAbstractModeloAction {
	public ActionModeloUC202() {
		super();
	}
	
    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	System.out.println("Limpa modelo - UC202");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	System.out.println("Prepara modelo - UC202");    	
    }

}
