/*
 * Picks the screen code that follows UC067 from the main remessa's sector type and from whether
 * model accounts were changed. Consolidating public entities go to UC069. Other sectors go to
 * UC089 when either justification type reports a model change, and to PreUC081 otherwise.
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

public class DecisaoUC067 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "";
		Remessa remessa = this.getRemessa(binding);
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		
		if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())) {
			retorno = "UC069"; //UC069 - IDENTIFICAR CONTAS LEIA
		} else {
			// The single | evaluates both houveAlteracoesModelos checks every time, so the second
			// runs even when the first already returns true.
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
