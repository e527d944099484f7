/*
 * Adds the first three vlEmp fields and the first three vlPago fields, and flags the row when the
 * vlPago total is strictly greater than the vlEmp total.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA46 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");
        BigDecimal vlEmp2Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp2Bim");
        BigDecimal vlPago2Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago2Bim");
        BigDecimal vlEmp3Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp3Bim");
        BigDecimal vlPago3Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago3Bim");
        // Only the totals are compared: vlEmp 100+0+0=100 against vlPago 20+30+50=100 passes,
        // while raising any vlPago field by 0.01 makes it fail.
        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim).add(vlEmp3Bim);
        BigDecimal totalPago = vlPago1Bim.add(vlPago2Bim).add(vlPago3Bim);
        
        // Written as vlEmp total < vlPago total, so equal totals pass.
        if (totalEmp.doubleValue() < totalPago.doubleValue()) {
            // The vlPago total comes before the vlEmp total in the message arguments.
            Object arg[] = { numerorLinha, totalPago, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
