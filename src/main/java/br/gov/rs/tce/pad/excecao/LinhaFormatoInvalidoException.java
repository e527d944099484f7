/*
 * Checked exception that collects the invalid field values found for one file. Each call to
 * adicionaDadosInvalidos appends the value, the Campo and the column, and the indexed getters read
 * them back in insertion order. An optional TCEException can be attached. Callers loop from 0 to
 * getQuantidadeErros() - 1.
 */
package br.gov.rs.tce.pad.excecao;

import br.gov.rs.tce.comuns.excecao.TCEException;
import br.gov.rs.tce.pad.beans.Campo;

import java.util.LinkedList;
import java.util.List;

 /**
 * Exceção a ser lançada quando um Campo tiver um valor inválido.
 * 
 */
public class LinhaFormatoInvalidoException extends Exception {
	private static final long serialVersionUID = 1L;
	
	
	private String _nomeArquivo;
	private TCEException exception;
	
	/**
	 * Starts empty, so a new exception reports zero errors until entries are added.
	 */
	private List<DadosFormatoInvalido> _erros = new LinkedList<DadosFormatoInvalido>();
	
	public LinhaFormatoInvalidoException(String nomeArquivo) {
		_nomeArquivo = nomeArquivo;
	}
	
	public void adicionaDadosInvalidos(Object valor,Campo campo, Integer coluna){
		_erros.add(new DadosFormatoInvalido(valor, campo,coluna));
	}

	public void setException(TCEException exception) {
		this.exception = exception;
	}

	public TCEException getException() {
		return exception;
	}
	
	public String getNomeArquivo() {
		return _nomeArquivo;
	}
	
	public int getQuantidadeErros(){
		return _erros.size();
	}
	

	public Object getValorErro(int i){
		return _erros.get(i)._valor;
	}
	

	public Campo getCampoErro(int i){
		return _erros.get(i)._campo;
	}
	

	public Integer getColunaErro(int i){
		return _erros.get(i)._coluna;
	}
	
	/**
	 * Holds one invalid entry; the outer getters read its fields directly.
	 */
	private class DadosFormatoInvalido {
		
		private Object _valor;
		private Campo _campo;
		private Integer _coluna;
		
		public DadosFormatoInvalido(Object valor, Campo campo, Integer coluna) {
			_campo = campo;
			_valor = valor;
			_coluna = coluna;
		}
		
	}
}
