/*
 * Sums the four liquidado fields vlLiq1Bim to vlLiq4Bim and the four pago fields vlPago1Bim to
 * vlPago4Bim of the line given by numeroLinha, and calls the inherited geraMensagemAssociadaRegra
 * when the pago sum exceeds the liquidado sum.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * somatorio liquidado, <b>nao deve ser</b> menor que somatorio pago
 */
public class BUA48 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        // A non-BigDecimal value throws ClassCastException here, and a null one throws
        // NullPointerException in the additions.
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");

        BigDecimal vlLiq2Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq2Bim");
        BigDecimal vlPago2Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago2Bim");

        BigDecimal vlLiq3Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq3Bim");
        BigDecimal vlPago3Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago3Bim");

        BigDecimal vlLiq4Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq4Bim");
        BigDecimal vlPago4Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago4Bim");        

        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim).add(vlLiq3Bim).add(vlLiq4Bim);
        BigDecimal totalPag = vlPago1Bim.add(vlPago2Bim).add(vlPago3Bim).add(vlPago4Bim);


        // Equal sums pass; liquidado 80+20+0+0=100 against pago 90+20+0+0=110 fails, since 100 <
        // 110 on the double values.
        if (totalLiq.doubleValue() < totalPag.doubleValue()) {

            // The pago sum goes before the liquidado sum, which is the reverse of the comparison's
            // order.
            Object[] argumentos = new Object[] { numeroLinha, totalPag, totalLiq};
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }
}
