/*
 * Reads each line's codContaReceitaSG value as a BigDecimal and produces no message and no other
 * effect.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ctv;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class CTV14 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		BigDecimal codContaReceitaSG = (BigDecimal) valoresCampos.getValorCampo("codContaReceitaSG");
		
	}

}
