package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.excecao.MensagemInvalidaException;

import java.io.Serializable;
import java.text.Collator;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Armazena as mensagens, indexadas pelo código.
 */
public final class Mensagens implements java.io.Serializable {

	private Map<String, Mensagem> _mapaMensagens;

	// Construtor
	public Mensagens() {
		// Codes are ordered with the default-locale Collator, and codes the Collator considers
		// equal share one entry.
		this._mapaMensagens = new TreeMap<>(new MensagemComparator());
	}

	/**
	 * Adiciona uma mensagem
	 * 
	 * @param vMensagem mensagem a ser adicionada.
	 */
	public void addMensagem(Mensagem vMensagem) throws IndexOutOfBoundsException {
	    // The parent message must already be added, or trataExtensao throws. Messages therefore
	    // have to be added in dependency order.
	    if (vMensagem.getExtende() != null) { // se extende é diferente de nulo
		    this.trataExtensao(vMensagem);
		}
		// An existing message with the same code is replaced.
		this._mapaMensagens.put(vMensagem.getCodigo(), vMensagem);
	}

	public void clearMensagem() {
		this._mapaMensagens.clear();
	}

	/**
	 * Retorna uma mensagem através do código de mensagem..
	 * 
	 * @param codigoMensagem código da mensagem a ser pesquisada no Map.
	 * @return mensagem do código informado.
	 * @exception MensagemInvalidaException caso não exista mensagem associada à 
	 * ao código informado.
	 */
	public Mensagem getMensagemPorCodigo(String codigoMensagem) {
		Mensagem msg = null;
		if (codigoMensagem != null) {
			msg = this._mapaMensagens.get(codigoMensagem);
		}
		if (msg == null) {
			// Unknown or null codes never return null; they throw.
			throw new MensagemInvalidaException(codigoMensagem);
		}
		return msg;
	}

	public int getMensagemCount() {
		return _mapaMensagens.size();
	}

	/**
	 * The array follows the Collator order of the codes.
	 */
	public Mensagem[] getMensagem() {
	    int index = 0;
	    
	    int size = _mapaMensagens.size();
        Mensagem[] mArray = new Mensagem[size];
		Collection<Mensagem> mensagens = this._mapaMensagens.values();
        for (Iterator<Mensagem> iterator = mensagens.iterator(); iterator.hasNext();) {
            mArray[index] = iterator.next();
            index++;
		}
		return mArray;
	}

	private static final class MensagemComparator implements Comparator<String>,
																																							 Serializable {

		/**
		 * Because the Collator is transient, it is recreated after deserialization.
		 */
		transient Collator col = Collator.getInstance();

		private void readObject(java.io.ObjectInputStream in)
				throws java.io.IOException, ClassNotFoundException {
			in.defaultReadObject();
			this.col = Collator.getInstance();
		}

		@Override
		public int compare(String o1, String o2) {
			// The comparator's parameters are already String, so only two nulls reach this throw;
			// a single null reaches the Collator.
			if (!(o1 instanceof String) && !(o2 instanceof String)) {
				throw new IllegalArgumentException(
						"Este comparador só pode ser usado com objetos String");
			}
			return this.col.compare(o1, o2);

		}
	}

	private void trataExtensao(Mensagem message) {
	    String extensao = message.getExtende();
		Mensagem msgExtensao = this._mapaMensagens.get(extensao);
		if (msgExtensao == null) {
			throw new IllegalArgumentException("Mensagem "+extensao + " não localiza para extender " + message.getCodigo()); 
		}
		// Only a null texto or tipo is inherited from the parent. Empty strings are kept.
		message.setTexto(message.getTexto() == null ? msgExtensao.getTexto()
																												: message.getTexto());
		// setTipo validates its argument, so a parent with no tipo makes this throw.
		message.setTipo(message.getTipo() == null ? msgExtensao.getTipo()
																											: message.getTipo());

	}
}
