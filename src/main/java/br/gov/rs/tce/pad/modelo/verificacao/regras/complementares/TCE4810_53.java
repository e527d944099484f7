/*
 * Validates the entity agency code of each line that has a bank code. A message is raised if the
 * agency fails RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito, or if
 * RegraDVAgencia.verificaDV fails when given bank, agency and account together.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraDVAgencia;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraDVContaCorrente;

public class TCE4810_53 extends RegraLinha {
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Integer codBancoSG  = (Integer)valoresCampos.getValorCampo("codBancoEntidade");
		String codAgenciaBancoSG = (String)valoresCampos.getValorCampo("codAgenciaEntidade");
		String numContaCorrenteSG = (String)valoresCampos.getValorCampo("codContaCorrenteEntidade");
		
		// Lines with no bank code skip both agency checks entirely.
		if (	codBancoSG!=null ){
			// The || short-circuits, so verificaDV runs only when the character test passes.
			// Either failure yields the same message, carrying line, bank and agency.
			if (	!RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(codAgenciaBancoSG) ||
					!RegraDVAgencia.verificaDV(codBancoSG, codAgenciaBancoSG,numContaCorrenteSG )){
			
				Object[] argumentos = {numeroLinha, codBancoSG ,codAgenciaBancoSG};
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "",  numeroLinha, evento.getArquivo(), argumentos);
			}
		}
	}
}
