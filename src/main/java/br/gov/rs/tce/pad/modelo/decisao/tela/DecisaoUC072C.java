/*
 * Picks the screen that follows UC072C from the main remessa. A change in either of two
 * health-model justifications sends the flow to UC105; otherwise the sector and month choose
 * between UC056, PreUC058 and PreUC081. The ServicoPAD and ContasModule application modules are
 * both looked up from the same BindingContext.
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
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC072C extends DecisaoProximaTelaAbstrata {

	public DecisaoUC072C() {
		super();
	}


	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";		
				
		ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
		Remessa remessa = ap.getRemessaPrincipal();

		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		
		// The non-short-circuit | makes both houveAlteracoesModelos calls run every time, even
		// when the first already returns true. With || the second call would be skipped in that
		// case.
		if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL,
						IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_SAUDE, remessa)
			| contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO,
			                        IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_SAUDE, remessa)){
				
				// Ha alteracoes, entao vai para prox. tela
				retorno = "UC105";
				
			} else if(remessa.getTipoSetor().equals("P")) {
				// For sector "P", December is tested before the LRF-month check, so December goes
				// to UC056 even if it is also an LRF delivery month. A null sector throws
				// NullPointerException at the equals call just above.
				if(RemessaUtil.ehDezembro(remessa.getMes())){
					retorno = "UC056";
				} else if (RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
					retorno = "PreUC058";
				} else {
					retorno = "PreUC081";
				}
			} else {
				// Every sector other than "P" goes to PreUC058 in LRF delivery months, December
				// included, and to PreUC081 otherwise.
				if(RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())){
					retorno = "PreUC058";
				} else {
					retorno = "PreUC081";
				}
			}
		return retorno;
	}
}
