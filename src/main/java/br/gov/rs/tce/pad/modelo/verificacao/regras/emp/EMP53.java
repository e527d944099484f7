/*
 * Requires dsOutraModalidade to be filled when cdModalidade is 99; an empty description on such a
 * line is reported, attached to the anoLicitacao field.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class EMP53 extends RegraLinha {

@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		String dsOutraModalidade = valoresCampos.getValorCampo("dsOutraModalidade").toString();
		int cdModalidade = ((Integer) valoresCampos.getValorCampo("cdModalidade")).intValue();
		
		// Only an exactly empty string fails; whitespace-only text passes.
		if("".equals(dsOutraModalidade) && cdModalidade == 99) {
			Object[] argumentos = new Object[] { numeroLinha };

			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoLicitacao", numeroLinha, evento.getArquivo(), argumentos);
		}
	}
}
