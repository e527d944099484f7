/*
 * Flags an empenho from 2003 onward whose program code, minus its first four characters, parses to
 * zero, unless the function code minus its first four characters is "28".
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class EMP38 extends RegraLinha {

	public EMP38() {
	}

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		// substring(4) drops the first four characters. A code shorter than four characters throws
		// StringIndexOutOfBoundsException, and an empty or non-numeric remainder makes parseInt
		// throw NumberFormatException.
		String codPrograma = ((String) valoresCampos.getValorCampo("codPrograma")).substring(4);
		String codFuncao = ((String) valoresCampos.getValorCampo("codFuncao")).substring(4);
		Long numEmpenho = (Long) valoresCampos.getValorCampo("numEmpenho");
		int anoEmpenho = ((Integer) valoresCampos.getValorCampo("anoEmpenho")).intValue();

		// Example: codPrograma "12340000" leaves "0000", which parses to 0, and codFuncao
		// "12340010" leaves "0010", which is not "28", so an empenho from 2010 is reported.
		if ((anoEmpenho >= 2003) && (Integer.parseInt(codPrograma) == 0) && !"28".equalsIgnoreCase(codFuncao)) {
			Object[] argumentos = new Object[] { numeroLinha, numEmpenho };

			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "numEmpenho", numeroLinha,
					evento.getArquivo(), argumentos);
		}
	}
}
