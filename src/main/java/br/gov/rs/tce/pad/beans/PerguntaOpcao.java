package br.gov.rs.tce.pad.beans;

import java.io.Serializable;

/**
 * Opção de resposta de uma Pergunta: o valor gravado como resposta e o texto exibido. Uma opção
 * inválida fica oculta e marca a pergunta como ainda não respondida.
 */
public class PerguntaOpcao implements Serializable {
	/**
	 * The fields have package access, so classes in this package can set them without the setters.
	 */
	String valor;
	String label;
	/**
	 * Defaults to false, so an option counts as valid unless it is marked.
	 */
	boolean opcaoInvalida;

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isOpcaoInvalida() {
		return opcaoInvalida;
	}

	public void setOpcaoInvalida(boolean opcaoInvalida) {
		this.opcaoInvalida = opcaoInvalida;
	}
}
