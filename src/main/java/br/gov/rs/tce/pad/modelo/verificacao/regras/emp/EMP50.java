/*
 * Requires nrLicitacao to be filled when cdModalidade is greater than 1, and reports the line
 * otherwise.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class EMP50 extends RegraLinha{
	
	
	public EMP50() {}

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		// The value is converted with toString, so an empty string is what marks a missing number
		// here.
		String nrLicitacao = valoresCampos.getValorCampo("nrLicitacao").toString();
		int cdModalidade = ((Integer) valoresCampos.getValorCampo("cdModalidade")).intValue();
		
		// cdModalidade 0 or 1 skips the check whatever nrLicitacao holds.
		if(cdModalidade > 1 && (nrLicitacao == null || nrLicitacao.equals(""))) {
			Object[] argumentos = new Object[] { numeroLinha };

			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "nrLicitacao", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
