/*
 * Flags a line whose identificacaoOperacao is exactly "V" while percentualDescontoSaude is
 * non-zero, reporting the line number and the offending percentage.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.util.Locale;

/**
 * - 4810.44 - Se Identificação da Operação preenchido com
V, o Percentual de Desconto Saúde deve estar zerado/vazio.
 */
public class TCE4810_44 extends RegraLinha {

	Locale localeBR = new Locale( "pt" , "BR" );
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		String identificacaoOperacao = (String)valoresCampos.getValorCampo("identificacaoOperacao");
		Integer percentualDescontoSaude = (Integer)valoresCampos.getValorCampo("percentualDescontoSaude");
		// The match is case-sensitive, so "v" passes, and any non-zero value, negative included,
		// is flagged. For example, "V" with 3 is flagged while "V" with 0 is not. A null in either
		// field throws NullPointerException.
		if(identificacaoOperacao.equals("V") && percentualDescontoSaude.doubleValue() != 0) {
			Object[] argumentos = {numeroLinha, percentualDescontoSaude};
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
