/*
 * Sums the six empenhado fields vlEmp1Bim to vlEmp6Bim and the six liquidado fields vlLiq1Bim to
 * vlLiq6Bim of one line, and calls the inherited geraMensagemAssociadaRegra when the empenhado sum
 * is below the liquidado sum; BUA47 and BUA50 make this check over four and five pairs.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * somatorio empenhado, <b>nao deve ser</b> menor que somatorio liquidado
 * 
 */
public class BUA53 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {


        // Each of the twelve values is cast to BigDecimal; a value of another type throws
        // ClassCastException, and a null throws NullPointerException in the sums.
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlLiq1Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq1Bim");

        BigDecimal vlEmp2Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp2Bim");
        BigDecimal vlLiq2Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq2Bim");

        BigDecimal vlEmp3Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp3Bim");
        BigDecimal vlLiq3Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq3Bim");

        BigDecimal vlEmp4Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp4Bim");
        BigDecimal vlLiq4Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq4Bim");

        BigDecimal vlEmp5Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp5Bim");
        BigDecimal vlLiq5Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq5Bim");

        BigDecimal vlEmp6Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp6Bim");
        BigDecimal vlLiq6Bim = (BigDecimal) valoresCampos.getValorCampo("vlLiq6Bim");

        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim).add(vlEmp3Bim).add(vlEmp4Bim).add(vlEmp5Bim).add(vlEmp6Bim);
        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim).add(vlLiq3Bim).add(vlLiq4Bim).add(vlLiq5Bim).add(vlLiq6Bim);

        // The sums are compared as doubles with a strict test: empenhado 20 in each field totals
        // 120 and liquidado 25 in each totals 150, so the line is reported.
        if (totalEmp.doubleValue() < totalLiq.doubleValue()) {

            // Passed as line number, liquidado sum, empenhado sum.
            Object[] argumentos = new Object[] { numeroLinha, totalLiq, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }

}
