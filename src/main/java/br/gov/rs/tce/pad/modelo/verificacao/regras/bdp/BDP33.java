/*
 * Flags a row whose liquidated value (vlLiquidado) is greater than its committed value
 * (vlEmpenhado), calling the inherited geraMensagemAssociadaRegra with an empty field name.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bdp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BDP33 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        BigDecimal vlLiquidado = (BigDecimal) valoresCampos
                .getValorCampo("vlLiquidado");
        BigDecimal vlEmpenhado = (BigDecimal) valoresCampos
                .getValorCampo("vlEmpenhado");
        // The comparison is strict and done in double: 500 against 500 passes, while 500.01
        // against 500 is reported.
        if (vlLiquidado.doubleValue() > vlEmpenhado.doubleValue()) {
            Object[] argumentos = { linha, vlLiquidado, vlEmpenhado};

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "",
                    linha, evento.getArquivo(), argumentos);
        }
    }
}
