/*
 * Flags a row that declares an invoice (existeNotaFiscal "S") while its invoice number is zero.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.liq;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 *  Existe nota fiscal (liquidação)
 *  		Se existeNotaFiscal = ‘S’, então numNotaFiscal é de preenchimento obrigatório
 */
public class LIQ29 extends RegraLinha {
    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
    	// toString lets the field hold any type whose text is "S", but it must be non-null.
    	String existeNotaFiscal = valoresCampos.getValorCampo("existeNotaFiscal").toString();
    	// intValue drops any fraction. Example: 0.5 reads as 0 and is treated as missing.
    	int numNotaFiscal = ((BigDecimal) valoresCampos.getValorCampo("numNotaFiscal")).intValue();
    	if (existeNotaFiscal.equals("S") && numNotaFiscal == 0) {
    		Object[] argumentos = {numeroLinha, numNotaFiscal};
    		geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "numNotaFiscal", numeroLinha, evento.getArquivo(), argumentos);
    	}
    }

}
