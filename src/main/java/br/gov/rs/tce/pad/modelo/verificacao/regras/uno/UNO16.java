/*
 * Line check that, for a remittance whose sector type is "C" in any case, requires the ident field
 * to be "02". Any other ident raises the rule's message on ident, with the line number and ident
 * as arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.uno;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class UNO16 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
        String ident=(String) valoresCampos.getValorCampo("ident");
        Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		// Remittances of any other sector type skip the check entirely.
		if ( !ident.equalsIgnoreCase("02") && remessa.getTipoSetor().equalsIgnoreCase("C")) {
			Object[] argumentos = new Object[] {   numeroLinha, ident  };
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "ident", numeroLinha, evento.getArquivo(), argumentos);
		}
		
	}

}
