/*
 * Picks the screen after UC071X by the remessa's month. December, as RemessaUtil.ehDezembro
 * decides, leads to UC071K, and any other month leads to UC071H, which itself always continues to
 * UC071AB.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC071X extends DecisaoProximaTelaAbstrata {
	
	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "";
		Remessa remessa = this.getRemessa(binding);
		
		if (RemessaUtil.ehDezembro(remessa.getMes())) {
			retorno = "UC071K";
		}else {
			retorno = "UC071H";
		}
		
		return retorno;
	}

}
