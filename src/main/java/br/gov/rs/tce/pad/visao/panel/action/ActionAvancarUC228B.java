/*
 * Requires the beneficiary table on TelaUC228B to have at least one row before saving the remessa
 * data and advancing. With zero rows it shows a warning dialog titled "Custeio" over the screen
 * and returns false without saving.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC228B;

import javax.swing.JOptionPane;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC228B extends PadAbstractAction {
	@Override
	public boolean executaAction(PadModelo telaModelo, BindingContext binding) throws PADActionException {
		TelaUC228B tela = (TelaUC228B) telaModelo;
		if (validaValores(tela)) {
			salvaDadosRemessa(binding);
			return true;
		}
		JOptionPane.showMessageDialog(tela, "É necessário cadastrar ao menos um ente beneficiado", "Custeio", JOptionPane.WARNING_MESSAGE);
		return false;
	}

	/**
	 * Only the row count is checked; the rows' contents are not inspected here.
	 */
	boolean validaValores(TelaUC228B tela) {
		return tela.getRowCount() > 0;
	}
}
