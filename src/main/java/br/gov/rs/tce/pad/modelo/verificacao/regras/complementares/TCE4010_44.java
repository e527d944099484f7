/*
 * For inclusion rows (tipoOperacao 1), reports a row where both valorMultaJuros and valorOperacao
 * are nonzero; only one of the two may be filled.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * Se tipoOperacao = 1 (inclusão), Multa/Juros e Operação não podem estar ambos preenchidos com
 * valor diferente de zero.
 * 
 */
public class TCE4010_44 extends RegraLinha {

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Double zero = new Double(0.000);

		Integer tipoOperacao = (Integer) valoresCampos.getValorCampo("tipoOperacao");
		BigDecimal vlOperacao = (BigDecimal) valoresCampos.getValorCampo("valorOperacao");
		BigDecimal vlMultaJuros = (BigDecimal) valoresCampos.getValorCampo("valorMultaJuros");

		// Example: operation 50.00 with fine/interest 0 passes, and operation 50.00 with
		// fine/interest 2.50 is reported. Values compare as doubles, so 0.00 counts as zero
		// whatever its scale.
		if (tipoOperacao.intValue() == 1 && vlMultaJuros.doubleValue() != zero.doubleValue() && vlOperacao.doubleValue() != zero.doubleValue()) {
			Object[] argumentos = new Object[] { numeroLinha };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
