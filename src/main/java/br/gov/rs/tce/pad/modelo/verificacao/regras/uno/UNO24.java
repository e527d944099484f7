/*
 * Line check that, for remittances of sector type "P", forbids ident "02". A match raises the
 * rule's message on ident, with only the line number as argument.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.uno;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class UNO24 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		
		// The ident is read only for sector "P", so lines from other sectors skip the check
		// without touching the field.
		if ( remessa.getTipoSetor().equalsIgnoreCase("P") ) {
			String identificador = (String)valoresCampos.getValorCampo("ident");
			// This comparison is case-sensitive, unlike the other ident checks, but "02" has no
			// letters, so the outcome is the same.
			if (  identificador.equals("02") ) {   // nao pode existir nivel de identificacao = 02
				Object[] argumentos = new Object[] { numeroLinha  };
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(),"ident", numeroLinha, evento.getArquivo(),argumentos);
			}
		}

	}

}
