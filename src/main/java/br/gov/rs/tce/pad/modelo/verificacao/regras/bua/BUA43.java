/*
 * Adds the first two vlEmp fields and the first two vlPago fields, then flags the row when the
 * vlPago total is strictly greater than the vlEmp total.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA43 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");
        BigDecimal vlEmp2Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp2Bim");
        BigDecimal vlPago2Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago2Bim");
        // Only the totals matter: vlEmp 100+0=100 against vlPago 40+60=100 passes because equal
        // totals are accepted.
        BigDecimal totalPago = vlPago1Bim.add(vlPago2Bim);
        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim);
        
        if (totalPago.doubleValue() > totalEmp.doubleValue()) {
            // The message carries the two totals, not the individual fields.
            Object arg[] = { numerorLinha, totalPago, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
