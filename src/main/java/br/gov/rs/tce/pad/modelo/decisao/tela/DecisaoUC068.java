/*
 * Chooses the screen after UC068, and always returns UC069. Neither the current screen code passed
 * in nor any state reached through the binding context changes that result.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC068 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "";
		ServicoPAD ap       = DatacontrolHelper.getServicoPADAppModule(binding);
		ap.getRemessaPrincipal();
		DatacontrolHelper.getContasModuleAppModule(binding);
		
		retorno = "UC069"; // Identificar contas do LEIA

	return retorno;
	}

}
