/*
 * Model hooks for this screen that only print a trace line to standard output when the model is
 * cleared or prepared; no view object is touched.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC206B  extends PadAbstractModeloAction
{
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
		System.out.println("Limpa modelo - UC206B");
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
		System.out.println("Prepara modelo - UC206B");
    }
}
