/*
 * Flags a row when the vlLiq1Bim amount is strictly greater than the vlEmp1Bim amount.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BUA38 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numerorLinha) {
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        
        // The comparison uses the double forms and is strict, so equal amounts pass, while
        // vlLiq1Bim 150.00 against vlEmp1Bim 100.00 is flagged.
        if (vlLiq1Bim.doubleValue() > vlEmp1Bim.doubleValue()) {
            // Message arguments are the line number, then vlLiq1Bim, then vlEmp1Bim.
            Object arg[] = { numerorLinha, vlLiq1Bim, vlEmp1Bim };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numerorLinha, evento.getArquivo(), arg);
        }
    }
}
