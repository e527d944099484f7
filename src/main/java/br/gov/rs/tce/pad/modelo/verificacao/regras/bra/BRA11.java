package br.gov.rs.tce.pad.modelo.verificacao.regras.bra;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Caso o código de conta não comece com 0000 e atenda as classes 1 (Ativo),
 * 2 (Passivo), 7 (Receita Orçamentária), 8 (Despesa Orçamentária) ou 9
 * (Informações Administrativas), então o campo tipoNivelConta deve ser igual a
 * S (Sintética) e o nrNivelConta deve ser igual a 1
 *
 */
public class BRA11 extends RegraLinha {
    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
	String codContaRec = valoresCampos.getValorCampo("codContaRec").toString();
	String tipoNivelConta = (String) valoresCampos.getValorCampo("tipoNivelConta");
	Integer nrNivelConta = (Integer) valoresCampos.getValorCampo("nrNivelConta");
	
	// The "0000" test cannot change the outcome, because a code that starts with one of the five
	// class prefixes never starts with "0000". Only these five four-digit prefixes trigger the
	// check. For example, "1000000000" is checked and "3000000000" is skipped.
	if(!codContaRec.startsWith("0000") && (codContaRec.startsWith("1000") || codContaRec.startsWith("2000") || codContaRec.startsWith("7000") || 
		codContaRec.startsWith("8000") || codContaRec.startsWith("9000"))) {
	    // A match on "s" passes as well, because the comparison ignores case. nrNivelConta is
	    // auto-unboxed for the compare, so a null level throws an exception instead of flagging
	    // the line.
	    if(!tipoNivelConta.equalsIgnoreCase("S") || nrNivelConta != 1l) {
		Object[] argumentos = {numeroLinha, codContaRec};
		geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codContaRec", numeroLinha, evento.getArquivo(), argumentos);
	    } 
	}
    }
}
