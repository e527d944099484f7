/*
 * Applies only to revenue accounts whose code starts with 1000, 2000, 7000, 8000 or 9000, and
 * requires them to be of type S at level 1, reporting against codContaReceitaSG otherwise. Codes
 * with any other prefix, including 0000, are not checked.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ber;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class BER11 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        String codContaReceitaSG = valoresCampos.getValorCampo(
                "codContaReceitaSG").toString();
        String tipoNivelConta = (String) valoresCampos
                .getValorCampo("tipoNivelConta");
        Integer nrNivelConta = (Integer) valoresCampos
                .getValorCampo("nrNivelConta");
        // Codes starting with 0000 return here, before the prefix test below.
        if (codContaReceitaSG.startsWith("0000")) {
            return;
        }
        if ((codContaReceitaSG.startsWith("1000")
                || codContaReceitaSG.startsWith("2000")
                || codContaReceitaSG.startsWith("7000")
                || codContaReceitaSG.startsWith("8000") || codContaReceitaSG
                .startsWith("9000"))) {
            // Fires when either part fails. Type s at level 1 passes because the type test ignores
            // case, while type S at level 2 or type A at level 1 is reported.
            if (!tipoNivelConta.equalsIgnoreCase("S")
                    || nrNivelConta.longValue() != 1) {
                Object[] argumentos = { linha, codContaReceitaSG };

                geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(),
                        "codContaReceitaSG", linha, evento.getArquivo(),
                        argumentos);
            }
        }

    }
}
