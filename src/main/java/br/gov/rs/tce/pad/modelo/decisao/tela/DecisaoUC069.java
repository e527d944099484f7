/*
 * Decides the step after UC069 from model-account changes alone, with no sector or month test. The
 * main remessa comes from ServicoPAD and is passed to the contas module twice, once per
 * justification type. A change under either sends the flow to UC089, and otherwise to PreUC081.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC069 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
	
		String retorno = "";
		ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
		Remessa remessa = ap.getRemessaPrincipal();
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		
		// Manual selection is checked before addition/exclusion here, but with the
		// non-short-circuit | both calls always run and their order does not change the result.
		if ( contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa) |
			 contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa) ) {
			 retorno = "UC089";
		} else {
			retorno = "PreUC081";
		}

		return retorno;
	}

}
