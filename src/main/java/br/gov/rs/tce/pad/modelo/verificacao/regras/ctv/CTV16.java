/*
 * Checks each line's pairing of a resource code with a classification. When the pairing disagrees,
 * it produces a message tied to the codRecursoVinc field, with the line number as its only
 * argument.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ctv;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class CTV16 extends RegraLinha {



	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

			// This parses to 50. A line with codRecursoVinc 50 and clasContasAnalDisp 2 is
			// reported, but one with clasContasAnalDisp 3 is not.
			Integer recurso = Integer.parseInt("0050");
			Integer classe = 3;
			
			Integer codRecursoVinc = (Integer) valoresCampos.getValorCampo("codRecursoVinc");
			Integer clasContasAnalDisp = (Integer) valoresCampos.getValorCampo("clasContasAnalDisp");	
			
			if(codRecursoVinc.compareTo(recurso) == 0 && clasContasAnalDisp.compareTo(classe) != 0){
				
				Object[] argumentos = { numeroLinha };
				
				this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codRecursoVinc", numeroLinha, evento.getArquivo(), argumentos);
							
			}
					
	}

}
