/*
 * Line check that allows ident "02" only in remittances whose sector type is "C". Ident "02" in
 * any other sector raises the rule's message on ident, with the line number and ident as
 * arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.uno;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class UNO21 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        String ident=(String) valoresCampos.getValorCampo("ident");
        Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		
		// Lines with any other ident pass. Together with the sector "C" check that demands "02",
		// this ties ident "02" to that sector in both directions.
		if ( (ident.equalsIgnoreCase("02"))  && 
			 (!remessa.getTipoSetor().equalsIgnoreCase("C"))
			) {
			Object[] argumentos = new Object[] {   numeroLinha, ident  };
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "ident", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
