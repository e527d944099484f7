/*
 * Routes from UC202A by sector and month. Public consolidating entities go to UC203 in December or
 * UC204 otherwise, and sector "C" goes to UC057, PreUC058 or PreUC081.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC202A extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		Remessa remessa = getRemessa(binding);
				
		
		if(RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())){
			if(RemessaUtil.ehDezembro(remessa.getMes())){
				retorno = "UC203";
			} else{
				retorno = "UC204";
			}
		}else if(remessa.getTipoSetor().equals("C")){
			// so direciona outras telas para consolidacao
			if(RemessaUtil.ehDezembro(remessa.getMes())){
				retorno = "UC057";
			} else if (RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
				retorno = "PreUC058";
			} else {
				retorno = "PreUC081";
			}
		}
		
		// A sector that matches neither branch returns the empty string set at the start, so
		// callers receive "" as the screen code.
		return retorno;
	}
}
