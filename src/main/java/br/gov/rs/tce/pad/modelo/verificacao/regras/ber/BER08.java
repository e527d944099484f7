/*
 * Reports a level-1 revenue account whose code (codContaReceitaSG) starts with none of 1000, 2000
 * or 9000, tying the message to the codContaReceitaSG field and passing the row number and the
 * code.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ber;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class BER08 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        // The code is read through toString(), so the prefix tests run on its text form.
        String codContaReceitaSG = valoresCampos.getValorCampo(
                "codContaReceitaSG").toString();
        Integer nrNivelConta = (Integer) valoresCampos
                .getValorCampo("nrNivelConta");
        //verifica somente se códigos são de nível 1

        if (!codContaReceitaSG.startsWith("1000")
                && !codContaReceitaSG.startsWith("2000")
                && !codContaReceitaSG.startsWith("9000")
                && nrNivelConta.longValue() == 1) {
            Object[] argumentos = { linha, codContaReceitaSG };

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(),
                    "codContaReceitaSG", linha, evento.getArquivo(), argumentos);
        }

    }
}
