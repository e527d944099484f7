/*
 * Line check that accepts only ident "11" or "12", ignoring case. Any other ident raises the
 * rule's message on ident, with the line number and ident as arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.uno;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class UNO19 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        String ident=(String) valoresCampos.getValorCampo("ident");
        evento.getSituacaoVerificacao().getRemessa();
		// Unlike the sector-bound ident checks, no remittance field is tested here, so ident "06"
		// fails in every sector.
		if ( !ident.equalsIgnoreCase("11") && !ident.equalsIgnoreCase("12") ) {
			Object[] argumentos = new Object[] {   numeroLinha, ident  };
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "ident", numeroLinha, evento.getArquivo(), argumentos);
		}
		
	}

}
