/*
 * When a row declares a contract (existeContrato "S"), requires a nonzero contract year and then a
 * nonzero standard contract number together with a non-blank contract number. Rows whose standard
 * number field is null skip the check entirely.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.liq;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 *  Existe Contrato (Fornecedor)
 *  		Se existeContrato=S, então numeroContrato é de preenchimento obrigatório
 */
public class LIQ24 extends RegraLinha {
    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
    	String existeContrato = (String) valoresCampos.getValorCampo("existeContrato");
    	// Unboxing to int requires the field to be non-null.
    	int anoContrato = (Integer) valoresCampos.getValorCampo("anoContrato");
    	Object nrContratoPadraoTCEobj = valoresCampos.getValorCampo("numContratoPadraoTCE");
    	if (nrContratoPadraoTCEobj == null) {
    		return;
    	}
    	long nrContratoPadraoTCE = ((BigDecimal) nrContratoPadraoTCEobj).longValue();
    	String numContrato = (String) valoresCampos.getValorCampo("numContrato");
    	if (existeContrato.equals("S")) {
    		// A zero year is reported alone, and the return keeps the number check from adding a
    		// second message for the same row.
    		if (anoContrato == 0) {
    			Object[] argumentos = {numeroLinha, anoContrato};
    			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoContrato", numeroLinha, evento.getArquivo(), argumentos);
    			return;
    		}
    		// Either a zero standard number or a blank numContrato triggers the message. Example:
    		// standard number 15 with numContrato "  " is flagged.
    		if (nrContratoPadraoTCE == 0 || numContrato.trim().equals("")) {
    			Object[] argumentos = {numeroLinha};
    			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "numContrato", numeroLinha, evento.getArquivo(), argumentos);
    		}
    	}
    }
}
