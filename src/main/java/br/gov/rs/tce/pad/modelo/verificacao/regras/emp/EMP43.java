/*
 * Accepts carPeculiar 000 and 901 to 906 in any year, 501 before 2023 and 502 before 2025, and
 * reports every other code against the carPeculiar field.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class EMP43 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) { 
        String carPeculiar = valoresCampos.getValorCampo("carPeculiar").toString();
        // These codes are accepted regardless of year, so anoEmpenho is not even read for them.
        if(("000".equals(carPeculiar)) || ("901".equals(carPeculiar)) || ("902".equals(carPeculiar)) || ("903".equals(carPeculiar)) || ("904".equals(carPeculiar)) || ("905".equals(carPeculiar)) || ("906".equals(carPeculiar))) {
           return; 
        }

        Integer anoEmpenho = (Integer) valoresCampos.getValorCampo("anoEmpenho");

        // Example: "502" with anoEmpenho 2024 returns here, but with 2025 it falls through and is
        // reported; "501" is reported from 2023 on.
        if(((anoEmpenho < 2023) && ("501".equals(carPeculiar))) || ((anoEmpenho < 2025) && ("502".equals(carPeculiar)))) {
            return;
        }

        Object[] argumentos = new Object[] { numeroLinha, carPeculiar };

        this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "carPeculiar", numeroLinha, evento.getArquivo(), argumentos);
    }
}
