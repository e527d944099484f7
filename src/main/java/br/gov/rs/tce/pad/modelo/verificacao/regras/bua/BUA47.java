/*
 * Sums the four empenhado fields vlEmp1Bim to vlEmp4Bim and the four liquidado fields vlLiq1Bim to
 * vlLiq4Bim of the line given by numeroLinha, and calls the inherited geraMensagemAssociadaRegra
 * when the liquidado sum is greater.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * somatorio empenhado, <b>nao deve ser</b> menor que o somatorio liquidado
 */
public class BUA47 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        // Each cast assumes a BigDecimal: a value of another type throws ClassCastException, and a
        // null makes the sums below throw NullPointerException.
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");
        
        BigDecimal vlEmp2Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp2Bim");
        BigDecimal vlLiq2Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq2Bim");
        
        BigDecimal vlEmp3Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp3Bim");
        BigDecimal vlLiq3Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq3Bim");
        
        BigDecimal vlEmp4Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp4Bim");
        BigDecimal vlLiq4Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq4Bim");
               
        
        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim).add(vlEmp3Bim).add(vlEmp4Bim);
        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim).add(vlLiq3Bim).add(vlLiq4Bim);

        // The test is strict and runs on double values, so equal sums pass; empenhado
        // 100+50+0+0=150 against liquidado 100+60+0+0=160 raises the message.
        if (totalLiq.doubleValue() > totalEmp.doubleValue()) {

            // Order is the line number, then the liquidado sum that exceeded, then the empenhado
            // sum.
            Object[] argumentos = new Object[] { numeroLinha, totalLiq, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }

    }

}
