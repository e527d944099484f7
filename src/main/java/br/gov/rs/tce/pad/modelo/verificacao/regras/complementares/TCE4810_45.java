package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * - 4810.45 - Se Indicador de Incidência do RPPS preenchido com S, o Indicador de Incidência do INSS
deve ser preenchido com N. 
 */
public class TCE4810_45 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		String indicadorIncidenciaRPPS = (String)valoresCampos.getValorCampo("indicadorIncidenciaRPPS");
		String indicadorIncidenciaINSS = (String)valoresCampos.getValorCampo("indicadorIncidenciaINSS");
		
		// Only the pair S/S is rejected; any other INSS value, including empty, passes when RPPS
		// is S. Null fields throw.
		if(indicadorIncidenciaRPPS.equals("S") && indicadorIncidenciaINSS.equals("S")) {
			// Only the line number is passed, since both values are known to be S.
			Object[] argumentos = {numeroLinha};
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

}
