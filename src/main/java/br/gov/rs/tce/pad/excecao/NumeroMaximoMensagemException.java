package br.gov.rs.tce.pad.excecao;

/**
 * Exceção a ser lançada quando o número máximo de mensagens de um tipo for alcançado.
 * 
 */
public class NumeroMaximoMensagemException extends ImportacaoException {
	
	/**
	 * Carries the message type and the count at which the limit was hit. The message text itself
	 * is empty.
	 */
	private static final long serialVersionUID = 1L;
	
	private String _tipoMensagem;
	
	private int _quantidade;
	
	
	public NumeroMaximoMensagemException(String tipoMensagem, int quantidade){
		super(new Exception());
		_quantidade = quantidade;
		_tipoMensagem = tipoMensagem;
	}
	
	public String getTipoMensagem() {
		return _tipoMensagem;
	}

	public int getQuantidade() {
		return _quantidade;
	}

	/**
	 * True only for type "W" or "J", ignoring case. A null type throws NullPointerException.
	 */
	public boolean ehMensagemAviso() {
		return getTipoMensagem().equalsIgnoreCase("W") ||
				getTipoMensagem().equalsIgnoreCase("J");
	}
	
}
