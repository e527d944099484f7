/*
 * Adds the first two vlEmp fields and the first two vlLiq fields, then flags the row when the
 * vlLiq total is strictly greater than the vlEmp total.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA41 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        BigDecimal vlEmp2Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp2Bim");
        BigDecimal vlLiq2Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq2Bim");
        // Only the totals are compared, so one field may exceed its pair: vlEmp 100+50=150 against
        // vlLiq 120+20=140 passes even though vlLiq1Bim exceeds vlEmp1Bim.
        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim);
        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim);
        
        if (totalLiq.doubleValue() > totalEmp.doubleValue()) {
            // The message carries the two totals, not the individual fields.
            Object arg[] = { numerorLinha, totalLiq, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
