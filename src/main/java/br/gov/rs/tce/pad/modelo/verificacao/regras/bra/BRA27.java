/*
 * Flags a row whose carPeculiar value, read as text, matches none of the nine accepted codes, and
 * reports that value with the line number against the carPeculiar field.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bra;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * O conteúdo da parte que caracteriza o recurso peculiar deve ser igual a 000 ou a um dos códigos
 * 101, 102, 103, 105, 106, 107, 108 e 109
 * 
 *
 */
public class BRA27 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        String carPeculiar = valoresCampos.getValorCampo("carPeculiar").toString();

        // The match is on exact strings, so "104" is flagged while "105" passes, and "0" or "00"
        // is flagged because only the three-character "000" is accepted.
        if (!"000".equals(carPeculiar) && !"101".equals(carPeculiar) && !"102".equals(carPeculiar) && !"103".equals(carPeculiar)
                && !"105".equals(carPeculiar) && !"106".equals(carPeculiar) && !"107".equals(carPeculiar)
                && !"108".equals(carPeculiar) && !"109".equals(carPeculiar)) {
            Object[] argumentos = { numeroLinha, carPeculiar };
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "carPeculiar", numeroLinha, evento.getArquivo(), argumentos);
        }
    }
}
