package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * - 4820.31 - Quando a coluna D do arquivo 4820 (situação) for preenchida com o código “99” (outros),
 a coluna G (observações) não poderá estar vazia.
 */
public class TCE4820_31 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		// The value goes through toString, so both a number and numeric text are accepted.
		// Anything non-numeric throws NumberFormatException.
		Integer situacao = Integer.valueOf(valoresCampos.getValorCampo("situacao").toString());
		String observacoes = (String)valoresCampos.getValorCampo("observacoes");
		String nome = (String)valoresCampos.getValorCampo("nome");
		
		if(situacao.equals(99) && observacoes.trim().equals("")) {
			Object[] argumentos = {numeroLinha, nome};
			// The message is tied to the nome field and shows the person's name, not the situação
			// code.
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "nome", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
