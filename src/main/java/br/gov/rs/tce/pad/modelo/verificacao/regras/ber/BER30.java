/*
 * Reports a row of type A (compared ignoring case) whose realized revenue for the period is
 * negative while carPeculiar is 000, naming the account code in the message.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ber;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BER30 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        String codContaReceitaSG = valoresCampos.getValorCampo(
                "codContaReceitaSG").toString();
        String carPeculiar = valoresCampos.getValorCampo("carPeculiar")
                .toString();
        String tipoNivelConta = valoresCampos.getValorCampo("tipoNivelConta")
                .toString();
        // The revenue is rebuilt from the field's text as a BigDecimal, so text that is not a
        // valid number throws NumberFormatException.
        BigDecimal vlReceitaRealizada = new BigDecimal(valoresCampos
                .getValorCampo("receitaRealizadaPeriodo").toString());
        // All three tests must hold. Type a, -50.00 and 000 fires; type A with -50.00 and 101, or
        // type A with 0, does not.
        if (tipoNivelConta.equalsIgnoreCase("A")
                && vlReceitaRealizada.doubleValue() < 0
                && "000".equals(carPeculiar)) {
            Object[] argumentos = { linha, codContaReceitaSG };

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(),
                    "codContaReceitaSG", linha, evento.getArquivo(), argumentos);
        }
    }
}
