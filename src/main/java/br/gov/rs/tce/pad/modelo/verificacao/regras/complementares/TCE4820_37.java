/*
 * Reports, once per file, the percentage of lines with an incomplete address. Type 3 events add
 * one to the total counter for every line, and one to the failing counter when the address, city,
 * state or postal code is unusable, storing both in the ContextoVerificacao. A type 1 event
 * computes the percentage from them, emits the message and clears both keys.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4820_37 extends RegraLinha {

	public static final String CONTADOR = "verificacao.4820_37.contador";
	public static final String CONTADOR_GERAL = "verificacao.4820_37.contadorGeral";
	private DecimalFormat dcFormat = new DecimalFormat("##0.00");
 
	@Override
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
		
			String endereco = (String) valoresCampos.getValorCampo("endereco");			
			String cidade = (String) valoresCampos.getValorCampo("cidade");
			String uf = (String) valoresCampos.getValorCampo("uf");
			Integer cep = (Integer) valoresCampos.getValorCampo("cep");
			
			contadorGeral = contadorGeral + 1;
			contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
			
			// A line fails if endereco or cidade is null or shorter than three characters, uf is
			// null or shorter than two, or cep is null or 0. For example, cidade "abc" with uf "R"
			// fails on uf alone.
			if ((endereco == null) || (endereco.equals("")) || (endereco.length() < 3) ||
				(cidade == null) || (cidade.equals("")) || (cidade.length() < 3) || 
				(uf == null) || (uf.equals(""))	|| (uf.length() < 2) ||
				(cep == null) || (cep.equals(0))) {
				
				contador = contador + 1;
				contexto.adicionaAtributo(CONTADOR, contador);
			}
		} else if (evento.getTipoEvento() == 1) {
			if (contador > 0) {
				// Example: 3 incomplete lines out of 7 give 42.857..., which is rounded up to
				// 42.86.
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
