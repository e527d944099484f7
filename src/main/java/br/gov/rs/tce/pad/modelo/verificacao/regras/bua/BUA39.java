/*
 * Flags a row when the vlPago1Bim amount is strictly greater than the vlLiq1Bim amount.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA39 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");
        
        // The test is written as vlLiq1Bim < vlPago1Bim, so equal amounts pass; vlLiq1Bim 80.00
        // with vlPago1Bim 80.01 is flagged.
        if (vlLiq1Bim.doubleValue() < vlPago1Bim.doubleValue()) {
            // vlPago1Bim is placed before vlLiq1Bim here, the reverse of their order in the
            // comparison.
            Object arg[] = { numerorLinha, vlPago1Bim, vlLiq1Bim };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
