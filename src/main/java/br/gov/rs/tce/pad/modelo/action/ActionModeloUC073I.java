/*
 * Neither clearing nor preparing this screen touches the model or the binding; each method only
 * prints a fixed message naming its step and UC073I to standard output.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC073I extends PadAbstractModeloAction {

    public ActionModeloUC073I() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException { 
        System.out.println("Limpa modelo - UC073I");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException { 
        System.out.println("Prepara modelo - UC073I");
    }
}
