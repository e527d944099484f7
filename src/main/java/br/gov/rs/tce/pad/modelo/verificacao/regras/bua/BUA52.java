/*
 * Sums the five empenhado fields vlEmp1Bim to vlEmp5Bim and the five pago fields vlPago1Bim to
 * vlPago5Bim of one line, and calls the inherited geraMensagemAssociadaRegra when the empenhado
 * sum is below the pago sum; BUA49 does the same over four pairs.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bua;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * somatorio empenhado, <b>nao deve ser</b> menor que somatorio pago
 */
public class BUA52 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

        // Values are cast to BigDecimal without checks, so a wrong type or a null raises an
        // exception instead of a message.
        BigDecimal vlEmp1Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp1Bim");
        BigDecimal vlPago1Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago1Bim");
        
        BigDecimal vlEmp2Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp2Bim");
        BigDecimal vlPago2Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago2Bim");
        
        BigDecimal vlEmp3Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp3Bim");
        BigDecimal vlPago3Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago3Bim");
        
        BigDecimal vlEmp4Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp4Bim");
        BigDecimal vlPago4Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago4Bim");

        BigDecimal vlEmp5Bim = (BigDecimal) valoresCampos.getValorCampo("vlEmp5Bim");
        BigDecimal vlPago5Bim = (BigDecimal) valoresCampos.getValorCampo("vlPago5Bim");
        

        // The pago sum is built first here, which changes nothing because each sum is independent
        // of the other.
        BigDecimal totalPago = vlPago1Bim.add(vlPago2Bim).add(vlPago3Bim).add(vlPago4Bim).add(vlPago5Bim);
        BigDecimal totalEmp = vlEmp1Bim.add(vlEmp2Bim).add(vlEmp3Bim).add(vlEmp4Bim).add(vlEmp5Bim);
        
        
        // Strict test on the doubles: empenhado 100 against pago 101 is reported, but 100 against
        // 100 is not.
        if (totalEmp.doubleValue() < totalPago.doubleValue()) {
            Object[] argumentos = new Object[] { numeroLinha, totalPago, totalEmp };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }
}
