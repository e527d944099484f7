/*
 * Chooses the screen after UC071V, defaulting to PreUC081. A static flag on DecisaoUC204A, shared
 * across instances, can skip every other test. Otherwise sector "P" goes to UC071H, and
 * consolidating public entities are routed by education resources, health resources and the LRF
 * month.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC071V extends DecisaoProximaTelaAbstrata{

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "PreUC081";
		
		Remessa remessa = this.getRemessa(binding);
		
		// The flag is read before the sector tests, so when it is set even a "P" sector returns
		// PreUC081.
		if (DecisaoUC204A.devePularEducacaoESaude) {
			return retorno;
		}
		
		if (remessa.getTipoSetor().equals("P")){ 
			retorno = "UC071H";
		} else if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())){
			if (remessa.isPossuiRecursoEducacao()) {
				retorno = "UC071M";
			} else if (remessa.isPossuiRecursoSaude()) {
				retorno = "UC072F";
			}else if (RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) { 
				retorno = "PreUC058";
			}
		}
		return retorno;
	}

}
