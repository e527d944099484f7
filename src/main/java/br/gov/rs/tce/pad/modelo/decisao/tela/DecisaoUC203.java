/*
 * Routes from UC203 according to which justifications changed for the model account. A change in
 * the negative-models justification goes to UC203B. Otherwise the stored answers to questions 52
 * and 53 are removed, and the credit-operation selection and addition checks choose between UC203A
 * and UC203C. Only the path that does not lead to UC203B performs this removal.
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

public class DecisaoUC203 extends DecisaoProximaTelaAbstrata {
	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";

		Remessa remessa = getRemessa(binding);
		ServicoPAD servico = DatacontrolHelper.getServicoPADAppModule(binding);
		
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);

		boolean houveAlteracoesModelos = contasMod.houveAlteracoesModelos(
						TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA,
						IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa);

		// Answers 52 and 53 are kept on this path; they are removed only when the negative-models
		// check finds no change.
		if (houveAlteracoesModelos) {
			houveAlteracoesModelos |= contasMod.houveAlteracoesModelos(
						TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO,
						IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa);

			houveAlteracoesModelos |= contasMod.houveAlteracoesModelos(
					TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO,
					IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa);

			// Ha alteracoes, entao vai para prox. tela
			retorno = "UC203B";
		} else {
			
			// remove as respostas das perguntas 52 e 53
			servico.removeRespostaRemessa(remessa, String.valueOf(52));
			servico.removeRespostaRemessa(remessa, String.valueOf(53));
			
			// houveAlteracoesModelos is false on entry to this branch, so after the two |= lines
			// it holds the OR of the selection and addition checks, and both calls always run.
			// Example: selection false and addition true give true and UC203A; both false give
			// UC203C.
			houveAlteracoesModelos |= contasMod.houveAlteracoesModelos(
						TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO,
						IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa);

			houveAlteracoesModelos |= contasMod.houveAlteracoesModelos(
					TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO,
					IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa);

			if (houveAlteracoesModelos) {
				// Ha alteracoes, entao vai para prox. tela
				retorno = "UC203A";
			} else {
				retorno = "UC203C";
			}
		}

		return retorno;
	}
}
