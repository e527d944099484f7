/*
 * Reports each line whose cpf field is zero or is rejected by ValidaCPF.validaCPF, passing only
 * the line number as the message argument.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.util.ValidaCPF;

public class TCE4820_34 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        evento.getContextoVerificacao();

        Long cpf = (Long) valoresCampos.getValorCampo("cpf");
        // The number is validated as its plain decimal string, so any leading zeros are absent
        // from the text that is checked.
        if (((cpf == 0L)) || (!ValidaCPF.validaCPF(String.valueOf(cpf)))) {
            Object[] argumentos = new Object[] { numeroLinha };

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
        }

    }

}
