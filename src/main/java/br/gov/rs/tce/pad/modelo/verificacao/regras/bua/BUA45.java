/*
 * Adds the first three vlLiq fields and the first three vlPago fields, and flags the row when the
 * vlPago total is strictly greater than the vlLiq total.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA45 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");
        BigDecimal vlLiq2Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq2Bim");
        BigDecimal vlPago2Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago2Bim");
        BigDecimal vlLiq3Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq3Bim");
        BigDecimal vlPago3Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago3Bim");
        // Sums are exact BigDecimal additions, with double used only for the comparison: vlLiq
        // 40+40+20=100 against vlPago 30+50+25=105 is flagged.
        BigDecimal totalPago = vlPago1Bim.add(vlPago2Bim).add(vlPago3Bim);
        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim).add(vlLiq3Bim);
        
        // Written as vlLiq total < vlPago total, so equal totals pass.
        if (totalLiq.doubleValue() < totalPago.doubleValue()) {
            // The vlPago total comes before the vlLiq total in the message arguments.
            Object arg[] = { numerorLinha, totalPago, totalLiq };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
