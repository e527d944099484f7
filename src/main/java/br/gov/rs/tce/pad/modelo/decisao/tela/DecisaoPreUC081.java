/*
 * Sends the Remessa to UC233 or UC081 depending on its delivery group and operation type.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoPreUC081 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = getRemessa(binding);
		int grupoEntrega = remessa.getGrupoEntrega();
		// UC233 needs both a group accepted by RemessaUtil.ehGrupoEntregaDC and an operation type
		// other than 6; type 6 always lands on UC081, whatever the group.
		if (RemessaUtil.ehGrupoEntregaDC(grupoEntrega) && remessa.getTipoOperacao() != 6) {
			retorno = "UC233";
		} else {
			retorno = "UC081";
		}
		return retorno;
	}

}
