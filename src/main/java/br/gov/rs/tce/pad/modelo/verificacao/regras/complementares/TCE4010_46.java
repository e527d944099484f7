/*
 * Reports the row when cnpjCpfContribuinte is accepted neither as a CPF nor as a CNPJ by the
 * utility validators.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.util.ValidaCPF;

/**
 * Valida o CNPJ ou CPF do contribuinte.
 * 
 */
public class TCE4010_46 extends RegraLinha {
	
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Long cnpjCpfContribuinte = (Long) valoresCampos.getValorCampo("cnpjCpfContribuinte");

		// String.valueOf gives the plain decimal digits of the Long, without any leading zeros.
		String strCpfCnpj = String.valueOf(cnpjCpfContribuinte);

		// A value accepted by either validator passes; the message uses the overload with no field
		// or line-position arguments.
		if (!ValidaCPF.validaCPF(strCpfCnpj) && !ValidaCNPJ.validaCnpj(strCpfCnpj)) {
			Object[] argumentos = new Object[] { numeroLinha };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
		}
	}
}
