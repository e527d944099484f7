package br.gov.rs.tce.pad.modelo.verificacao.regras.bra;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigInteger;

/**
 * Caso o recurso peculiar esteja preenchido, o tipo de nível de conta seja A
 * (Analítica), o id da conta de recursos não comece com 9 (Informações
 * Administrativas) e a parte que caracteriza o recurso peculiar seja diferente
 * de 000, a linha é sinalizada
 *
 */
public class BRA26 extends RegraLinha {

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
	// An empty carPeculiar ends the rule early, so an unfilled field never flags the line.
	if (valoresCampos.getValorCampo("carPeculiar").toString().length() == 0) {
	    return;
	}
	
	// BigInteger drops leading zeros, which means "0912" counts as starting with 9 and escapes the
	// check.
	String idContaRec = new BigInteger(valoresCampos.getValorCampo("idContaRec").toString()).toString();
	String carPeculiar = valoresCampos.getValorCampo("carPeculiar").toString();
	String tipoNivelConta = valoresCampos.getValorCampo("tipoNivelConta").toString();

	// This check is the complement of BRA25 on the same fields. An analytic account flags here
	// when it does not start with 9 and has a code other than "000".
	if (tipoNivelConta.equalsIgnoreCase("A") && !idContaRec.startsWith("9") && !carPeculiar.equals("000")) {
	    Object[] argumentos = { numeroLinha, idContaRec };
	    geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "idContaRec", numeroLinha, evento.getArquivo(), argumentos);
	}
    }
}
