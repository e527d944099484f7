/*
 * Flags a row that declares no invoice (existeNotaFiscal "N") yet fills in a series or a nonzero
 * number, reporting it under existeNotaFiscal.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.liq;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 *  Existe nota fiscal (liquidação)
 *  		Se existeNotaFiscal = ‘N’, então serieNotaFiscal e Número da nota fiscal não são de preenchimento
 */
public class LIQ31 extends RegraLinha {
    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
    	String existeNotaFiscal = valoresCampos.getValorCampo("existeNotaFiscal").toString();
    	int numNotaFiscal = ((BigDecimal) valoresCampos.getValorCampo("numNotaFiscal")).intValue();
    	String serieNotaFiscal = valoresCampos.getValorCampo("serieNotaFiscal").toString();
    	// Only the exact value "N" triggers the check. Example: "N" with a blank series and number
    	// 0 passes, and "N" with number 7 is flagged.
    	if (existeNotaFiscal.equals("N") && 
    		(!"".equals(serieNotaFiscal.trim()) || numNotaFiscal != 0)) {
    		// The series is passed even when only the number caused the message.
    		Object[] argumentos = {numeroLinha, serieNotaFiscal};
    		geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "existeNotaFiscal", numeroLinha, evento.getArquivo(), argumentos);
    	}
    }

}
