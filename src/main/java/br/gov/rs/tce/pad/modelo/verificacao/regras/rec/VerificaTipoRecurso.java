package br.gov.rs.tce.pad.modelo.verificacao.regras.rec;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/** 
 * Regra: {@literal Verifica Recursos de Educacao e Saude}
 */
public class VerificaTipoRecurso extends RegraLinha{
	
	final int COD_RECURSO_EDUCACAO_1 = 20;
	final int COD_RECURSO_EDUCACAO_2 = 30;
	final int COD_RECURSO_EDUCACAO_3 = 31;
	final int COD_RECURSO_SAUDE = 40;

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
			ValoresCampos valoresCampos, Long numeroLinha) {

		Integer codRecurso = (Integer) valoresCampos.getValorCampo("codRecVinc");
		
		Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		
		// Verifica se a fonte de recurso foi informada corretamente
		if (codRecurso == null) {
			// Thrown before the comparisons below, which unbox codRecurso and would otherwise fail
			// with a NullPointerException.
			throw new IllegalArgumentException("Não foi possivel determinar o tipo de recurso.");
		}
		
		if (numeroLinha == 1L) {
			// Zera todas as definições de educacao e saude
			remessa.setPossuiRecursoSaude(false);
			remessa.setPossuiRecursoEducacao(false);
		}
		
		// The health and education codes do not overlap, so each line sets at most one flag.
		if(codRecurso == COD_RECURSO_SAUDE) {
			remessa.setPossuiRecursoSaude(true);
		} else if (codRecurso == COD_RECURSO_EDUCACAO_1
				|| codRecurso == COD_RECURSO_EDUCACAO_2
				|| codRecurso == COD_RECURSO_EDUCACAO_3) {
			remessa.setPossuiRecursoEducacao(true);
		}
	}

}
