package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * - 4820.30 - Quando a coluna F do arquivo 4820 (regime previdenciário) for preenchida com o código “99” (outros), 
 a coluna G (observações) não poderá estar vazia 
 */
public class TCE4820_30 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Integer regimePrevidenciario = (Integer)valoresCampos.getValorCampo("regimePrevidenciario");
		String observacoes = (String)valoresCampos.getValorCampo("observacoes");
		
		// equals(99) needs a boxed Integer. Observations that are only blanks count as empty, and
		// a null field throws.
		if(regimePrevidenciario.equals(99) && observacoes.trim().equals("")) {
			Object[] argumentos = {numeroLinha, regimePrevidenciario};
			// The message is attached to the regimePrevidenciario field and shows its value.
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "regimePrevidenciario", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
