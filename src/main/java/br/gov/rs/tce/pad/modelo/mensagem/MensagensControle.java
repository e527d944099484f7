package br.gov.rs.tce.pad.modelo.mensagem;

import br.gov.rs.tce.pad.beans.MensagemInstancia;

public class MensagensControle {

	public void carregaMensagens() {
	};

	// retorna uma instancia vazia, sem usar os argumentos
	public MensagemInstancia criaMensagem(String codigoMensagem,
			Object[] argumentos) throws IllegalArgumentException {
		return new MensagemInstancia();
	};

}
