/*
 * Asks the ContasModule application module, via houveAlteracoesModelos with the 167A justification
 * type and account identifier, whether the current Remessa's models changed, and shows UC301D only
 * in that case.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoPreUC301D extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual, BindingContext binding) throws DecisaoTelaException {
		// PosUC301 is the default, kept whenever houveAlteracoesModelos returns false.
		String retorno = "PosUC301";
		Remessa remessa = getRemessa(binding);
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELO_167A, IdentificadorConta.IDENTIFICADOR_CONTA_ARTIGO_167A, remessa)) {
			retorno = "UC301D";
		}
		return retorno;
	}

}
