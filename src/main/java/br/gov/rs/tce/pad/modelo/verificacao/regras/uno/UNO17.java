/*
 * Line check that, when the remittance sector type is "A", accepts only ident "06" or "07". Any
 * other ident raises the rule's message on ident, with the line number and ident as arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.uno;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class UNO17 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        String ident=(String) valoresCampos.getValorCampo("ident");
        Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		// Both ident comparisons ignore case. A line from sector "F" with ident "05", for example,
		// passes here untouched.
		if ( !ident.equalsIgnoreCase("06") && !ident.equalsIgnoreCase("07") && remessa.getTipoSetor().equalsIgnoreCase("A")) {
			Object[] argumentos = new Object[] {   numeroLinha, ident  };
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "ident", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
