/*
 * Routes from UC091 by sector: "P" goes to UC206 and every other sector goes to UC206B.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC091 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		Remessa remessa = getRemessa(binding);
		String tpSetor = remessa.getTipoSetor();
		
		// The test calls tpSetor.equals, so a remessa with a null sector throws
		// NullPointerException instead of taking the UC206B branch.
		if(tpSetor.equals("P")){
			retorno = "UC206";
		}else{
			retorno = "UC206B";
		}
		
		return retorno;
	}

}
