package br.gov.rs.tce.pad.modelo.verificacao.regras.spr;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * SPR05 = Quando exercicio (Arq SCI) for 2001 -> subprograma deve ser diferente
 * de 0 (ZERO) ----> avalia campo codSubPrograma quando  exercicio = 2001
 *
 */
public class SPR05 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
			ValoresCampos valoresCampos, Long numeroLinha) {
		// Le os valores dos campos associados a regra
		int codSubPrograma = Integer.parseInt(String.valueOf(valoresCampos.getValorCampo("codSubPrograma")));
		int exercicio = Integer.parseInt(String.valueOf(valoresCampos.getValorCampo("exercicio")));

		// Only exercise 2001 is checked; any other year passes whatever the subprogram code.
		if (exercicio == 2001) {
			if (codSubPrograma==0) {
				// The message gets the line number only, not the offending value.
				Object[] argumentos = new Object[] { numeroLinha };
				geraMensagemAssociadaRegra(
						evento.getSituacaoVerificacao(), "codSubPrograma", numeroLinha,
						evento.getArquivo(), argumentos);
			}
		}	
	}
}
