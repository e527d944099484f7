/*
 * Sends sector C to UC059B and every other sector type to UC059, reading the Remessa through
 * getRemessaSemAnoBi.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoPreUC040 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = getRemessaSemAnoBi(binding);
		
		// With the literal first, a null sector type selects UC059 instead of throwing.
		if ("C".equals(remessa.getTipoSetor())) {
			return "UC059B";
		} else {
			return "UC059";
		}
	}

}
