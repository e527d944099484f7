/*
 * The clear and prepare hooks only print a fixed message to standard output. Neither reads the
 * screen or the binding context, and neither changes any model state.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC057B extends PadAbstractModeloAction{

    public ActionModeloUC057B() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        System.out.println("Limpa modelo - UC057B");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        System.out.println("Prepara modelo - UC057B");
    }

}
