package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

/**
 * The private criaMensagemAssociada takes an Arquivo parameter, so it overloads the inherited hook
 * rather than overriding it, and nothing in this class calls it.
 */
@SuppressWarnings("unchecked")
public class RegraConsultaBancoDecreto extends RegraConsultaBancoGenerica {
	/**
	 *  Constante do tipo do armazenamento da mensagem da prefeitura no banco de dados.
	 */
	private final String TIPO_MENSAGEM_PREFEITURA = "W";
	
	/**
	 * Cria a mensagem associada com algumas configuracoes da prefeitura.
	 * 
	 * @param situacao Situacao de verificacao.
	 * @param arquivo Arquivo utilizado na verificacao.
	 * @param valores Valores parametrizados na mensagem.
	 */
	private void criaMensagemAssociada(SituacaoVerificacao situacao, Arquivo arquivo, Object[] valores){
		
		Remessa remessa = situacao.getRemessa();
		
		// Only sector "P" (case-insensitive) with indirect entities stores the message with type
		// "W"; every other remittance uses the default type. A null sector throws
		// NullPointerException here.
		if(remessa.getTipoSetor().equalsIgnoreCase("P") && remessa.isPossuiIndiretas())
			
			geraMensagemAssociadaRegra(situacao, arquivo, valores, this.TIPO_MENSAGEM_PREFEITURA);
		else
		
			geraMensagemAssociadaRegra(situacao, arquivo, valores);
		
	}
	
}
