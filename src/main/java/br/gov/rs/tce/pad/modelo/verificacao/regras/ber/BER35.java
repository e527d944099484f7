/*
 * Reports a row whose realized revenue is non-zero, whose carPeculiar is 105 and whose linked
 * resource code (codRecursoVinculado) is anything but 31. The message is tied to
 * codRecursoVinculado and carries the account code.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ber;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BER35 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        String carPeculiar = valoresCampos.getValorCampo("carPeculiar")
                .toString();
        Integer recVinculado = (Integer) valoresCampos
                .getValorCampo("codRecursoVinculado");
        // ainda não está sendo utilizado na implementação a seguir
        BigDecimal valorOrcado = (BigDecimal) valoresCampos
                .getValorCampo("receitaOrcadaExerc");
        BigDecimal valorArrecadado = (BigDecimal) valoresCampos
                .getValorCampo("receitaRealizadaPeriodo");
        // Positive and negative revenue both count. -10 with 105 and resource 20 fires, while
        // resource 31 or revenue 0 does not.
        if (!(valorArrecadado.doubleValue() == 0) && "105".equals(carPeculiar)
                && recVinculado.intValue() != 31) {
            // The account code is read only when the rule fires, and it is cast straight to
            // BigDecimal, so any other stored type would throw ClassCastException.
            BigDecimal codContaReceitaSG = (BigDecimal) valoresCampos
                    .getValorCampo("codContaReceitaSG");
            Object[] argumentos = { linha, codContaReceitaSG };

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(),
                    "codRecursoVinculado", linha, evento.getArquivo(),
                    argumentos);
        }
    }
}
