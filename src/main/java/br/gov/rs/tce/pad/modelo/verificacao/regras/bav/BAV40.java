package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.util.Arrays;

/**
 * <b> BAV40 </b> </p>
 * Codigo do item da regra: BAV40
 * Descricao da regras:
 * Codigo: BAV40 
 * Identificacao dos campos: tipoNivelConta, naturezaInformacao
 * Descricao do erro: A natureza da informação deve ser P (Previsão Inicial da Lei Orçamentária), O (Execução Orçamentária) ou C (Consolidação)
 * Condicao: IF tipoNivelConta = 'A' AND naturezaInformacao IN ('P','O', 'C') VALIDO
 *
 */
public class BAV40 extends RegraLinha 
{
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) 
	{
		String tipoNivelConta = (String) valoresCampos.getValorCampo("tipoNivelConta");
		String naturezaInformacao = (String) valoresCampos.getValorCampo("naturezaInformacao");
		
		// naturezaInformacao deve não ser nula para poder ser testada
		if (naturezaInformacao == null)
		{
			// Replacing null with the empty string makes the length test below report it as an
			// error.
			naturezaInformacao = "";
		}

		// preparação e paramatros para o erro caso precise
		Object[] argumentos = new Object[]{numeroLinha, naturezaInformacao};
		
		// naturezaInformacao deve ter apenas 1 caracter, senão, ocorre o erro
		if (naturezaInformacao.length() != 1)
		{
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "naturezaInformacao", numeroLinha, evento.getMetadadosArquivoAtual().getArquivo(), argumentos);
		}
		
		// Condicao: IF tipoNivelConta = 'A' AND naturezaInformacao IN ('P','O', 'C') VALIDO
		else if ("A".equals(tipoNivelConta) && (!Arrays.asList("P", "O", "C").contains(naturezaInformacao)))
		{
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "naturezaInformacao", numeroLinha, evento.getMetadadosArquivoAtual().getArquivo(), argumentos);
		}
	}
}
