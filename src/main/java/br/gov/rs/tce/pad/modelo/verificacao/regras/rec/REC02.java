package br.gov.rs.tce.pad.modelo.verificacao.regras.rec;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Regra de Verificacao REC02.
 * 
 * Consiste em: O campo recurso vinculado auxiliar nao pode ser igual a zero.
 * 
 */
public class REC02 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		Integer codRecursoVincAux = (Integer) valoresCampos.getValorCampo("codRecursoVincAux");
		// Unboxes the Integer, so a missing value throws NullPointerException instead of being
		// treated as empty.
		if (codRecursoVincAux == 0) { // So valida campo vazio (zero)
			Object argumentos[] = { numeroLinha };

			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codRecursoVincAux", numeroLinha,
					evento.getArquivo(), argumentos);
		}

	}
}
