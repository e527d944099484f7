/*
 * Flags a row when the vlPago1Bim amount is strictly greater than the vlEmp1Bim amount.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA40 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");
        
        // Strict comparison of the double forms: vlPago1Bim 200.00 with vlEmp1Bim 199.99 is
        // flagged, while equal amounts pass.
        if (vlPago1Bim.doubleValue() > vlEmp1Bim.doubleValue()) {
            // Message arguments are the line number, then vlPago1Bim, then vlEmp1Bim.
            Object arg[] = { numerorLinha, vlPago1Bim, vlEmp1Bim };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
