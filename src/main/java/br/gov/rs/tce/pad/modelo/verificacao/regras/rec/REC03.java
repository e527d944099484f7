package br.gov.rs.tce.pad.modelo.verificacao.regras.rec;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Regra de Verificacao REC03.
 * 
 * Consiste em: Recurso vinculado com c&oacute;digo entre 1 e 1000 deve ser
 * um dos c&oacute;digos 1, 20, 30, 40, 50 ou 400.
 * 
 */
public class REC03 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		Integer codRecursoVinc = (Integer) valoresCampos.getValorCampo("codRecursoVinc");

		// Codes outside 1..1000, including 0 and negatives, are never checked.
		if (codRecursoVinc >= 1 && codRecursoVinc <= 1000) {
			// Values are unboxed, so this compares numbers, not Integer identity.
			if (codRecursoVinc != 1 && codRecursoVinc != 20 && codRecursoVinc != 30 && codRecursoVinc != 40
					&& codRecursoVinc != 50 && codRecursoVinc != 400) {
				Object argumentos[] = { numeroLinha, codRecursoVinc };

				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codRecursoVinc", numeroLinha,
						evento.getArquivo(), argumentos);
			}
		}
		// else: Nao realiza a verificacao
	}
}
