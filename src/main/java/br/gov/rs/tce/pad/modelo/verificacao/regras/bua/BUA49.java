/*
 * Sums the four empenhado fields vlEmp1Bim to vlEmp4Bim and the four pago fields vlPago1Bim to
 * vlPago4Bim of the line given by numeroLinha, and calls the inherited geraMensagemAssociadaRegra
 * when the empenhado sum is less than the pago sum.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * somatorio empenhado, <b>nao deve ser</b> menor que somatorio pago
 */
public class BUA49 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        // Values must be BigDecimal instances; a null or a value of another type stops the method
        // with an exception before any message.
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");
        
        BigDecimal vlEmp2Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp2Bim");
        BigDecimal vlPago2Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago2Bim");
        
        BigDecimal vlEmp3Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp3Bim");
        BigDecimal vlPago3Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago3Bim");
        
        BigDecimal vlEmp4Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp4Bim");
        BigDecimal vlPago4Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago4Bim");
        

        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim).add(vlEmp3Bim).add(vlEmp4Bim);
        BigDecimal totalPago = vlPago1Bim.add(vlPago2Bim).add(vlPago3Bim).add(vlPago4Bim);
        

        // The sums are compared as doubles with a strict test; empenhado 200+0+0+0 against pago
        // 150+60+0+0=210 is reported, while two sums of 200 are not.
        if (totalEmp.doubleValue() < totalPago.doubleValue()) {
            Object[] argumentos = new Object[] { numeroLinha, totalPago, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }
}
