/*
 * Routes from UC068A using the sector type of the main remessa, read through ServicoPAD. Any
 * sector other than "C" moves to UC069A. For "C" the contas module is asked whether model accounts
 * were changed by addition/exclusion or by manual selection, choosing UC089 if so and PreUC081
 * otherwise.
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

public class DecisaoUC068A extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "";
		ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
		Remessa remessa = ap.getRemessaPrincipal();
		ContasModule contasMod  = DatacontrolHelper.getContasModuleAppModule(binding);
		
		// equals is called on getTipoSetor(), so a null sector type throws NullPointerException
		// here; the comparison is case-sensitive, so "c" goes to UC069A.
		if ( ! remessa.getTipoSetor().equals( "C" )){
			retorno = "UC069A"; //Identificar contas do LEACI
		} else {
			if ( contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa) |
				 contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa) ) {
				 retorno = "UC089";
			} else {
				retorno = "PreUC081";
			}
		}
		
		return retorno;
	}
}
