/*
 * Neither clearing nor preparing this screen touches the model or the binding; each method only
 * prints a fixed message naming its step and UC077A to standard output.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC077A extends PadAbstractModeloAction {

    public ActionModeloUC077A() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException { 
        System.out.println("Limpa modelo - UC077A");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException { 
        System.out.println("Prepara modelo - UC077A");
    }
}
