/*
 * Decides the step after UC072B from the main remessa, read through ServicoPAD, and from model
 * changes reported by the contas module. Four checks cover the education, 71M education, health
 * and RPNP sufficiency justifications, and send the flow to UC105 when any of them reports a
 * change. Otherwise sector "P" is routed by month, with December going to UC056. Other remessas go
 * to PreUC058 or PreUC081, depending on whether the month allows an LRF delivery.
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

public class DecisaoUC072B extends DecisaoProximaTelaAbstrata{

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
		Remessa remessa = ap.getRemessaPrincipal();
		ContasModule contasMod  = DatacontrolHelper.getContasModuleAppModule(binding);
		
	// Because they are joined with |, all four houveAlteracoesModelos calls run on every pass. A
	// change found by the first does not skip the queries for health, 71M education and RPNP
	// sufficiency.
	if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_EDUCACAO, remessa) | 
		contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_SAUDE,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_SAUDE, remessa) |
		contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_EDUCACAO, remessa) |
		contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP, IdentificadorConta.IDENTIFICADOR_CONTA_SUFICIENCIA_RPNP, remessa))
			retorno = "UC105";
	else if (remessa.getTipoSetor().equals("P")) {
				// For sector "P", December is tested before the LRF month, so December reaches
				// UC056 and never PreUC058.
				if (RemessaUtil.ehDezembro(remessa.getMes())) {
					retorno = "UC056";
				} else {
					if (RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
						retorno = "PreUC058";
					} else {
						retorno = "PreUC081";
					}
				}						
			} else if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_SAUDE,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_SAUDE, remessa) | 
					   contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_EDUCACAO, remessa) |
					   contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_EDUCACAO, remessa) |
					   contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP, IdentificadorConta.IDENTIFICADOR_CONTA_SUFICIENCIA_RPNP, remessa)){
					retorno = "UC105";
			} else if (RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) { 
						retorno = "PreUC058";
						} else { retorno = "PreUC081";}
						return retorno;			
		}

}
