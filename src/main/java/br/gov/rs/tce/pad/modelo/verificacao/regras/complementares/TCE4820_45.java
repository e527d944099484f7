/*
 * Checks lines whose cedidoAdido is "C" or "A" and reports them on the cedidoAdido field when
 * onusOrigem or ressarcimento is "X" or cnpjMovimentacao is rejected by ValidaCNPJ.validaCnpj. Any
 * other cedidoAdido value skips every check.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.util.ValidaCNPJ;

import java.sql.Date;

public class TCE4820_45 extends RegraLinha {

    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

    	// Each field is read through toString, so it must be non-null when read; onusOrigem,
    	// ressarcimento and cnpjMovimentacao are read only when cedidoAdido is "C" or "A".
    	String cedidoAdido = valoresCampos.getValorCampo("cedidoAdido").toString();
    	
    	if("C".equals(cedidoAdido) || "A".equals(cedidoAdido) ) {
    		String onusOrigem = valoresCampos.getValorCampo("onusOrigem").toString();
        	String ressarcimento = valoresCampos.getValorCampo("ressarcimento").toString();
        	Date dataMovimentacao = (Date) valoresCampos.getValorCampo("dataMovimentacao");
        	String cnpjMovimentacao = valoresCampos.getValorCampo("cnpjMovimentacao").toString();

        	if( "X".equals(onusOrigem) ||  "X".equals(ressarcimento) || ( !ValidaCNPJ.validaCnpj(String.valueOf(cnpjMovimentacao)) )  ) {
        		Object[] argumentos = new Object[] { numeroLinha };
                geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "cedidoAdido", numeroLinha, evento.getArquivo(), argumentos);
        	}
    		
    	}
    	
        
        
    }

}
