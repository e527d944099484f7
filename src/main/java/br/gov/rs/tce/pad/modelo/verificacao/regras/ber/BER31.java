/*
 * Accepts a carPeculiar of 000, 101, 102, 103, 105, 106, 107, 108 or 109 and reports any other
 * value, with the message tied to the idBalRec field.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.ber;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class BER31 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        String carPeculiar = valoresCampos.getValorCampo("carPeculiar").toString();
        // The tests compare exact strings. The inner list has no 104, so 104 or 110 is reported,
        // and so is 1 written without leading zeros.
        if (!"000".equals(carPeculiar)) {
            if (!"101".equals(carPeculiar) && !"102".equals(carPeculiar)
                    && !"103".equals(carPeculiar) && !"105".equals(carPeculiar)
                    && !"106".equals(carPeculiar) && !"107".equals(carPeculiar)
                    && !"108".equals(carPeculiar) && !"109".equals(carPeculiar)) {
                Object[] argumentos = { linha, carPeculiar };
                geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "idBalRec", linha, evento.getArquivo(), argumentos);
            }
        }
    }
}
