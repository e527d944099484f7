/*
 * Measures the share of lines in a file with a missing, zero or invalid cpf and reports it once as
 * a percentage. Type 3 events count every line and each failing one in two Integer counters kept
 * in the shared ContextoVerificacao under CONTADOR_GERAL and CONTADOR. A later type 1 event turns
 * them into the percentage, emits the message and removes both counters, so the next file starts
 * from zero.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.util.ValidaCPF;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4820_35 extends RegraLinha {


	public static final String CONTADOR = "verificacao.4820_35.contador";
	public static final String CONTADOR_GERAL = "verificacao.4820_35.contadorGeral";

	private DecimalFormat dcFormat = new DecimalFormat("##0.00");
	
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
    	ContextoVerificacao contexto = evento.getContextoVerificacao();

		// A missing attribute means no line has been counted yet, so both counters default to
		// zero.
		Integer contador = (Integer) contexto.getAtributo(CONTADOR);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL);

		if (contador == null) {
			contador = 0;
		}
		if (contadorGeral == null) {
			contadorGeral = 0;
		}
		
		if (evento.getTipoEvento() == 3) {
			Long cpf = (Long) valoresCampos.getValorCampo("cpf");

			contadorGeral = contadorGeral + 1;
			contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
			
			if ((cpf == null) || (cpf.equals(0L) || (!ValidaCPF.validaCPF(String.valueOf(cpf))))) {
				contador = contador + 1;
				contexto.adicionaAtributo(CONTADOR, contador);
			}

		}else if (evento.getTipoEvento() == 1) {
			if (contador > 0) {
				// Example: 1 failing line out of 3 gives 33.333..., which ROUND_UP lifts to 33.34,
				// and dcFormat renders it with two decimals.
				BigDecimal percentual = new BigDecimal((contador.doubleValue() * 100) / contadorGeral.doubleValue()).setScale(2, BigDecimal.ROUND_UP);
				if (percentual.doubleValue() > 0) {
					Object[] argumentos = new Object[] { this.dcFormat.format(percentual.doubleValue()) };
					geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
				}
			}
			
			contexto.removeAtributo(CONTADOR);
			contexto.removeAtributo(CONTADOR_GERAL);
		}
		
    }
}
