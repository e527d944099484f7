package br.gov.rs.tce.pad.modelo.verificacao.regras.rec;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Regra de Verificacao REC09.
 * 
 * Consiste em:
 * Conta as linhas cujo recurso vinculado seja diferente de 1 (ordinario)
 * e, ao fim do arquivo, gera mensagem se houver alguma.
 *
 */
public class REC09 extends RegraLinha {

	/**
	 * Chave para o contador
	 */
	public static final String CONTADOR_REC09 = "verificacao.REC09.contador";
	
	/**
	 * Regra de verificacao REC09.
	 */
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		

		ContextoVerificacao contexto = evento.getContextoVerificacao();
		
		// Recupera o contador
		Integer contador = (Integer)contexto.getAtributo(CONTADOR_REC09);
		// No counter stored yet means no non-ordinary line has been seen in this file.
		if (contador == null) {
			contador = 0;
		}
		
		// 3: linha de dados; 1: fim do arquivo
		if (evento.getTipoEvento() == 3) {
			// Conta as linhas com recurso diferente do ordinario (1)
			Integer codRecursoVinc = (Integer)valoresCampos.getValorCampo("codRecursoVinc");
			
			// Unboxing; a null codRecursoVinc throws NullPointerException.
			if (codRecursoVinc != 1) {
				contador++;
				// Atualiza o contador
				contexto.adicionaAtributo(CONTADOR_REC09, contador);
			}
		} else if (evento.getTipoEvento() == 1) {
			// Somente valida se tiver recurso com outras fontes (mais diferente de 1)
			if (contador > 0) {
				// Only the total is reported; numeroLinha here is the end-of-file event's line.
				Object argumentos[] = { contador };
				
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "codRecursoVinc", numeroLinha, 
						evento.getArquivo(), argumentos);
			}
			
			// Cleared so the next file in the same context starts at zero.
			contexto.removeAtributo(CONTADOR_REC09);
		}
	}
}
