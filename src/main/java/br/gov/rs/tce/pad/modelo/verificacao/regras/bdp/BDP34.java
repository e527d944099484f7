/*
 * Flags a row whose paid value (vlPago) exceeds its liquidated value (vlLiquidado). The message
 * carries the row number and both values, in that order.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bdp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BDP34 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        BigDecimal vlPago = (BigDecimal) valoresCampos.getValorCampo("vlPago");
        BigDecimal vlLiquidado = (BigDecimal) valoresCampos
                .getValorCampo("vlLiquidado");
        // Only a strictly greater vlPago fires, and equal amounts are accepted. For example, 80
        // paid against 75 liquidated is reported.
        if (vlPago.doubleValue() > vlLiquidado.doubleValue()) {
            Object[] argumentos = { linha, vlPago, vlLiquidado};

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "",
                    linha, evento.getArquivo(), argumentos);
        }
    }
}
