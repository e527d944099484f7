/*
 * Normalises the remessa's tipoSetor when entering the UC037 screen; limpaModelo does nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

/**
 * Ação de configuração do modelo da UC037
 */
public class ActionModeloUC037 extends PadAbstractModeloAction {

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		
		Remessa remessa = null;
		
		remessa  = getRemessaSemAnoBi(binding);
		String tipoSetor = remessa.getTipoSetor();
		
		// Only null, "T" and "O" are changed, case-insensitively: null becomes "P", while "t" or
		// "O" become "X". Any other value, such as "P" or "X", is kept.
		if (tipoSetor == null) {
			remessa.setTipoSetor("P"); // Prefeitura
		} else if (tipoSetor.equalsIgnoreCase("T") || tipoSetor.equalsIgnoreCase("O")) {
			remessa.setTipoSetor("X"); // Diferente de Prefeitura
		}
	}
}
