/*
 * Flags a row whose function code is zero when its fiscal year is 2003 or later, reporting it
 * under the codFuncao field.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.fun;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class FUN05 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        // Both values pass through String.valueOf before parsing, so any stored type works if its
        // text is a decimal integer; other text makes parseInt throw.
        int codFuncao = Integer.parseInt(String.valueOf(valoresCampos.getValorCampo("codFuncao")));
        int exercicio = Integer.parseInt(String.valueOf(valoresCampos.getValorCampo("exercicio")));

        // Example: year 2002 with code 0 passes, while year 2003 with code 0 is flagged.
        if (exercicio >= 2003 && codFuncao == 0) {
            Object[] argumentos = {numeroLinha};
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codFuncao", numeroLinha, evento.getArquivo(), argumentos);
        }        
    }
}
