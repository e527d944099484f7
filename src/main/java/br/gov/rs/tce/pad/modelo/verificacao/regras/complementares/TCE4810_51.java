/*
 * Flags a line whose identificadorDescontoSaude is 4 unless identificadorDesconto is also 4,
 * reporting only the line number.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.util.Locale;

/**
 * - 4810.51 - Se Identificador Desconto Saúde preenchido com número 4,
Identificador de Desconto deve ser preenchido com número 4.
 */
public class TCE4810_51 extends RegraLinha {

	Locale localeBR = new Locale( "pt" , "BR" );


	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Integer identificadorDescontoSaude = (Integer)valoresCampos.getValorCampo("identificadorDescontoSaude");
		Integer identificadorDesconto = (Integer)valoresCampos.getValorCampo("identificadorDesconto");

		// Example: 4 with 2 is flagged, while 4 with 4 or 2 with anything passes.
		// identificadorDesconto is read only when the first test holds, while a null
		// identificadorDescontoSaude throws NullPointerException.
		if(identificadorDescontoSaude.equals(4) && !identificadorDesconto.equals(4)){
			Object[] argumentos = {numeroLinha};
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
