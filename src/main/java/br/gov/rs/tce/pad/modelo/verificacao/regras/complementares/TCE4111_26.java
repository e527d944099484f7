/*
 * Checks each line on its own, without shared state: when indicadorSuperavitFinanceiro is neither
 * "F" nor "P", the line is reported if codigoConta is missing or begins with 11, 12, 21 or 22.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class TCE4111_26 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        String indicadorSuperavitFinanceiro = (String) valoresCampos.getValorCampo("indicadorSuperavitFinanceiro");
        BigDecimal codContaBalVer = (BigDecimal) valoresCampos.getValorCampo("codigoConta");
        boolean erro = false;
        // Any value other than "F" or "P", including null, goes on to the account check.
        if ("F".equals(indicadorSuperavitFinanceiro) || "P".equals(indicadorSuperavitFinanceiro)) {
            if ("X".equals(indicadorSuperavitFinanceiro)) {
            }
        } else {
            if (codContaBalVer != null) {
                // The prefix test runs on the decimal string, so 1121 is flagged and 3111 is not.
                String codigoConta = codContaBalVer.toString();
                if (codigoConta.startsWith("11") || codigoConta.startsWith("12") || codigoConta.startsWith("21")
                        || codigoConta.startsWith("22")) {
                    erro = true;
                }
            } else {
                erro = true;
            }
        }

        if (erro) {
            // The message is tied to the indicadorSuperavitFinanceiro field and carries the line
            // number and the offending indicator, which may be null.
            Object[] argumentos = { numeroLinha, indicadorSuperavitFinanceiro };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "indicadorSuperavitFinanceiro", numeroLinha,
                    evento.getMetadadosArquivoAtual().getArquivo(), argumentos);
        }

    }

}
