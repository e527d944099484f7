/*
 * Rejects a file line whose declared exercise year is earlier than 1981. It reads the line's
 * values and its number from verification context attributes rather than from method parameters.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.rub;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraAbstrata;

/**
 * 
 * Tipo de evento Arquivo
 * Valida o exercicio do Arquivo
 * Deve ser no mínimo 1981
 *
 */
public class RUB02 extends RegraAbstrata{

	@Override
	protected final void executaRegraVerificacao(ImportacaoEvento evento) {
		ContextoVerificacao contexto = evento.getContextoVerificacao();
		ValoresCampos valoresCampos = (ValoresCampos) contexto.getAtributo("verificacao.arquivo.linhaAtual.valores");
		Integer anoExercicioDeclarado = (Integer) valoresCampos.getValorCampo("exercicio");
		Integer anoInicio = 1981;
		// The comparison unboxes both Integers, so 1980 is flagged and 1981 passes. The message
		// arguments are the line number, the declared year and the minimum, in that order.
		if (anoExercicioDeclarado < anoInicio) {
			Long numeroLinha = (Long) contexto.getAtributo("verificacao.arquivoAtual.linhaAtual");
			Object[] argumentos = {numeroLinha, anoExercicioDeclarado, anoInicio};
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "exercicio", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
