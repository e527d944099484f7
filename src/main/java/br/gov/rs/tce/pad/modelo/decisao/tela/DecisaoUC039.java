/*
 * Sector P goes to UC220, and every other sector type, including null, goes to PreUC040.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC039 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = getRemessaSemAnoBi(binding);
		// Putting the literal first keeps a null sector type from throwing; it simply takes the
		// PreUC040 branch.
		if ("P".equals(remessa.getTipoSetor())) {
			return "UC220";
		} else {
			return "PreUC040";
		}
	}

}
