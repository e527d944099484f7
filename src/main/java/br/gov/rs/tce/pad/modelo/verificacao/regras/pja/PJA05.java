package br.gov.rs.tce.pad.modelo.verificacao.regras.pja;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Regra de Verificacao PJA05.
 * 
 * Consiste em:
 * O c&oacute;digo do projeto n&atilde;o pode ser 0 (zeros)
 * a partir do exerc&iacute;cio de 2003.
 */
public class PJA05 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
			ValoresCampos valoresCampos, Long numeroLinha) {

		// String.valueOf accepts any stored type; a null value becomes "null" and makes parseInt
		// throw NumberFormatException.
		int codProj = Integer.parseInt(String.valueOf(valoresCampos.getValorCampo("codProj")));
		int exercicio = Integer.parseInt(String.valueOf(valoresCampos.getValorCampo("exercicio")));
		
		/*
		 * Esta verificação só se aplica ao PAD a partir de 2003
		 */
		if (exercicio >= 2003) {
			if (codProj == 0) {
				Object argumentos[] = { numeroLinha };
				
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), 
						"codProj", numeroLinha, evento.getArquivo(), argumentos);
			}
		}
	}

}
