/*
 * Flags a row whose paid value (vlPago) exceeds its committed value (vlEmpenhado), comparing both
 * as double and passing the row number and the two values to the inherited message call.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bdp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BDP35 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        BigDecimal vlPago = (BigDecimal) valoresCampos.getValorCampo("vlPago");
        BigDecimal vlEmpenhado = (BigDecimal) valoresCampos.getValorCampo("vlEmpenhado");
        // Equality passes; vlPago 120 against vlEmpenhado 100 fires.
        if (vlPago.doubleValue() > vlEmpenhado.doubleValue()) {
            Object[] argumentos = { linha, vlPago, vlEmpenhado};

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", linha, evento.getArquivo(), argumentos);
        }
    }
}
