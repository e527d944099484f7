package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
EMP80 - Empenhos - Verificar se o cnpjOrgaoLicitacao é diferente de 00000000000000 e 
licitacaoCompartilhada seja diferente de "S".

Quando licitacaoCompartilhada for "S", o cnpjOrgaoLicitacao deve conter apenas dígitos.
*/

public class EMP80 extends RegraLinha {
	
    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
    	// recupera os valores do registro
    	String licitacaoCompartilhada = valoresCampos.getValorCampo("licitacaoCompartilhada").toString();    	
    	String cnpjOrgaoLicitacao = valoresCampos.getValorCampo("cnpjOrgaoLicitacao").toString();

    	//verifica se o cnpjOrgaoLicitacao está preenchido corretamente
        if ("S".equals(licitacaoCompartilhada)) {
        	// Starts false so an empty cnpj or any non-digit character is reported.
        	boolean valido = false;
        	//verifica se o cnpjOrgaoLicitacao contém apenas dígitos
        	try {
        		// "\\d+" needs at least one digit and matches the whole string; a single digit
        		// also passes, as length is not checked.
        		valido = cnpjOrgaoLicitacao.matches("\\d+"); 
        	} catch (FormatoInvalidoException e) {		
			}         
	        // With shared licitation, anything but pure digits is flagged.
	        if(!valido) {
	    		Object argumentos[] = {numeroLinha, cnpjOrgaoLicitacao};
	    		geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "cnpjOrgaoLicitacao", numeroLinha, evento.getArquivo(), argumentos);	
	        }
        // sem licitação compartilhada, o cnpjOrgaoLicitacao deve estar zerado
        } else if (!"00000000000000".equals(cnpjOrgaoLicitacao)) {        	
    		Object argumentos[] = {numeroLinha, cnpjOrgaoLicitacao};
    		geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "cnpjOrgaoLicitacao", numeroLinha, evento.getArquivo(), argumentos);        	        	        	
        }  
    }
}
