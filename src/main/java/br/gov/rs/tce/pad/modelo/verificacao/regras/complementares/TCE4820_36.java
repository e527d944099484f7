/*
 * Computes the share of lines whose nit field is null or blank and reports it once per file as a
 * percentage. The counters live in the ContextoVerificacao under this class's own keys, so they
 * stay apart from other rules' counters. Type 3 events increment them, and a type 1 event reports
 * and removes them, so the type 1 event must come after the lines it summarizes.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4820_36 extends RegraLinha {


	public static final String CONTADOR = "verificacao.4820_36.contador";
	public static final String CONTADOR_GERAL = "verificacao.4820_36.contadorGeral";

	private DecimalFormat dcFormat = new DecimalFormat("##0.00");
	
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
    	ContextoVerificacao contexto = evento.getContextoVerificacao();

		Integer contador = (Integer) contexto.getAtributo(CONTADOR);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL);

		if (contador == null) {
			contador = 0;
		}
		if (contadorGeral == null) {
			contadorGeral = 0;
		}
		
		if (evento.getTipoEvento() == 3) {
			String nit = (String) valoresCampos.getValorCampo("nit");

			contadorGeral = contadorGeral + 1;
			contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
			
			// A nit of only spaces counts as missing because it is trimmed before the empty test.
			if ((nit == null) || (nit.trim().equals(""))) {
				contador = contador + 1;
				contexto.adicionaAtributo(CONTADOR, contador);
			}

		}else if (evento.getTipoEvento() == 1) {
			// When no line failed, nothing is reported; because the total is incremented on every
			// line before the failing count, a positive contador implies a positive total.
			// Example: 2 of 8 gives exactly 25.00.
			if (contador > 0) {
				BigDecimal percentual = new BigDecimal((contador.doubleValue() * 100) / contadorGeral.doubleValue()).setScale(2, BigDecimal.ROUND_UP);
				if (percentual.doubleValue() > 0) {
					Object[] argumentos = new Object[] { this.dcFormat.format(percentual.doubleValue()) };
					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
				}
			}
			
			contexto.removeAtributo(CONTADOR);
			contexto.removeAtributo(CONTADOR_GERAL);
			
		}
		
    }
}
