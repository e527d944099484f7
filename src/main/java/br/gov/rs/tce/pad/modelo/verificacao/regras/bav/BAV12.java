package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * <b> BAV12 </b> </p>
 * Codigo do item da regra: BAV12
 * Descricao da regras:
 * Codigo: BAV12
 * Identificacao dos campos: sistemaContabil, tipoNivelConta
 * Descricao do erro: Sistema contábil da Conta Corrente somente aplica-se às contas credoras do grupo 2 - Passivo e Demais Obrigações.
 * 
 @ Exceptions 
 * - O campo sistemaContabil diferente de P e R
 * - O campo tipoNivelConta igual a A
 * - O tipo de setor da remessa igual a T, O ou E
 * 
 */

public class BAV12 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) 
	{
		// Both fields are dereferenced without a null check, so a missing value throws instead of
		// producing a message.
		String sistemaContabil = (String) valoresCampos.getValorCampo("sistemaContabil");
		String tipoNivelConta = (String) valoresCampos.getValorCampo("tipoNivelConta");
		
		Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		// The error fires only for analytic rows ("A") in a remessa of sector T, O or E whose
		// sistemaContabil is neither P nor R; case is ignored for the P/R test but not for the
		// other two.
		if (tipoNivelConta.equals("A") && 
				(remessa.getTipoSetor().equals("T") || remessa.getTipoSetor().equals("O") || remessa.getTipoSetor().equals("E")) &&				
				(!sistemaContabil.equalsIgnoreCase("P") && !sistemaContabil.equalsIgnoreCase("R")))
		{
			Object[] argumentos = new Object[]{ 
					numeroLinha,
					sistemaContabil };
			
			// The message is tied to the sistemaContabil field and carries the line number and the
			// offending value.
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "sistemaContabil", numeroLinha, evento.getMetadadosArquivoAtual().getArquivo(), argumentos);
		}			
	}
}
