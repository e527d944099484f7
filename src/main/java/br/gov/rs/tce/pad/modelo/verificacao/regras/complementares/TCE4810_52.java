/*
 * Checks the entity bank code of each line through RegraCodigoBanco.verificaCodigoBanco and raises
 * a line message, carrying the line number and the code, whenever that helper returns true.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraCodigoBanco;

public class TCE4810_52 extends RegraLinha {
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Integer codigoBanco = (Integer)valoresCampos.getValorCampo("codBancoEntidade");
	
		// The code goes to the helper as read, null included, so how a missing code is treated
		// depends on that helper.
		if(RegraCodigoBanco.verificaCodigoBanco(codigoBanco)) {
			Object[] argumentos = {numeroLinha, codigoBanco};
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}
	}
}
