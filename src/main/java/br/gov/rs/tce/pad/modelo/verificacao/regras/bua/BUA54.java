/*
 * Sums the six liquidado fields vlLiq1Bim to vlLiq6Bim and the six pago fields vlPago1Bim to
 * vlPago6Bim of one line, and calls the inherited geraMensagemAssociadaRegra when the pago sum
 * exceeds the liquidado sum; BUA48 and BUA51 check four and five pairs the same way.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * somatorio liquidado, <b>nao deve ser</b> menor que somatorio pago
 */
public class BUA54 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        // A null or non-BigDecimal value among the twelve fields ends the method with an
        // exception, so no message is produced for that line.
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");

        BigDecimal vlLiq2Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq2Bim");
        BigDecimal vlPago2Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago2Bim");

        BigDecimal vlLiq3Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq3Bim");
        BigDecimal vlPago3Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago3Bim");

        BigDecimal vlLiq4Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq4Bim");
        BigDecimal vlPago4Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago4Bim");

        BigDecimal vlLiq5Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq5Bim");
        BigDecimal vlPago5Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago5Bim");

        BigDecimal vlLiq6Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq6Bim");
        BigDecimal vlPago6Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago6Bim");

        BigDecimal totalPago = vlPago1Bim.add(vlPago2Bim).add(vlPago3Bim).add(vlPago4Bim).add(vlPago5Bim).add(vlPago6Bim);
        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim).add(vlLiq3Bim).add(vlLiq4Bim).add(vlLiq5Bim).add(vlLiq6Bim);

        // Equal sums pass; liquidado 60 against pago 60.5, with all other fields zero, is
        // reported, since 60 < 60.5 on the doubles.
        if (totalLiq.doubleValue() < totalPago.doubleValue()) {

            // The pago sum comes first after the line number, then the liquidado sum.
            Object[] argumentos = new Object[] { numeroLinha, totalPago, totalLiq };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }

}
