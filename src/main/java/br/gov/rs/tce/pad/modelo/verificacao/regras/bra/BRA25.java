package br.gov.rs.tce.pad.modelo.verificacao.regras.bra;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigInteger;

/**
 * Se o tipo de nível de conta é A (Analítica), o id da conta de recursos começa com 9
 * (Informações Administrativas) e a parte que caracteriza o recurso peculiar é 000,
 * a linha é sinalizada.
 *
 */
public class BRA25 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        // Round-tripping through BigInteger drops leading zeros before the prefix test. For
        // example, "0900" becomes "900" and is treated as starting with 9.
        String idContaRec = new BigInteger(valoresCampos.getValorCampo("idContaRec").toString()).toString();
        String carPeculiar = valoresCampos.getValorCampo("carPeculiar").toString();
        String tipoNivelConta = valoresCampos.getValorCampo("tipoNivelConta").toString();

        if (tipoNivelConta.equalsIgnoreCase("A") && idContaRec.startsWith("9")) {
            // The comparison is exact and uses the raw text, so "0" or " 000" does not match
            // "000".
            if ("000".equals(carPeculiar)) {
                Object[] argumentos = { numeroLinha, idContaRec };
                geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "idContaRec", numeroLinha, evento.getArquivo(), argumentos);
            }
        }
    }
}
