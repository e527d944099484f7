/*
 * Picks the step after UC071C through a chain of tests on the remessa. Sector "P" is tested first.
 * Indirect consolidating sectors are then routed by health resources, by education-model changes
 * and by whether the month allows an LRF delivery. A sector matching neither of the first two
 * tests leaves the result as the empty string.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC071C extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = this.getRemessa(binding);
		ContasModule contasMod  = DatacontrolHelper.getContasModuleAppModule(binding);
		
		// A null sector type throws NullPointerException at this equals call.
		if (remessa.getTipoSetor().equals("P")) { 
			retorno = "UC072";
		} else if (RemessaUtil.ehIndiretaQueConsolida(remessa.getTipoSetor())) {			
			// With health resources the month alone decides: December gives UC072F, and other
			// months give UC072A.
			if (remessa.isPossuiRecursoSaude()) {
				if (RemessaUtil.ehDezembro(remessa.getMes())) {
					retorno = "UC072F";
				}else {
					retorno = "UC072A";
				}
			} else if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_EDUCACAO, remessa) 
					| contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_EDUCACAO, remessa)) {
				retorno = "UC105";
			} else if (!RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
				retorno = "PreUC081";
			} else { 
				retorno = "PreUC058"; 
			}
		}
	return retorno;
	}
}
