/*
 * Routes from UC203A: a public entity that consolidates goes on to UC204, and every other sector
 * goes to PreUC081.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC203A extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		Remessa remessa = getRemessa(binding);
	
		// Uses the same RemessaUtil sector test as UC202A, so sector "C" reaches PreUC081 here
		// whatever the month.
		if(RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())){
			retorno = "UC204";
		}else{
			retorno = "PreUC081";
		}

		return retorno;
	}
}
