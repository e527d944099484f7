/*
 * Makes the same check as BUA47, extended to five pairs: it sums vlEmp1Bim to vlEmp5Bim and
 * vlLiq1Bim to vlLiq5Bim of one line and calls the inherited geraMensagemAssociadaRegra when the
 * empenhado sum is below the liquidado sum.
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
public class BUA50 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {


        // Each field read is cast to BigDecimal, so a value of another type throws
        // ClassCastException, and a null one throws NullPointerException when summed.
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

        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim).add(vlEmp3Bim).add(vlEmp4Bim).add(vlEmp5Bim);
        BigDecimal totalLiq = vlLiq1Bim.add(vlLiq2Bim).add(vlLiq3Bim).add(vlLiq4Bim).add(vlLiq5Bim);

        // Strict comparison of the double values: empenhado 10 in each of the five fields gives
        // 50, liquidado 12 in each gives 60, and 50 < 60 is reported.
        if (totalEmp.doubleValue() < totalLiq.doubleValue()) {

            // Passed in this order: line number, liquidado sum, empenhado sum.
            Object[] argumentos = new Object[] { numeroLinha, totalLiq, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }

}
