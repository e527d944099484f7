/*
 * Reports a line that has no licitacao number but a non-zero anoLicitacao, treating a number that
 * decodes to zero as absent.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class EMP52 extends RegraLinha {
	public static final Long ZERO = 0L;
	public EMP52() {}


	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		String nrLicitacao = valoresCampos.getValorCampo("nrLicitacao").toString();
		int anoLicitacao = ((Integer)valoresCampos.getValorCampo("anoLicitacao")).intValue();
		
		// Same zero normalisation as EMP51: "00" becomes empty, while non-numeric text such as
		// "A1" stays and counts as a number.
		try {
			Long lgNrLicitacao = Long.decode(nrLicitacao);
			if(lgNrLicitacao.equals(ZERO)) {
				nrLicitacao = "";
			}
		} catch (Exception e) {
			// Ignorada
		}
		
		// Example: nrLicitacao "0" with anoLicitacao 2019 is reported; with anoLicitacao 0 it
		// passes.
		if("".equals(nrLicitacao) && anoLicitacao != 0) {
			Object[] argumentos = new Object[] { numeroLinha };

			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoLicitacao", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
