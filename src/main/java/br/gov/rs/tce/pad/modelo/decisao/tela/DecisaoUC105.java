/*
 * Routes from UC105, which UC072C reaches when health-model justifications changed, on to UC056,
 * PreUC058 or PreUC081.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC105 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		Remessa remessa = getRemessa(binding);
		
		// Only sector "P" in December reaches UC056. Every other sector and month pair, including
		// December for other sectors, falls to the LRF-month check; for example, sector "C" in an
		// LRF month gets PreUC058.
		if(remessa.getTipoSetor().equals("P") 
				&& RemessaUtil.ehDezembro(remessa.getMes())){
			retorno = "UC056";
		}else {
			if(RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
				retorno = "PreUC058";
			} else {
				retorno = "PreUC081";
			}
		}
		
		return retorno;
	}

}
