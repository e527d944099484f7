/*
 * Checks the bank agency code of each line whose account type is not 1 and that has a bank code.
 * It reports the line number, bank and agency when the agency fails either check.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ctv;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraDVAgencia;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraDVContaCorrente;

/**
 * Regra destinada a verificar se o código da agência é válido.
 *
 */
public class CTV33 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Integer tipoContaSG = (Integer) valoresCampos.getValorCampo("tipoContaSG");
		
		if(tipoContaSG == 1)
			return;
		
		Integer codBancoSG = (Integer) valoresCampos.getValorCampo("codBancoSG");
		String codAgenciaBancoSG = (String) valoresCampos.getValorCampo("codAgenciaBancoSG");
		String numContaCorrenteSG = (String) valoresCampos.getValorCampo("numContaCorrenteSG");
		
		// A missing bank code skips the check entirely, so no message is produced.
		if(codBancoSG != null){
			// Because of short-circuit order, verificaDV runs only when the agency string passes
			// verificaCaractereApenasNoUltimoDigito. Failing either check produces one message.
			if (!RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(codAgenciaBancoSG) || !RegraDVAgencia.verificaDV(codBancoSG, codAgenciaBancoSG, numContaCorrenteSG)) {
			
				Object[] argumentos = { numeroLinha, codBancoSG, codAgenciaBancoSG };

				this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
			}
		}
	}

}
