/*
 * Adds the first three vlEmp fields and the first three vlLiq fields, and flags the row when the
 * vlLiq total is strictly greater than the vlEmp total.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA44 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        BigDecimal vlEmp2Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp2Bim");
        BigDecimal vlLiq2Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq2Bim");
        BigDecimal vlEmp3Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp3Bim");
        BigDecimal vlLiq3Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq3Bim");
        // Sums are exact BigDecimal additions, and one field may exceed its pair as long as the
        // totals hold: vlEmp 50+50+50=150 against vlLiq 90+30+20=140 passes.
        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim).add(vlEmp3Bim);
        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim).add(vlLiq3Bim);
        
        // Written as vlEmp total < vlLiq total, so equal totals pass.
        if (totalEmp.doubleValue() < totalLiq.doubleValue()) {
            // The vlLiq total comes before the vlEmp total in the message arguments.
            Object arg[] = { numerorLinha, totalLiq, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
