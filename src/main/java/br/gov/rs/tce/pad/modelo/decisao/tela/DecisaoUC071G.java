/*
 * Routes from UC071G by testing the remessa in a fixed order, where the first match wins. An
 * indirect consolidating sector goes to UC071C, health resources to UC072B and an education-model
 * change to UC105. After that, months in which no LRF delivery can occur go to PreUC081, and all
 * others go to PreUC058.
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

public class DecisaoUC071G extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "";
		Remessa remessa = this.getRemessa(binding);
		ContasModule contasMod  = DatacontrolHelper.getContasModuleAppModule(binding);
		
		if (RemessaUtil.ehIndiretaQueConsolida(remessa.getTipoSetor())) {
			retorno = "UC071C";
		} else if(remessa.isPossuiRecursoSaude()){
			retorno = "UC072B";
		} else if	(contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_EDUCACAO, remessa) ){
			retorno = "UC105";
		} else if (!RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
			retorno = "PreUC081";
		} else { 
			retorno = "PreUC058"; 
		}
	return retorno;
	}
}
