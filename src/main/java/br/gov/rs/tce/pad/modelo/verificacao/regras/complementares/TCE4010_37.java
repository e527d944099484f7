/*
 * For inclusion rows (tipoOperacao 1), reports a nonzero valorOperacao that differs from
 * valorOriginal, passing the operation value as the message argument.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * Se tipo de Operação for 1 (Inclusão), se valorOperacao esta preenchido e deve ser igual ao valor
 * Original.
 * 
 */
public class TCE4010_37 extends RegraLinha {

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Double zero = new Double(0.000);

		Integer tipoOperacao = (Integer) valoresCampos.getValorCampo("tipoOperacao");
		BigDecimal vlOriginal = (BigDecimal) valoresCampos.getValorCampo("valorOriginal");
		BigDecimal vlOperacao = (BigDecimal) valoresCampos.getValorCampo("valorOperacao");

		// The values are compared as doubles, which ignores scale. Example: operation 0 is
		// skipped, and operation 90.00 with original 100.00 is reported; TCE4010_36 flags that
		// same row from the other side.
		if (tipoOperacao.intValue() == 1 && vlOperacao.doubleValue() != zero.doubleValue() && vlOperacao.doubleValue() != vlOriginal.doubleValue()) {
			Object[] argumentos = new Object[] { numeroLinha, vlOperacao };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
