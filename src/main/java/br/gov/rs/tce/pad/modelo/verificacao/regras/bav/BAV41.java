package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * <b> BAV41 </b> 
 * Codigo do item da regra: BAV41
 * Descricao da regras:
 * Codigo: BAV41 
 * Identificacao dos campos: tipoNivelConta, indicadorSuperavitFinanceiro, codContaBalVer
 * Descricao do erro: O indicador de superávit financeiro deve ser 'F' (Financeiro) ou 'P' (Permanente) para as contas do grupo 1 e 2 do Balanco Patrimonial
 * Condicao: IF tipoNivelConta = 'A' AND (codContaBalVer like 11 or 12 or 21 or 22) AND indicadorSuperavitFinanceiro IN ('F', 'P') VALIDO
 * 
 */
public class BAV41 extends RegraLinha 
{
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) 
	{
		String tipoNivelConta = (String) valoresCampos.getValorCampo("tipoNivelConta");
		String indicadorSuperavitFinanceiro = (String) valoresCampos.getValorCampo("indicadorSuperavitFinanceiro");
		
		// preparação e paramatros para o erro caso precise
		Object[] argumentos = new Object[]{numeroLinha, indicadorSuperavitFinanceiro};
		
		// indicadorSuperavitFinanceiro deve ter apenas 1 caracter e não ser nula, senão, ocorre o erro
		if ((indicadorSuperavitFinanceiro == null) || (indicadorSuperavitFinanceiro.length() != 1))
		{
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "indicadorSuperavitFinanceiro", numeroLinha, evento.getMetadadosArquivoAtual().getArquivo(), argumentos);
		}

		// Condicao: IF tipoNivelConta = 'A' AND (codContaBalVer like 11 or 12 or 21 or 22) AND indicadorSuperavitFinanceiro IN ('F', 'P') VALIDO
		else if ("A".equals(tipoNivelConta) && (!Arrays.asList("F", "P").contains(indicadorSuperavitFinanceiro)))
		{
			BigDecimal codContaBalVer = (BigDecimal) valoresCampos.getValorCampo("codContaBalVer");

			// Rows without an account code are skipped.
			if (codContaBalVer != null)
			{
				// codigo da conta
				String codigoConta = codContaBalVer.toString();
				// The prefix test runs on the BigDecimal text form, so a value in exponent
				// notation would not match.
				if (codigoConta.startsWith("11") || codigoConta.startsWith("12") || codigoConta.startsWith("21") || codigoConta.startsWith("22"))
				{
					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "indicadorSuperavitFinanceiro", numeroLinha, evento.getMetadadosArquivoAtual().getArquivo(), argumentos);					
				}
			}
		}		
	}
}
