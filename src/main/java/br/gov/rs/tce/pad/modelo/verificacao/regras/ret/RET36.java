package br.gov.rs.tce.pad.modelo.verificacao.regras.ret;

import br.gov.rs.tce.pad.beans.CabecalhoArquivo;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Tipo de evento Arquivo
 * <p>
 * Valida as colunas de receita realizada entre o mês da data final do arquivo e
 * dezembro, não devendo ter valores para meses posteriores ao mês da data final do arquivo
 * 
 */
public class RET36 extends RegraLinha{

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		String codContaReceitaSG = valoresCampos.getValorCampo("codContaReceitaSG").toString();
		// List index 0 holds recReal1, so index x holds the value of recReal(x+1).
		List <Object> recReal = new ArrayList<Object>(12);
		recReal.add(valoresCampos.getValorCampo("recReal1"));
		recReal.add(valoresCampos.getValorCampo("recReal2"));
		recReal.add(valoresCampos.getValorCampo("recReal3"));
		recReal.add(valoresCampos.getValorCampo("recReal4"));
		recReal.add(valoresCampos.getValorCampo("recReal5"));
		recReal.add(valoresCampos.getValorCampo("recReal6"));
		recReal.add(valoresCampos.getValorCampo("recReal7"));
		recReal.add(valoresCampos.getValorCampo("recReal8"));
		recReal.add(valoresCampos.getValorCampo("recReal9"));
		recReal.add(valoresCampos.getValorCampo("recReal10"));
		recReal.add(valoresCampos.getValorCampo("recReal11"));
		recReal.add(valoresCampos.getValorCampo("recReal12"));
		CabecalhoArquivo cabecalhoArquivo = evento.getMetadadosArquivoAtual().getCabecalho();
		int mes = cabecalhoArquivo.getMesDataFinal();
		BigDecimal valor;
		// Stops at the first nonzero month, so at most one message is generated per line; later
		// nonzero months are not reported.
		// mes is zero-based, so index mes+1 holds the month after the final month.
		for(int x = mes+1; x < 12; x++){
			valor = (BigDecimal) recReal.get(x);
			// A null column here would throw NullPointerException, and a non-BigDecimal value
			// would throw ClassCastException.
			if(valor.doubleValue() != 0){
				Object argumentos[] = { codContaReceitaSG };
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(),
						"recReal"+(x+1), numeroLinha, evento.getArquivo(), argumentos);
				break;
			}
		}
	}

}
