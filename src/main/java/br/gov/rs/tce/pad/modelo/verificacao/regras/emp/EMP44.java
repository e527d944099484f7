/*
 * Reports carPeculiar 501 or 502 on an empenho dated before 2023 unless codRecVinc is 31.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class EMP44 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        String carPeculiar = valoresCampos.getValorCampo("carPeculiar").toString();
        int codRecVinc = ((Integer)valoresCampos.getValorCampo("codRecVinc")).intValue();
        int anoEmpenho = ((Integer)valoresCampos.getValorCampo("anoEmpenho")).intValue();
        
        // Example: "502" with codRecVinc 20 and anoEmpenho 2022 raises the message; the same line
        // with codRecVinc 31, or with anoEmpenho 2023, does not.
        if(("501".equals(carPeculiar) || "502".equals(carPeculiar)) && (codRecVinc != 31 && anoEmpenho < 2023)) {
            Object argumentos[] = {numeroLinha, carPeculiar};

            this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "carPeculiar", numeroLinha, evento.getArquivo(), argumentos);                        
        }
    }
}
