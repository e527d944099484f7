/*
 * Validates the entity current account in two stages, raising at most one message per line with
 * line number, bank and account. The account string alone must pass the format checks before
 * verificaDVConta tests it against bank and agency.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraDVContaCorrente;

public class TCE4810_54 extends RegraLinha {
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Integer codBancoSG  = (Integer)valoresCampos.getValorCampo("codBancoEntidade");
		String codAgenciaBancoSG = (String)valoresCampos.getValorCampo("codAgenciaEntidade");
		String numContaCorrenteSG = (String)valoresCampos.getValorCampo("codContaCorrenteEntidade");
		
		// A true from verificaZeroNoves or a false from the character test is enough to flag the
		// line, and the else-if then keeps the check-digit test from adding a second message.
		if (	RegraDVContaCorrente.verificaZeroNoves(numContaCorrenteSG) ||
				!RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(numContaCorrenteSG) ){
			
			Object[] argumentos = {numeroLinha, codBancoSG, numContaCorrenteSG};
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "",  numeroLinha, evento.getArquivo(), argumentos);
			
			
		} else if (!RegraDVContaCorrente.verificaDVConta(codBancoSG,codAgenciaBancoSG,numContaCorrenteSG)){
				
				// These are the same arguments as the first branch, so the message does not show
				// which stage failed.
				Object[] argumentos = {numeroLinha, codBancoSG ,numContaCorrenteSG};
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "",  numeroLinha, evento.getArquivo(), argumentos);
			}
		}
	}
