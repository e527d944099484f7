/*
 * Reports, once per run, the percentage of records lacking an entity bank code, agency or current
 * account. Each type 3 event adds one to a running total. It also adds one to an incomplete count
 * when codBancoEntidade is null or zero, or when either code string is null or empty. Both
 * counters live as ContextoVerificacao attributes between calls. A type 1 event turns them into a
 * percentage, raises one file-level message if the count is positive, and removes both attributes.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4810_31 extends RegraLinha {

	public static final String CONTADOR = "verificacao.4810_31.contador";
	public static final String CONTADOR_GERAL = "verificacao.4810_31.contadorGeral";
	
	/**
	 * Formats with exactly two decimals and at least one integer digit, using the default locale's
	 * decimal separator.
	 */
	private DecimalFormat dcFormat = new DecimalFormat("##0.00");

	/**
	 * - 4810.31 - Percentual de registros sem Código Banco Entidade, Agência Entidade ou Conta Corrente Entidade
	 */
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		ContextoVerificacao contexto = evento.getContextoVerificacao();
		Integer contador = (Integer) contexto.getAtributo(CONTADOR);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL);
		if(contador == null)
			contador = 0;
		if(contadorGeral == null)
			contadorGeral = 0;
		
		if(evento.getTipoEvento() == 3) {
			Integer codBanco = (Integer) valoresCampos.getValorCampo("codBancoEntidade");
			String codAgencia = (String)valoresCampos.getValorCampo("codAgenciaEntidade");
			String codContaCorrente = (String)valoresCampos.getValorCampo("codContaCorrenteEntidade");
	
			//conta a quantidade total de registros
			contadorGeral++;
			contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
			
			//Se algum dos dados bancários estiver vazio então conta este registro
			if(codBanco==null || codBanco.equals(0) ||
					codAgencia==null || codAgencia.equals("") ||
					codContaCorrente==null || codContaCorrente.equals(""))
			{
				contador++;
				contexto.adicionaAtributo(CONTADOR, contador);
			}
			
		} else if(evento.getTipoEvento() == 1) {
			
			if(contador > 0) {
				// Example: 1 incomplete record of 3 gives 33.333333333333336 as a double, which
				// ROUND_UP at scale 2 makes 33.34, so any positive count reports at least 0.01.
				BigDecimal percentual = new BigDecimal((contador.doubleValue()*100/(double)contadorGeral.doubleValue())).setScale(2, BigDecimal.ROUND_UP);
				if(percentual.doubleValue() > 0) {
					Object[] argumentos = {dcFormat.format(percentual.doubleValue())};
					geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
				}
			}
			
			// Removing both attributes makes later type 3 events start counting again from zero.
			contexto.removeAtributo(CONTADOR);
			contexto.removeAtributo(CONTADOR_GERAL);
		}
	}

}
