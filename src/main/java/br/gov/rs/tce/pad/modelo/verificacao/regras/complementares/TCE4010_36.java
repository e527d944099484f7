/*
 * For inclusion rows (tipoOperacao 1), reports a nonzero valorOriginal that differs from
 * valorOperacao, passing the original value as the message argument.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * Se tipo de Operação for 1 (Inclusão), se valorOriginal esta preenchido e deve ser igual ao valor
 * da Operação.
 * 
 */
public class TCE4010_36 extends RegraLinha {

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Double zero = new Double(0.000);

		Integer tipoOperacao = (Integer) valoresCampos.getValorCampo("tipoOperacao");
		BigDecimal vlOriginal = (BigDecimal) valoresCampos.getValorCampo("valorOriginal");
		BigDecimal vlOperacao = (BigDecimal) valoresCampos.getValorCampo("valorOperacao");

		// The values are compared as doubles, which ignores scale, so 100.0 and 100.00 match.
		// Example: original 0 is skipped, and original 100.00 with operation 90.00 is reported.
		// TCE4010_37 checks the mirror case, so such a row is flagged by both rules.
		if (tipoOperacao.intValue() == 1 && vlOriginal.doubleValue() != zero.doubleValue() && vlOriginal.doubleValue() != vlOperacao.doubleValue()) {
			Object[] argumentos = new Object[] { numeroLinha, vlOriginal };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
