package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * - 4820.29 - Quando a coluna C do arquivo 4820 (natureza do cargo) for preenchida com a letra “O” (outros),
 a coluna G (observações) não poderá estar vazia. 
 */
public class TCE4820_29 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		String naturezaCargo = (String)valoresCampos.getValorCampo("naturezaCargo");
		String observacoes = (String)valoresCampos.getValorCampo("observacoes");
		
		// The test only looks at "O" exactly. Observations made of nothing but spaces count as
		// empty. A null field throws here.
		if(naturezaCargo.equals("O") && observacoes.trim().equals("")) {
			Object[] argumentos = {numeroLinha, naturezaCargo};
			// The message is tied to the naturezaCargo field, even though the field that must be
			// filled is observações.
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "naturezaCargo", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
