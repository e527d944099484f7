/*
 * Both lifecycle hooks only print a console line. The model and the next screen are left unchanged
 * when entering or leaving this screen.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC081A extends PadAbstractModeloAction {
	

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
		System.out.println("Limpa modelo - UC083A");
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		System.out.println("Prepara modelo - UC083A");
	}

}
