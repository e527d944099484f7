/*
 * Goes to UC044B when isExibeSubstitutosExecutivo is true; otherwise routes by sector type with
 * the same table DecisaoUC044B uses.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC044 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = getRemessa(binding);
		String tipoSetor = remessa.getTipoSetor();
		String retorno = "";
		// The flag is tested before the sector type, so any sector reaches UC044B while it holds.
		if (remessa.isExibeSubstitutosExecutivo()) {
			retorno = "UC044B";
		} else if (tipoSetor.equals("P")) {
			retorno = "UC045";
		} else if (tipoSetor.equals("C")) {
			retorno = "UC046";
		} else if (tipoSetor.equals("E")) {
			retorno = "UC055";
		} else if (tipoSetor.equals("O")) {
			retorno = "UC055";
		} else if (tipoSetor.equals("T")) {
			retorno = "UC055";
		} else {
			// Sectors E, O and T share UC055; any sector type not listed above lands on UC048.
			retorno = "UC048";
		}
		return retorno;
	}

}
