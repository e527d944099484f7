/*
 * Flags a single line when tipoFolhaPagamento is 9 and observacoes is blank.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class TCE4810_25 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        Integer tipoFolhaPagamento = (Integer) valoresCampos.getValorCampo("tipoFolhaPagamento");
        String observacoes = (String) valoresCampos.getValorCampo("observacoes");
        
        // tipoFolhaPagamento must be present. observacoes is read only when the type is 9, because
        // && stops early, and an observacoes made of spaces counts as blank.
        if ((tipoFolhaPagamento.equals(9)) && (observacoes.trim().equals(""))) {
            Object[] argumentos = { numeroLinha };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
        }
    }

}
