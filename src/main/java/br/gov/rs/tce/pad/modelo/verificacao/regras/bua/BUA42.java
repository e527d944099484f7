/*
 * Adds the first two vlLiq fields and the first two vlPago fields, then flags the row when the
 * vlPago total is strictly greater than the vlLiq total.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA42 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");
        BigDecimal vlLiq2Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq2Bim");
        BigDecimal vlPago2Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago2Bim");
        // The BigDecimal sums are exact; only the final test converts to double. Example: vlLiq
        // 70+30=100 against vlPago 60+50=110 is flagged.
        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim);
        BigDecimal totalPago = vlPago1Bim.add(vlPago2Bim);
        
        if (totalPago.doubleValue() > totalLiq.doubleValue()) {
            // The message carries the two totals, not the individual fields.
            Object arg[] = { numerorLinha, totalPago, totalLiq };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
