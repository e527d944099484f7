package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * <b> BAV54 </b> </p>
 * Codigo do item da regra: BAV54
 * Descricao da regras:
 * Codigo: BAV54 
 * Identificacao dos campos: codRecVinc, codContaBalVer, tipoNivelConta
 * Descricao do erro: Contas do grupo 82111 deverão ter a Fonte de Recurso – Código de Recurso/Vinculação preenchida
 * Condicao: IF tipoNivelConta = 'A' AND codContaBalVer like '82111%' AND codRecVinc = 0, erro
 * 
 */
public class BAV54 extends RegraLinha 
{
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) 
	{
		// Unboxing throws if codRecVinc is null.
		int codRecVinc = (Integer) valoresCampos.getValorCampo("codRecVinc");
		String codContaBalVer = ((BigDecimal) valoresCampos.getValorCampo("codContaBalVer")).toString();
		String tipoNivelConta = valoresCampos.getValorCampo("tipoNivelConta").toString();
		
		// Zero is taken as the unset resource code; only analytic accounts starting with 82111 are
		// checked.
		if (tipoNivelConta.equals("A") && codContaBalVer.startsWith("82111") && codRecVinc == 0)
		{
			Object[] argumentos = new Object[]{numeroLinha, codContaBalVer};
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codRecVinc", numeroLinha, evento.getArquivo(), argumentos);
		}	
	}
}
