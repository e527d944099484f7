/*
 * Generates one message per result row, placing the year before the remessa's exercise year ahead
 * of that row's own arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.util.List;

public class RegraConsultaBancoBalVer extends RegraConsultaBancoGenerica {

	/**
	 *  Recupera o exercicio anterior da remessa, para ser utilizando nas mensagens, juntamente com os argumentos pre-configurados.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void criaMensagemAssociada(SituacaoVerificacao situacao, List valores){
		
		Remessa remessa = situacao.getRemessa();
		int anoExercicioaAnterior = remessa.getAnoExercicio() - 1;
		
		for(int indexValores = 0; indexValores < valores.size(); indexValores++){
		
			// Each element must be an Object[]; a row {a, b} becomes {anoExercicio - 1, a, b}, so
			// the row's values shift one position right in the message arguments. An empty list
			// yields no messages.
			Object[] argumentosAnt = (Object[])(Object[]) valores.get(indexValores);
			
			Object[] argumentos = new Object[argumentosAnt.length + 1];
			
			argumentos[0] = anoExercicioaAnterior;
			
			for(int index = 0; index < argumentosAnt.length; index++){
				
				argumentos[index + 1] = argumentosAnt[index];
				
			}
			
			geraMensagemAssociadaRegra(situacao, this._metaDadosArquivo.getArquivo(), argumentos);
		}
		
	}
	
}
