package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Se tipo de Operação for 2(alteração), ou 3(exclusão), ou 4(restabelecimento), ou 98(bloqueio -
 * sem baixa) ou 99 (mensagem), se o cdIdentificador esta preenchido, o mesmo deve possuir o ano pertencente
 * ao intervalo [1980 , ano do código da entrega]
 * 
 */
public class TCE4010_45 extends RegraLinha {
	
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Integer tipoOperacao = (Integer) valoresCampos.getValorCampo("tipoOperacao");
		String cdIdentificador = (String) valoresCampos.getValorCampo("codigoIdentificador");

		// An empty identifier skips the check. A null one passes this test and then makes obtemAno
		// throw.
		if(!"".equals(cdIdentificador)){
			if (tipoOperacao.intValue() == 2 || tipoOperacao.intValue() == 3 || tipoOperacao.intValue() == 4  || tipoOperacao.intValue() == 98 || tipoOperacao.intValue() == 99) {
				// The year must lie in [1980, anoExercicio of the header]; e.g. "2031..." with
				// exercise 2020 fails. A non-numeric prefix throws NumberFormatException from
				// obtemAno.
				if (obtemAno(cdIdentificador) < 1980 || obtemAno(cdIdentificador) > evento.getMetadadosArquivoAtual().getCabecalho().getAnoExercicio() ) {
					Object[] argumentos = new Object[] { numeroLinha };
					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
				}
			}
		}
	}

	private int obtemAno(String str) {
		int retorno = 0;
		if (str.length() > 4) {
			retorno = Integer.parseInt(str.substring(0, 4));
		} else {
			retorno = Integer.parseInt(str);
		}
		return retorno;
	}

}
