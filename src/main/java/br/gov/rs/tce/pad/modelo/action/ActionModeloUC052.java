/*
 * The clear and prepare hooks only print a fixed message to standard output. They read neither the
 * screen nor the binding context, and they change no model state.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC052 extends PadAbstractModeloAction{

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        System.out.println("Limpa modelo - UC052");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        System.out.println("Prepara modelo - UC052");
    }
    
}
