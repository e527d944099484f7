/*
 * Line check that, when the remittance sector type is "F", accepts only ident "07" or "08". Any
 * other ident raises the rule's message on ident, with the line number and ident as arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.uno;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class UNO18 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        String ident=(String) valoresCampos.getValorCampo("ident");
        Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		// Ident "07" passes both this check and the sector "A" check. Lines from any other sector
		// skip this check.
		if ( !ident.equalsIgnoreCase("08") && !ident.equalsIgnoreCase("07") && remessa.getTipoSetor().equalsIgnoreCase("F")){
			Object[] argumentos = new Object[] {   numeroLinha, ident  };
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "ident", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
