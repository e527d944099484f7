package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Se tipo de operação for 99 (corresponde a mensagem), o campo Descrição/Histórico deve identificar
 * o objetivo da carga de restituição. Exemplo: DEVOLUÇÃO DE DUPLICIDADE DE PAGAMENTO.
 * 
 * Deve ter PELO MENOS 3 CARACTERES.
 */
public class TCE4010_26 extends RegraLinha {

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Integer tipoOperacao = (Integer) valoresCampos.getValorCampo("tipoOperacao");
		String historico = (String) valoresCampos.getValorCampo("historico");

		// Only type 99 is checked. An empty historico (length 0) fails, "ABC" passes. A null
		// tipoOperacao or historico throws instead of being reported.
		if (tipoOperacao.intValue() == 99 && historico.length() < 3) {
			Object[] argumentos = new Object[] { numeroLinha, historico };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}

	}

}
