/*
 * Checks that anoLicitacao lies between 1981 and the remessa's exercise year whenever a licitacao
 * number is present. A number that Long.decode reads as zero is treated as absent, the same
 * normalisation EMP52 applies before its opposite check.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class EMP51 extends RegraLinha{
	/**
	 * Compared with equals against the decoded Long, so both sides must be Long for a zero to
	 * match.
	 */
	public static final Long ZERO = 0L;
	
	public EMP51() {}	
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		String nrLicitacao = valoresCampos.getValorCampo("nrLicitacao").toString();
		int anoLicitacao = ((Integer)valoresCampos.getValorCampo("anoLicitacao")).intValue();
		int anoExercicio = evento.getSituacaoVerificacao().getRemessa().getAnoExercicio();
		
		try {
			// Long.decode also accepts a sign and hex or octal prefixes, so "000" becomes empty.
			// Text it cannot parse leaves nrLicitacao unchanged, and that text then counts as a
			// present number.
			Long lgNrLicitacao = Long.decode(nrLicitacao);
			if(lgNrLicitacao.equals(ZERO)) {
				nrLicitacao = "";
			}
		} catch (Exception e) {
			// Ignorada
		}
		
		// Example: with anoExercicio 2020, nrLicitacao "15" and anoLicitacao 2021 is reported;
		// nrLicitacao "0" skips the check entirely.
		if(!"".equals(nrLicitacao) && (anoLicitacao < 1981 || anoLicitacao > anoExercicio)) {
			Object[] argumentos = new Object[] { numeroLinha };

			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoLicitacao", numeroLinha, evento.getArquivo(), argumentos);
		}
		
	}

}
