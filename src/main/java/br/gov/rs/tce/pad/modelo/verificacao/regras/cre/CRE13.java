/*
 * Measures, over the events of one verification run, the share of records whose creditor number
 * passes neither the CNPJ nor the CPF check. Each type 3 event reads one record and updates two
 * counters held in the shared verification context, so they persist between calls. A type 1 event
 * turns the counters into a whole percentage, emits a message, and deletes both counters so the
 * next run starts from zero.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.cre;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.util.ValidaCPF;

public class CRE13 extends RegraLinha {
	
	public static final String CONTADOR_CRE13 = "verificacao.CRE13.contador";
	public static final String CONTADOR_GERAL_CRE13 = "verificacao.CRE13.contadorGeral";
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		ContextoVerificacao contexto = evento.getContextoVerificacao();
		Integer contador = (Integer) contexto.getAtributo(CONTADOR_CRE13);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL_CRE13);
		
		if(contador == null) {
			contador = 0;
		}		
		if(contadorGeral == null) {
			contadorGeral = 0;
		}
		
		if(evento.getTipoEvento() == 3) {		
			Long cnpjCpfCredor = (Long) valoresCampos.getValorCampo("cnpjCpfCredor");

			contadorGeral += 1;
			contexto.adicionaAtributo(CONTADOR_GERAL_CRE13, contadorGeral);
		
			// The same number is tried as a CNPJ and as a CPF, and only a failure of both counts.
			if(!ValidaCNPJ.validaCnpj(String.valueOf(cnpjCpfCredor)) && !ValidaCPF.validaCPF(String.valueOf(cnpjCpfCredor))) {
				contador += 1;
				contexto.adicionaAtributo(CONTADOR_CRE13, contador);
			}

		} else if(evento.getTipoEvento() == 1) {
			if(contador > 0) {
				// contador rises only after contadorGeral has, so the divisor is at least 1 here.
				// For example, 3 bad records out of 20 gives 15.0, which is sent as 15 with the
				// extra "J" argument because it exceeds 10.
				Double percentual = (100.00 * contador) / contadorGeral;
				
				if(percentual > 0) {
					Object[] argumentos = {percentual.intValue()};
					
					if(percentual.intValue() > 10) {
						this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos, "J");
					} else {
						this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
					}
					
				}
				
			}
			
			contexto.removeAtributo(CONTADOR_CRE13);
			contexto.removeAtributo(CONTADOR_GERAL_CRE13);
		}
	}

}
