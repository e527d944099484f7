/*
 * Checks one line and reports it when origemRecurso is 5 and vlRedDotacoes differs from
 * vlCredAdicional, using the message mechanism inherited from RegraLinha. The remessa's sector
 * type and indirect-entity flag only choose which overload is called: with sector "P" and indirect
 * entities the message carries TIPO_MENSAGEM_PREFEITURA, otherwise the default overload is used.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.dec;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class DEC14 extends RegraLinha{
	
	/**
	 * Message type passed only to the six-argument geraMensagemAssociadaRegra overload in the "P"
	 * sector branch.
	 */
	private final String TIPO_MENSAGEM_PREFEITURA = "W";

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		Long origemRecurso = (Long)valoresCampos.getValorCampo("origemRecurso");
		BigDecimal vlRedDotacoes = (BigDecimal)valoresCampos.getValorCampo("vlRedDotacoes");
		BigDecimal vlCredAdicional = (BigDecimal)valoresCampos.getValorCampo("vlCredAdicional");
		
		// compareTo is used instead of equals, so amounts that differ only in scale, such as 10.0
		// and 10.00, count as equal and raise no message.
		if(origemRecurso.longValue() == 5 && vlRedDotacoes.compareTo(vlCredAdicional) != 0) {
			if(remessa.getTipoSetor().equalsIgnoreCase("P") && remessa.isPossuiIndiretas()) {
				// Both branches build the same arguments (line, vlCredAdicional, vlRedDotacoes)
				// and name no field; they differ only in the extra message type.
				Object[] argumentos = new Object[] { numeroLinha, vlCredAdicional, vlRedDotacoes };
				this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(),
					argumentos, TIPO_MENSAGEM_PREFEITURA);
			} else {
				Object[] argumentos = new Object[] { numeroLinha, vlCredAdicional, vlRedDotacoes };
				this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(),
					argumentos);
			}
			
		}
		
	}

}
