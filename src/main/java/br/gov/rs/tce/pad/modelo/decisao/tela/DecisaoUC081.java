/*
 * Chooses the screen after UC081 from the remessa's operation type, sector, delivery type and
 * month, and from whether indirect entities remain unconsolidated. UC091 is reached only by
 * sectors "P" or "C" in a matching reporting period; everything else goes to UC029.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

import org.apache.commons.lang.ObjectUtils;

public class DecisaoUC081 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		Remessa remessa = getRemessa(binding);
		
		String tpEntrega = remessa.getTipoEntrega();
		String tpSetor = remessa.getTipoSetor();
		// Queried before any branch, so this service call runs even when operation type 6 returns
		// UC029 straight away.
		boolean existemIndiretasNaoCons = DatacontrolHelper.getServicoPADAppModule(binding).existemIndiretasNaoConsolidadas();
		
		if(remessa.getTipoOperacao() == 6){
			retorno = "UC029";
		
		} else if(tpSetor.equals("P") || tpSetor.equals("C")){
							
			// A quadrimester month with delivery type "Q", or a semester month with "S",
			// qualifies, and ObjectUtils.equals treats a null delivery type as a mismatch.
			// Example: sector "C" in a quadrimester month with "Q" gets UC091, while sector "P" in
			// the same case gets UC029 if indirect entities are unconsolidated.
			if(RemessaUtil.ehMesQuadrimestre(remessa.getMes()) && 
					ObjectUtils.equals(tpEntrega, "Q")){
				if(tpSetor.equals("P") && existemIndiretasNaoCons){
					retorno = "UC029";
				}else{
					retorno = "UC091";
				}
			} else if(RemessaUtil.ehMesSemestre(remessa.getMes()) && 
					ObjectUtils.equals(tpEntrega, "S")){
				
				if(tpSetor.equals("P") && existemIndiretasNaoCons){
					retorno = "UC029";
				}else{
					retorno = "UC091";
				}
			}else{
				retorno = "UC029";
			}

		} else {
			retorno = "UC029";
		}		
		
	
		return retorno;
	}
}
