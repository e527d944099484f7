/*
 * Flags a row that declares an invoice (existeNotaFiscal "S") while its invoice series is empty or
 * only whitespace.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.liq;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 *  Existe nota fiscal (liquidação)
 *  		Se existeNotaFiscal = ‘S’, então serieNotaFiscal é de preenchimento obrigatório
 */
public class LIQ30 extends RegraLinha {
    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
    	String existeNotaFiscal = valoresCampos.getValorCampo("existeNotaFiscal").toString();
    	// The field must be non-null, since toString is called on it. Trimming before the
    	// comparison makes spaces count as empty.
    	String serieNotaFiscal = valoresCampos.getValorCampo("serieNotaFiscal").toString();
    	// Example: "S" with series "  " is flagged, while "N" is not checked here.
    	if (existeNotaFiscal.equals("S") && "".equals(serieNotaFiscal.trim())) {
    		Object[] argumentos = {numeroLinha, serieNotaFiscal};
    		geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "serieNotaFiscal", numeroLinha, evento.getArquivo(), argumentos);
    	}
    }

}
