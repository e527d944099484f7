package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;

import java.util.Iterator;
import java.util.List;

public class RegraConsultaBancoBav37 extends RegraConsultaBancoGenerica {
	/**
	 * Verifica a dependencia para criar ou nao a mensagem associada.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void criaMensagemAssociada(SituacaoVerificacao situacao, List valores){
		
		// No messages are produced for this rule once any message whose code contains "BAV_36"
		// already exists in the situation, so the BAV 36 check must run first.
		if(this.validaDependencia(situacao)){
			
			for(int index = 0; index < valores.size(); index++){
				
				geraMensagemAssociadaRegra(situacao, this._metaDadosArquivo.getArquivo(), (Object[])valores.get(index));
				
			}
			
		}
		
	}
	
	/**
	 * Verifica se ocorreu erro de restos a pagar processado no BAV 36.
	 * 
	 * @param situacao Situacao da verificacao.
	 * 
	 * @return boolean do valor booleando que verifica se ocorreu erro de restos a pagar processado no BAV 36.
	 */
	private boolean validaDependencia(SituacaoVerificacao situacao){
		
		boolean ok = true;
		
		Iterator mensagens = situacao.getMensagens().iterator();
		while(mensagens.hasNext()){
			
			MensagemInstancia mensagem = (MensagemInstancia)mensagens.next();
			
			// Matches by substring, so any code containing "BAV_36" counts.
			if (mensagem.getCodigoMensagem().indexOf(("BAV_36")) >= 0) {
			
				ok = false;
				break;
				
			}
			
		}
		
		return ok;
		
	}
	
}
