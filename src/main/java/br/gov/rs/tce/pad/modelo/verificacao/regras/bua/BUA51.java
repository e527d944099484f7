/*
 * Sums the five liquidado fields vlLiq1Bim to vlLiq5Bim and the five pago fields vlPago1Bim to
 * vlPago5Bim of one line, and calls the inherited geraMensagemAssociadaRegra when the pago sum is
 * greater; BUA48 makes the same check over four pairs.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * somatorio liquidado, <b>nao deve ser</b> menor que somatorio pago
 */
public class BUA51 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        // All ten values must be non-null BigDecimal instances, or else a ClassCastException or
        // NullPointerException ends the method without a message.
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

        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim).add(vlLiq3Bim).add(vlLiq4Bim).add(vlLiq5Bim);
        BigDecimal totalPago = vlPago1Bim.add(vlPago2Bim).add(vlPago3Bim).add(vlPago4Bim).add(vlPago5Bim);

        // Equal sums pass; liquidado 30+30+30+30+30=150 against pago 30+30+30+30+40=160 is
        // reported, since 150 < 160 on the doubles.
        if (totalLiq.doubleValue() < totalPago.doubleValue()) {

            // Order is the line number, the pago sum, then the liquidado sum.
            Object[] argumentos = new Object[] { numeroLinha, totalPago, totalLiq };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }
}
