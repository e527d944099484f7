/*
 * Checks one budget row. When the committed value (vlEmpenhado) is positive, it adds the initial
 * allocation, monetary update and the three credit fields, subtracts reductions (redDotacoes), and
 * raises the rule's message with an empty field name if that total is greater than vlEmpenhado.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bdp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BDP32 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        BigDecimal vlEmpenhado = (BigDecimal) valoresCampos
                .getValorCampo("vlEmpenhado");
        // Rows with zero or negative vlEmpenhado leave before the other fields are read, so they
        // can never produce a message.
        if (vlEmpenhado.doubleValue() <= 0) {
            return;
        }
        BigDecimal dotacaoInicial = (BigDecimal) valoresCampos
                .getValorCampo("dotacaoInicial");
        BigDecimal atualizMonetaria = (BigDecimal) valoresCampos
                .getValorCampo("atualizMonetaria");
        BigDecimal credSuplem = (BigDecimal) valoresCampos
                .getValorCampo("credSuplem");
        BigDecimal credEspeciais = (BigDecimal) valoresCampos
                .getValorCampo("credEspeciais");
        BigDecimal credExtraord = (BigDecimal) valoresCampos
                .getValorCampo("credExtraord");
        BigDecimal redDotacoes = (BigDecimal) valoresCampos
                .getValorCampo("redDotacoes");

        // The sum is done in double. For example, 1000 + 0 + 200 + 0 + 0 - 100 gives 1100.
        double total = dotacaoInicial.doubleValue()
                + atualizMonetaria.doubleValue() + credSuplem.doubleValue()
                + credEspeciais.doubleValue() + credExtraord.doubleValue()
                - redDotacoes.doubleValue();
        // With total 1100 and vlEmpenhado 900 the rule fires; equal values do not.
        if (total > vlEmpenhado.doubleValue()) {
            // Arguments are the row number, the computed total boxed as Double, and the original
            // vlEmpenhado.
            Object[] argumentos = { linha, new Double(total), vlEmpenhado};

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "",
                    linha, evento.getArquivo(), argumentos);
        }
    }
}
