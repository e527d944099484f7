/*
 * Flags a single line whose identificacaoOperacao is "O" while observacoes is blank.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class TCE4810_26 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        String identificacaoOperacao = (String) valoresCampos.getValorCampo("identificacaoOperacao");
        String observacoes = (String) valoresCampos.getValorCampo("observacoes");
        // identificacaoOperacao must be present. observacoes is dereferenced only when the
        // operation is "O", and whitespace alone counts as blank.
        if ((identificacaoOperacao.equals("O")) && (observacoes.trim().equals(""))) {
            // The message gets the line number as its only argument and an empty field name.
            Object[] argumentos = { numeroLinha };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }

}
