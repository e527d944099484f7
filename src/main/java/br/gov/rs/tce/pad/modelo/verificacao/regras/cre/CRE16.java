/*
 * Measures the share of records whose creditor number fails both the CNPJ and the CPF checks and
 * is made of a single repeated digit. Both counters live in the shared verification context
 * between calls. Type 3 events read a record and update the counters. A type 1 event reports the
 * share as a whole percentage, adding the "J" argument when it is above 10, and then removes both
 * counters.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.cre;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.util.ValidaCPF;

public class CRE16 extends RegraLinha {
	
	public static final String CONTADOR_CRE16 = "verificacao.CRE16.contador";
	public static final String CONTADOR_GERAL_CRE16 = "verificacao.CRE16.contadorGeral";
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		ContextoVerificacao contexto = evento.getContextoVerificacao();
		Integer contador = (Integer) contexto.getAtributo(CONTADOR_CRE16);
		Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL_CRE16);

		if (contador == null) {
			contador = 0;
		}
		if (contadorGeral == null) {
			contadorGeral = 0;
		}

		if(evento.getTipoEvento() == 3) {
			Long cnpjCpfCredor = (Long) valoresCampos.getValorCampo("cnpjCpfCredor");

			// This is incremented before the validity check, so valid numbers still enter the
			// divisor even though they return early.
			contadorGeral += 1;
			contexto.adicionaAtributo(CONTADOR_GERAL_CRE16, contadorGeral);
			
			if(ValidaCNPJ.validaCnpj(String.valueOf(cnpjCpfCredor)) || ValidaCPF.validaCPF(String.valueOf(cnpjCpfCredor))) {
				return;
			}
			
			// Every digit of the decimal text is compared with the first digit. At the last
			// position, substring(i) yields that same single character. The text comes from
			// Long.toString, so it has no leading zeros. For example, 7777 stays true and is
			// counted, while 7778 fails at the last digit.
			boolean ehTudoIgual = true;
			String total = cnpjCpfCredor.toString();
			String inicial = total.substring(0, 1);
			int qntd = total.length();
			
			for(int i = 0; i < qntd; i++) {
				if (i == qntd - 1) {
					if (!inicial.equalsIgnoreCase(total.substring(i))) {
						 ehTudoIgual = false;
						 break;
					}
				} else {
					if (!inicial.equalsIgnoreCase(total.substring(i, i + 1))) {
						ehTudoIgual = false;
						break;
					}
				}
			}
			
			if(ehTudoIgual) {
				contador += 1;
				contexto.adicionaAtributo(CONTADOR_CRE16, contador);
			}

		} else if(evento.getTipoEvento() == 1) {
			if (contador > 0) {
				Double percentual = (100.00 * contador) / contadorGeral;

				if (percentual > 0) {
					Object[] argumentos = { percentual.intValue() };

					if (percentual.intValue() > 10) {
						this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos, "J");
					} else {
						this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
					}

				}

			}

			contexto.removeAtributo(CONTADOR_CRE16);
			contexto.removeAtributo(CONTADOR_GERAL_CRE16);
		}
	}

}
