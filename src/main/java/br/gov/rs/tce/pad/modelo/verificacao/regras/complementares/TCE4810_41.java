/*
 * Flags a line whose identificadorDesconto is 4 while identificadorDescontoSaude is 0, raising a
 * line message whose only argument is the line number.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * - 4810.41 - Se Identificador de Desconto preenchido com número 4,
Identificador Desconto Saúde não pode estar zerado. 
 */
public class TCE4810_41 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Integer identificadorDesconto = (Integer)valoresCampos.getValorCampo("identificadorDesconto");
		Integer identificadorDescontoSaude = (Integer)valoresCampos.getValorCampo("identificadorDescontoSaude");
		
		// Both fields must be non-null, since intValue on a null throws NullPointerException; any
		// other pair, such as 4 with 2 or 3 with 0, passes silently.
		if(identificadorDesconto.intValue() == 4 && identificadorDescontoSaude.intValue() == 0) {
			Object[] argumentos = {numeroLinha};
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
