/*
 * Prepares nothing for UC029: both limpaModelo and preparaModelo are empty, so entering or leaving
 * the screen changes no model state.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

/**
 * Ação de configuração do modelo da UC029
 */
public class ActionModeloUC029 extends PadAbstractModeloAction {

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
	}
}
