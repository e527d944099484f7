/*
 * Reached from UC069A, this makes the same decision as after UC069. If the contas module reports
 * that the IDENTIFICADOR_CONTA_MODELO accounts of the main remessa changed through
 * addition/exclusion or through manual selection, the next screen is UC089; otherwise it is
 * PreUC081.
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

public class DecisaoUC069A extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
	
		String retorno = "";
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
		Remessa remessa = ap.getRemessaPrincipal();
		
		// Both checks are joined with |, so each is evaluated even when the first is true. For
		// example, a remessa with only a manual-selection change still gets the addition/exclusion
		// query before UC089 is returned.
		if ( contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa) |
			 contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa) ) {
			 retorno = "UC089";
		} else {
			retorno = "PreUC081";
		}
		
		return retorno;
	}

}
