package br.gov.rs.tce.pad.modelo.verificacao.regras.bra;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * Caso o código de conta seja diferente de 0 (zero), ele deve possuir ao menos 4 dígitos e,
 * se o nível de conta for igual a 1, seus quatro primeiros dígitos devem ser 1000 (Ativo),
 * 2000 (Passivo), 7000 (Receitas Orçamentárias), 8000 (Despesa Orçamentária) ou 9000
 * (Informações Administrativas)
 * 
 *
 */
public class BRA12 extends RegraLinha{

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		BigDecimal codContaReceitaSG = (BigDecimal) valoresCampos.getValorCampo("codContaRec");
		Integer nrNivelConta = (Integer)valoresCampos.getValorCampo("nrNivelConta");

		// intValue() truncates, so a non-zero fraction below one is treated as zero and the line
		// is skipped.
		if(codContaReceitaSG.intValue() != 0){
            // The length is taken from BigDecimal.toString(), so leading zeros are lost. For
            // example, a code stored as "0100" becomes "100" and is flagged as too short.
            if(codContaReceitaSG.toString().length() < 4){
				Object[] argumentos = { numeroLinha, codContaReceitaSG};
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codContaRec", numeroLinha, evento.getArquivo(), argumentos);
				return;
			}
			// At least four characters are guaranteed at this point, because the shorter case
			// returned above.
			String codAux = codContaReceitaSG.toString().substring(0, 4);
			// The prefix is flagged only at level 1. Codes at any other level pass, whatever their
			// first four digits are.
			if((!codAux.equalsIgnoreCase("1000")) &&
            (!codAux.equalsIgnoreCase("2000")) &&
            (!codAux.equalsIgnoreCase("7000")) &&
            (!codAux.equalsIgnoreCase("8000")) &&
			(!codAux.equalsIgnoreCase("9000")) && nrNivelConta==1){
				Object[] argumentos = { numeroLinha, codContaReceitaSG};
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codContaRec", numeroLinha, evento.getArquivo(), argumentos);
			}
		}
	}
}
