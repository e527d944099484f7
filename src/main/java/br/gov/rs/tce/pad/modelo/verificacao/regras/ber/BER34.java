/*
 * Reports a row of type A with positive realized revenue for the period whose carPeculiar is
 * anything other than 000, naming the account code in the message.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ber;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BER34 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        // The code's text becomes 412 when it is 00412. A non-numeric code throws
        // NumberFormatException here, before any test runs.
        BigDecimal valorConta = new BigDecimal(valoresCampos.getValorCampo(
                "codContaReceitaSG").toString());
        // desformatar zeros, a esquerda do valor contido da conta
        String codContaReceitaSG = valorConta.toString();
        String carPeculiar = valoresCampos.getValorCampo("carPeculiar")
                .toString();
        String tipoNivelConta = valoresCampos.getValorCampo("tipoNivelConta")
                .toString();
        BigDecimal vlReceitaRealizada = new BigDecimal(valoresCampos
                .getValorCampo("receitaRealizadaPeriodo").toString());
        // This is the sign opposite to BER30's check. Type A, 100.00 and 105 fires; carPeculiar
        // 000, zero or negative revenue, or a type other than A does not.
        if (tipoNivelConta.equalsIgnoreCase("A")
                && vlReceitaRealizada.doubleValue() > 0
                && !"000".equals(carPeculiar)) {
            Object[] argumentos = { linha, codContaReceitaSG };

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(),
                    "codContaReceitaSG", linha, evento.getArquivo(), argumentos);
        }
    }
}
