/*
 * Reports a line whose nrLicitacao consists only of zeros when modLicitacao is neither "NSA" nor
 * "DPV". The message receives the mode and the description LicitaconUtil returns for it.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.util.LicitaconUtil;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class EMP61 extends RegraLinha {

	/**
	 * Compiled once and shared by all calls; matches() requires the whole string to be zeros.
	 */
	static final Pattern zeros = Pattern.compile("0+");

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		String modLicitacao = valoresCampos.getValorCampo("modLicitacao").toString();
		// BigDecimal.toString keeps the scale, so 0 gives "0" and matches, while 0.00 gives "0.00"
		// and 0E+2 gives "0E+2", and neither matches.
		String nrLicitacao = ((BigDecimal) valoresCampos.getValorCampo("nrLicitacao")).toString();

		if (!"NSA".equals(modLicitacao) && !"DPV".equals(modLicitacao) && zeros.matcher(nrLicitacao).matches()) {
			Object[] argumentos = new Object[] { numeroLinha, modLicitacao, LicitaconUtil.getDsMolodalidade(modLicitacao) };
			
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "modLicitacao", numeroLinha,
					evento.getArquivo(), argumentos);
		}

	}

}
