/*
 * Reports the sistemaContabil field on a row whose tipoNivelConta is "A", when the remessa's
 * sector type is T, O or E and sistemaContabil is neither P nor R.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bva;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class BVA13 extends RegraLinha {

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		String sc = (String) valoresCampos.getValorCampo("sistemaContabil");
		String nc = (String) valoresCampos.getValorCampo("tipoNivelConta");

		Remessa remessa = evento.getSituacaoVerificacao().getRemessa();

		// Level and sector codes compare case-sensitively, while sistemaContabil ignores case, so
		// "p" passes; e.g. level "A", sector "O", system "F" is reported with the line and "F".
		if (nc.equals("A") && (remessa.getTipoSetor().equals("T") || remessa.getTipoSetor().equals("O") || remessa.getTipoSetor().equals("E")) && !sc.equalsIgnoreCase("P") && !sc.equalsIgnoreCase("R")) {
			Object[] argumentos = new Object[] { numeroLinha, sc };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "sistemaContabil", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
