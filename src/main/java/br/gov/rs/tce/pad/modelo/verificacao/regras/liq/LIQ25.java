/*
 * When a row does not declare a contract, the contract year and both contract numbers must be
 * empty, and a present instrument type must be "X". Rows whose standard contract number field is
 * null are skipped.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.liq;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 *  Existe Contrato (Fornecedor)
 *  		Se existeContrato=N, então numeroContrato e anoContrato são não preenchimento
 */
public class LIQ25 extends RegraLinha {
    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
    	String existeContrato = (String) valoresCampos.getValorCampo("existeContrato");
    	int anoContrato = (Integer) valoresCampos.getValorCampo("anoContrato");
    	Object nrContratoPadraoTCEobj = valoresCampos.getValorCampo("numContratoPadraoTCE");
    	if (nrContratoPadraoTCEobj == null) {
    		return;
    	}
    	long nrContratoPadraoTCE = ((BigDecimal) nrContratoPadraoTCEobj).longValue();
    	String numContrato = (String) valoresCampos.getValorCampo("numContrato");
    	String tipoInstrumentoContratual = (String) valoresCampos.getValorCampo("tipoInstrumentoContratual");
    	// Any value other than exactly "S" enters this branch.
    	if (!existeContrato.equals("S")) {
    		// A nonzero year is reported alone and ends the rule, so only one message is produced
    		// per row.
    		if (anoContrato != 0) {
    			Object[] argumentos = {numeroLinha, anoContrato};
    			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoContrato", numeroLinha, evento.getArquivo(), argumentos);
    			return;
    		}
    		// Example: standard number 0 with numContrato "123" is flagged, and so is standard
    		// number 8 with a blank numContrato.
    		if (nrContratoPadraoTCE != 0 || !numContrato.trim().equals("")) {
    		    Object[] argumentos = {numeroLinha};
                geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "numContrato", numeroLinha, evento.getArquivo(), argumentos);
    		} else {
    	        // Reached only when the year and both numbers are empty. A null type or "X"
    	        // passes, and any other type is flagged under numContrato.
    	        if ((tipoInstrumentoContratual != null) && !tipoInstrumentoContratual.equals("X")) {
    	            Object[] argumentos = {numeroLinha};
    	            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "numContrato", numeroLinha, evento.getArquivo(), argumentos);
    	        }    		    
    		}
    	}
    }

}
