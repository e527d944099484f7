/*
 * Line check that raises the rule's message on ident, with the line number and ident as arguments,
 * when the line's ident is "02" or when the remittance's exercise year equals 1.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.uno;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class UNO20 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        String ident=(String) valoresCampos.getValorCampo("ident");
        Integer exercicio = (Integer) valoresCampos.getValorCampo("exercicio");
		Remessa remessa = evento.getSituacaoVerificacao().getRemessa();

		// Either condition alone triggers the message: ident "02" is flagged in any year, and a
		// year of 1 flags every ident.
		if ( ident.equalsIgnoreCase("02") || remessa.getAnoExercicio()==1 ) {
			Object[] argumentos = new Object[] {   numeroLinha, ident  };
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "ident", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
