/*
 * Holds one question: its code, its message text, the question and answer codes it depends on, and
 * its answer options, kept in the order addOpcao is called.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pergunta implements Serializable {
	String codigo;
	String mensagem;
	String dependePergunta;
	String dependeResposta;

	List<PerguntaOpcao> opcoes = new ArrayList<PerguntaOpcao>();

	@Override
	public String toString() {
		// Joins the fields with " ; "; a field that was never set prints as "null".
		return codigo + " ; " + mensagem + " ; " + dependePergunta + " ; "
				+ dependeResposta;
	}

	public void addOpcao(PerguntaOpcao o) {
		opcoes.add(o);
	}

	public List<PerguntaOpcao> getOpcoes() {
		// Returns the list itself, so changes a caller makes to it change this question's options.
		return opcoes;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getDependePergunta() {
		return dependePergunta;
	}

	public void setDependePergunta(String dependePergunta) {
		this.dependePergunta = dependePergunta;
	}

	public String getDependeResposta() {
		return dependeResposta;
	}

	public void setDependeResposta(String dependeResposta) {
		this.dependeResposta = dependeResposta;
	}

}
