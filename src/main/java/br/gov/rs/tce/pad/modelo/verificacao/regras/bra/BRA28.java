package br.gov.rs.tce.pad.modelo.verificacao.regras.bra;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * Caso seja a receita realizada de período anterior seja diferente de 0 ( zero ) , e se a parte que caracteriza o recurso 
 * peculiar seja igual a 105 ( Outras Contas de Recursos Peculiares ! ) , então seu código de recurso DEVE ser igual a 031.
 * 
 * Verifica a receita realizada de período anterior.
 * 
 *
 */
public class BRA28  extends RegraLinha{
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
			ValoresCampos valoresCampos, Long numeroLinha) {
		
		String carPeculiar = valoresCampos.getValorCampo("carPeculiar").toString();
		Integer recVinculado = (Integer) valoresCampos.getValorCampo("codRecursoVinc");
		BigDecimal receitaReaPeriodoAnt = (BigDecimal)valoresCampos.getValorCampo("receitaReaPeriodoAnt");
		
		// The comparison goes through double, so tiny non-zero amounts still count as non-zero.
		// recVinculado is unboxed, so a null value throws an exception instead of flagging the
		// line. The code must be exactly 31 when carPeculiar is "105".
		if(receitaReaPeriodoAnt.doubleValue()!=0 && "105".equals(carPeculiar) && recVinculado.intValue()!=31 ){
			// The account code is read only on failure, and only so it can be shown in the
			// message.
			BigDecimal codContaReceitaSG = (BigDecimal) valoresCampos.getValorCampo("codContaRec");
	   		Object[] argumentos = {numeroLinha,codContaReceitaSG};
	   		geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codContaRec", numeroLinha, evento.getArquivo(), argumentos);
		}
		
		
		
	}

}
