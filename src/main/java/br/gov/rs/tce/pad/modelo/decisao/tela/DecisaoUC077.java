/*
 * Sends the flow to UC077A while indirect entities remain unconsolidated. Otherwise it re-queries
 * the RemessasDaEntidade view object for principal remessas and moves to UC091.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class DecisaoUC077 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "";
		ServicoPAD servico = DatacontrolHelper.getServicoPADAppModule(binding);
		if(servico.existemIndiretasNaoConsolidadas()){
			retorno = "UC077A";
		}else{
		
			// The where clause is cleared, replaced with remessa_principal = 'S', and its bind
			// parameters are cleared before executeQuery runs. The rows of the view object held by
			// the service therefore change as a side effect of choosing UC091.
			ViewObject voRemessa = servico.findViewObject("RemessasDaEntidade");
			voRemessa.setWhereClause(null);
			voRemessa.setWhereClause("remessa_principal = 'S'");
			voRemessa.setWhereClauseParams(null);
			voRemessa.executeQuery();
			
			retorno = "UC091";
		}
		return retorno;
	}

}
