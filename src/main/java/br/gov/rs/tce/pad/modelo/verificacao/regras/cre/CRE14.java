/*
 * Measures the share of records whose uf field is unusable, keeping two counters in the shared
 * verification context between calls. Type 3 events count every record and the bad ones. A type 1
 * event reports the bad share as a whole percentage, always through the plain message form, and
 * then removes both counters.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.cre;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class CRE14 extends RegraLinha {
	
	public static final String CONTADOR_CRE14 = "verificacao.CRE14.contador";
	public static final String CONTADOR_GERAL_CRE14 = "verificacao.CRE14.contadorGeral";
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		ContextoVerificacao contexto = evento.getContextoVerificacao();
		Integer contador = (Integer) contexto.getAtributo(CONTADOR_CRE14);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL_CRE14);
		
		if(contador == null) {
			contador = 0;
		}		
		if(contadorGeral == null) {
			contadorGeral = 0;
		}
		
		if(evento.getTipoEvento() == 3) {		
			String uf = (String) valoresCampos.getValorCampo("uf");
			
			contadorGeral += 1;
			contexto.adicionaAtributo(CONTADOR_GERAL_CRE14, contadorGeral);
		
			// A two-character value such as "AB" passes, while null, "", "A" or "ABC" is counted.
			if(uf == null || uf.equals("") || uf.length() != 2) {
				contador += 1;
				contexto.adicionaAtributo(CONTADOR_CRE14, contador);
			}

		} else if(evento.getTipoEvento() == 1) {
			if(contador > 0) {
				// For example, 1 bad record out of 8 gives 12.5, which is truncated to 12 for the
				// message argument.
				Double percentual = (100.00 * contador) / contadorGeral;
				
				if(percentual > 0) {
					Object[] argumentos = {percentual.intValue()};
					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
				}
				
			}
			
			contexto.removeAtributo(CONTADOR_CRE14);
			contexto.removeAtributo(CONTADOR_GERAL_CRE14);
		}
	}

}
