package br.gov.rs.tce.pad.modelo.verificacao.regras.rec;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/** 
 * Regra: {@literal Verifica Recursos de Educacao e Saude}
 */
public class VerificaTipoFonteRecurso extends RegraLinha{
	
	final int FONTE_EDUCACAO = 540;
	final int CO_EDUCACAO = 1001;
	final int CO_SAUDE = 1002;

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
			ValoresCampos valoresCampos, Long numeroLinha) {

		// Null-checked below, before unboxing.
		Integer cdFonteRecursoInt = (Integer)valoresCampos.getValorCampo("cdFonteRecurso");
		Integer cdAcompExecOrcInt = (Integer) valoresCampos.getValorCampo("cdAcompExecOrc");
		// anoEmpenho is not null-checked; a missing value throws NullPointerException on unboxing
		// at the int assignment.
		Integer anoEmpenhoInt = (Integer) valoresCampos.getValorCampo("anoEmpenho");
		
		Remessa remessa = evento.getSituacaoVerificacao().getRemessa();
		
		// Verifica se a fonte de recurso foi informada corretamente
		if (cdFonteRecursoInt == null || cdAcompExecOrcInt == null) {
			throw new IllegalArgumentException("Não foi possivel determinar a fonte de recurso ou CO [numeroLinha = "+ numeroLinha +"]");
		}
		
		int cdFonteRecurso = cdFonteRecursoInt;
		int cdAcompExecOrc = cdAcompExecOrcInt;
		int anoEmpenho = anoEmpenhoInt;
		
		// Flags live on the shared Remessa, so they are reset at the first line of each file. This
		// only works if line 1 passes through this rule.
		if (numeroLinha == 1L) {
			// Zera todas as definições de educacao e saude
			remessa.setPossuiRecursoSaude(false);
			remessa.setPossuiRecursoEducacao(false);
		}
		
		// Somente valida se o ano for o mesmo do exercicio
		if (anoEmpenho == remessa.getAnoExercicio()) {
			// Health takes precedence; a row with CO 1002 never marks education, even with source
			// 540. Flags are only ever set to true, so one matching row is enough.
			if (cdAcompExecOrc == CO_SAUDE) {
				remessa.setPossuiRecursoSaude(true);
			} else if (cdFonteRecurso == FONTE_EDUCACAO || cdAcompExecOrc == CO_EDUCACAO) {
				remessa.setPossuiRecursoEducacao(true);
			}
		}
		
	}

}
