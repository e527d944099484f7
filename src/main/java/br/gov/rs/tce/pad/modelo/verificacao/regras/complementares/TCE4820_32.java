/*
 * Flags a line whose regimeJuridico is "O" while its observations are blank, attaching the message
 * to the regimeJuridico field with the line number and regime code as arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class TCE4820_32 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		String regimeJuridico = (String) valoresCampos.getValorCampo("regimeJuridico");
		String observacoes = (String) valoresCampos.getValorCampo("observacoes");
		
		// Trimming makes an observations value of only spaces count as empty, so "O" with "   " is
		// still reported.
		if ((regimeJuridico.equals("O")) && (observacoes.trim().equals(""))) {
			Object[] argumentos = new Object[] { numeroLinha, regimeJuridico };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "regimeJuridico", numeroLinha, evento.getArquivo(), argumentos);
		}
	}
}
