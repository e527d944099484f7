package br.gov.rs.tce.pad.modelo.verificacao.regras.sfu;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Valida o codigo de subfuncao
 * 
 * 
 */
public class SFU05 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(final ImportacaoEvento evento, final ValoresCampos valoresCampos,
            final Long numeroLinha) {
        // Recupera um inteiro com o codigo da subfuncao
        final int codSubFuncao = Integer.parseInt(String.valueOf(valoresCampos.getValorCampo("codSubFuncao")));
        // Goes through String.valueOf, so a null field becomes "null" and parseInt throws
        // NumberFormatException.
        final int exercicio = Integer.parseInt(String.valueOf(valoresCampos.getValorCampo("exercicio")));

        // Verifica se o exercicio e maior ou igual a 2003 e o valor de
        // subfuncao eh zero
        if (exercicio >= 2003 && codSubFuncao == 0) {
            final Object argumentos[] = {numeroLinha};
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codSubFuncao", numeroLinha,
                    evento.getArquivo(), argumentos);
        }
    }
}
