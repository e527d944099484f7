package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * Se tipo de Operação for DIFERENTE DE 1(Inclusão), se Valor da Operação e Valor da Multa/Juros estão
 * preenchidos, indica desdobramento do valor sendo um principal e outro acessório
 * 
 */
public class TCE4010_38 extends RegraLinha {

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Double zero = new Double(0.000);

		Integer tipoOperacao = (Integer) valoresCampos.getValorCampo("tipoOperacao");
		BigDecimal vlOperacao = (BigDecimal) valoresCampos.getValorCampo("valorOperacao");
		BigDecimal vlMultaJuros = (BigDecimal) valoresCampos.getValorCampo("valorMultaJuros");

		// For every type other than 1, both values nonzero raises the message. The arguments name
		// the two fields, Operação and Acessório, for the message text.
		if (tipoOperacao.intValue() != 1 && vlOperacao.doubleValue() != zero.doubleValue() && vlMultaJuros.doubleValue() != zero.doubleValue()) {
			Object[] argumentos = new Object[] { numeroLinha, "Operação", "Acessório" };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
