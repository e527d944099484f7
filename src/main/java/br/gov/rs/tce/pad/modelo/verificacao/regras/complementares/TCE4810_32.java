/*
 * Applies the same per-run percentage check to codBancoFuncionario, codAgenciaFuncionario and
 * codContaCorrenteFuncionario. Type 3 events update a total and a missing-data count held in
 * ContextoVerificacao under this class's own keys, so its counts stay apart from those of the
 * entity-field rule. A type 1 event reports the rounded-up percentage once and clears both keys.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4810_32 extends RegraLinha {

	public static final String CONTADOR = "verificacao.4810_32.contador";
	public static final String CONTADOR_GERAL = "verificacao.4810_32.contadorGeral";
	
	private DecimalFormat dcFormat = new DecimalFormat("##0.00");

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		ContextoVerificacao contexto = evento.getContextoVerificacao();
		
		// A null attribute means no record has been counted yet in this run, so both counters
		// default to zero.
		Integer contador = (Integer) contexto.getAtributo(CONTADOR);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL);
		if(contador == null)
			contador = 0;
		if(contadorGeral == null)
			contadorGeral = 0;
		
		if(evento.getTipoEvento() == 3) {
			Integer codBanco = (Integer) valoresCampos.getValorCampo("codBancoFuncionario");
			String codAgencia = (String)valoresCampos.getValorCampo("codAgenciaFuncionario");
			String codContaCorrente = (String)valoresCampos.getValorCampo("codContaCorrenteFuncionario");
	
			//conta a quantidade total de registros
			contadorGeral++;
			// The total is stored on every record, the incomplete count only when it changes.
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
				// This method raises contador only in the same step that raises contadorGeral, so
				// the divisor is positive whenever contador is.
				BigDecimal percentual = new BigDecimal((contador.doubleValue()*100/(double)contadorGeral.doubleValue())).setScale(2, BigDecimal.ROUND_UP);
				if(percentual.doubleValue() > 0) {
					Object[] argumentos = {dcFormat.format(percentual.doubleValue())};
					geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
				}
			}
			
			contexto.removeAtributo(CONTADOR);
			contexto.removeAtributo(CONTADOR_GERAL);
		}
	}

}
