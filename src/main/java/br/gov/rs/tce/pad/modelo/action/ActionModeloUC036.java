/*
 * Sets the remessa's tipoOperacao before the UC036 screen when it is still 0; limpaModelo does
 * nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;

import java.sql.Date;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;

/**
 * Ação de configuração do modelo da UC036; define o tipo de operação da remessa
 * 
 */
public class ActionModeloUC036 extends PadAbstractModeloAction {

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		
		Remessa remessa = getRemessaSemAnoBi(binding);
		// Only a tipoOperacao of 0 is replaced, and any other value is kept. The new value depends
		// on the remessa row: a non-null DtFinalCompl gives 6, otherwise 1.
		if (remessa.getTipoOperacao() == 0) {
			
			Row remessaRow = getRemessaRow(binding);
			Date dtFinalCompl = (Date) remessaRow.getAttribute("DtFinalCompl");
			if (dtFinalCompl != null) {
				remessa.setTipoOperacao(6);
			} else {
				remessa.setTipoOperacao(1);
			}
		}
	}
}
