/*
 * Removes the " - Poder Executivo" suffix from the next screen's title when the screen is
 * prepared. Clearing the model only prints a console line.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC081 extends PadAbstractModeloAction {

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
		System.out.println("Limpa modelo - UC081");
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		final String nomePoder = " - Poder Executivo";
		// replaceFirst takes a regex, but this suffix contains no special characters, so only its
		// first literal occurrence is removed. A title without it is left unchanged.
		if (proxTela.getTitulo().indexOf(nomePoder) >= 0) {
			proxTela.setTitulo(proxTela.getTitulo().replaceFirst(nomePoder, ""));
		}
		System.out.println("Prepara modelo - UC081");
	}

}
