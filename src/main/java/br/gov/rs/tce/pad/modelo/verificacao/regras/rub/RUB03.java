/*
 * Flags a line whose declared exercise year is later than the remittance's exercise year, unless a
 * CAB_08 message has already been recorded. Both the line values and the line number come from
 * verification context attributes, and the remittance year comes from the verification situation.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.rub;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraAbstrata;

import java.util.Iterator;
import java.util.List;

/**
 * Tipo de evento Arquivo
 * <p>
 * Valida o campo exercício quanto ao exercício da remessa. 
 * 
 */
public class RUB03 extends RegraAbstrata{

	@Override
	protected final void executaRegraVerificacao(ImportacaoEvento evento) {
		ContextoVerificacao contexto = evento.getContextoVerificacao();
		ValoresCampos valoresCampos = (ValoresCampos) contexto.getAtributo("verificacao.arquivo.linhaAtual.valores");
		Integer anoExercicioDeclarado = (Integer) valoresCampos.getValorCampo("exercicio");
		SituacaoVerificacao situacaoVerificacao = evento.getSituacaoVerificacao();
		Integer anoExercicioRemessa = situacaoVerificacao.getRemessa().getAnoExercicio();
		
		// Only a later year fails: a declared year one above the remittance year is flagged, while
		// an equal or earlier year passes.
		if (anoExercicioDeclarado > anoExercicioRemessa) {
			//Se ocorreu a mensagem CAB_08 não validar essa regra para evitar repetição de mensagem para o mesmo problema.
			List<MensagemInstancia> mensagens = situacaoVerificacao.getMensagens();
			// The scan covers every message already in the situation's list, whatever line raised
			// it, so the mere presence of CAB_08 suppresses this rule.
			Iterator<MensagemInstancia> it = mensagens.iterator();
			while(it.hasNext()){
				MensagemInstancia msg = it.next();
				if(msg.getCodigoMensagem().equals("CAB_08")){
					return;
				}
			}
			// The message arguments are the line number, the declared year and the remittance
			// year, in that order.
			Long numeroLinha = (Long) contexto.getAtributo("verificacao.arquivoAtual.linhaAtual");
			Object[] argumentos = {numeroLinha, anoExercicioDeclarado, anoExercicioRemessa};
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "exercicio", numeroLinha, evento.getArquivo(), argumentos);
		}		
	}

}
