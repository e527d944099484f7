/*
 * Validates the current account number of lines whose account type is not 1, producing at most one
 * message per line with the line number, bank code and account number as arguments. The account
 * number is first screened with verificaZeroNoves and then with
 * verificaCaractereApenasNoUltimoDigito. Only when both screens let it through is its check digit
 * computed from bank, agency and account.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ctv;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraDVContaCorrente;

/**
 * Regra destinada a verificar se o dígito da conta corrente foi informado corretamente.
 *
 */
public class CTV34 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Integer tipoContaSG = (Integer) valoresCampos.getValorCampo("tipoContaSG");
		
		if(tipoContaSG == 1)
			return;
		
		Integer codBancoSG = (Integer) valoresCampos.getValorCampo("codBancoSG");
		String codAgenciaBancoSG = (String) valoresCampos.getValorCampo("codAgenciaBancoSG");
		String numContaCorrenteSG = (String) valoresCampos.getValorCampo("numContaCorrenteSG");
		
		// A true result here is reported at once and ends the method, so the digit checks never
		// run for that line.
		if(RegraDVContaCorrente.verificaZeroNoves(numContaCorrenteSG)){
			Object[] argumentos = { numeroLinha, codBancoSG, numContaCorrenteSG  };

			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
			
			return;
			
		} else {
			if(RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(numContaCorrenteSG)){
				if(!RegraDVContaCorrente.verificaDVConta(codBancoSG, codAgenciaBancoSG, numContaCorrenteSG)){
					Object[] argumentos = { numeroLinha, codBancoSG, numContaCorrenteSG  };

					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);	
				}
			} else {
				// Account text rejected by the character check is reported without its digit being
				// computed.
				Object[] argumentos = { numeroLinha, codBancoSG, numContaCorrenteSG  };

				this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
			}
		}

	}

}
