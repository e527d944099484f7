/*
 * Reports a line when, for accounts not of type 1, its bank code makes
 * RegraCodigoBanco.verificaCodigoBanco return true.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ctv;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraCodigoBanco;

/**
 * Regra destinada a verificar a existência do Código do Banco.
 *
 */
public class CTV32 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Integer tipoContaSG = (Integer) valoresCampos.getValorCampo("tipoContaSG");
		
		// Type 1 accounts are exempt, and their bank code is never read.
		if(tipoContaSG == 1)
			return;
		
		Integer codBancoSG = (Integer) valoresCampos.getValorCampo("codBancoSG");
		
		int codigoBanco = codBancoSG;
		if (RegraCodigoBanco.verificaCodigoBanco(codigoBanco)) {

			// The message has an empty field name and carries the line number and the bank code as
			// its arguments.
			Object[] argumentos = { numeroLinha, codBancoSG };

			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);

		}
	}

}
