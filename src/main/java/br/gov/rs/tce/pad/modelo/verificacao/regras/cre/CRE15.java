/*
 * Measures the share of records that carry no address data at all, keeping a total and a
 * bad-record counter in the shared verification context between calls. Each type 3 event counts
 * one record. A type 1 event reports the bad share as a whole percentage and then removes both
 * counters so a later run begins at zero.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.cre;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class CRE15 extends RegraLinha {
	
	public static final String CONTADOR_CRE15 = "verificacao.CRE15.contador";
	public static final String CONTADOR_GERAL_CRE15 = "verificacao.CRE15.contadorGeral";
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		ContextoVerificacao contexto = evento.getContextoVerificacao();
		Integer contador = (Integer) contexto.getAtributo(CONTADOR_CRE15);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL_CRE15);
		
		if(contador == null) {
			contador = 0;
		}		
		if(contadorGeral == null) {
			contadorGeral = 0;
		}
		
		if(evento.getTipoEvento() == 3) {		
			String uf = (String) valoresCampos.getValorCampo("uf");
			String endereco = (String) valoresCampos.getValorCampo("endereco");
			String cidade = (String) valoresCampos.getValorCampo("cidade");
			
			contadorGeral += 1;
			contexto.adicionaAtributo(CONTADOR_GERAL_CRE15, contadorGeral);
		
			// A record counts only when uf, endereco and cidade are all null, or when all three
			// are empty strings.
			if((uf == null && endereco == null && cidade == null) || (uf.equals("") && endereco.equals("") && cidade.equals(""))) {
				contador += 1;
				contexto.adicionaAtributo(CONTADOR_CRE15, contador);
			}

		} else if(evento.getTipoEvento() == 1) {
			if(contador > 0) {
				// For example, 2 records without an address out of 40 gives 5.0, which is sent as
				// 5. The bad counter is positive only if the total is too, so the division never
				// has a zero divisor.
				Double percentual = (100.00 * contador) / contadorGeral;
				
				if(percentual > 0) {
					Object[] argumentos = {percentual.intValue()};
					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
				}
				
			}
			
			contexto.removeAtributo(CONTADOR_CRE15);
			contexto.removeAtributo(CONTADOR_GERAL_CRE15);
		}
	}

}
