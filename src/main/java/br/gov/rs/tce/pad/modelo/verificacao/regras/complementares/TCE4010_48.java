/*
 * Counts, across line events (type 3), all rows and the rows whose codigoReceita is null, blank or
 * all zeros. The two counters live in the ContextoVerificacao between calls. At the end-of-file
 * event (type 1) it reports the percentage of pending rows, rounded up to two decimals. It then
 * removes both counters so the next file starts from zero. The type-3 calls must therefore precede
 * the type-1 call for the same file.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Calcula o percentual de lançamentos pendentes de Código de Receita e verifica se este valor é
 * maior que zero.
 * 
 */
public class TCE4010_48 extends RegraLinha {

	/**
	 * Context keys are unique to this rule, so its counters never mix with those of TCE4010_47.
	 */
	public static final String CONTADOR = "verificacao.4010_48.contador";

	public static final String CONTADOR_GERAL = "verificacao.4010_48.contadorGeral";

	/**
	 * Gives at least one integer digit and exactly two decimals; e.g. 12.5 becomes "12.50", with
	 * the default locale's decimal separator.
	 */
	private DecimalFormat dcFormat = new DecimalFormat("##0.00");

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		ContextoVerificacao contexto = evento.getContextoVerificacao();
		// A missing key means no row has been counted yet in this file, so both counters start at
		// zero.
		Integer contador = (Integer) contexto.getAtributo(CONTADOR);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL);

		if (contador == null) {
			contador = 0;
		}
		if (contadorGeral == null) {
			contadorGeral = 0;
		}

		// 3: evento de linha; 1: evento de fim de arquivo
		if (evento.getTipoEvento() == 3) {

			String codigoReceita = (String) valoresCampos.getValorCampo("codigoReceita");

			contadorGeral += 1;
			contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);

			// Padding is trimmed before testing, so " 00 " and "   " both count as pending, while
			// "0010" does not.
			if (codigoReceita == null || codigoReceita.trim().equals("") || codigoReceita.trim().matches("0+")) {

				contador += 1;
				contexto.adicionaAtributo(CONTADOR, contador);

			}

		} else if (evento.getTipoEvento() == 1) {

			// contador only rises on a row that also raised contadorGeral, so the divisor here is
			// at least contador.
			if (contador > 0) {

				// Example: 2 pending out of 6 rows give 33.333…, rounded up to 33.34; 5 of 5 give
				// 100.00.
				BigDecimal percentual = new BigDecimal((contador.doubleValue() * 100) / contadorGeral).setScale(2, BigDecimal.ROUND_UP);

				if (percentual.doubleValue() > 0) {
					Object[] argumentos = new Object[] { dcFormat.format(percentual.doubleValue()) };
					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
				}
			}

			// limpar contextos
			contexto.removeAtributo(CONTADOR);
			// Both keys are cleared whether or not a message was raised, so counts do not carry
			// into the next file.
			contexto.removeAtributo(CONTADOR_GERAL);

		}
	}
}
