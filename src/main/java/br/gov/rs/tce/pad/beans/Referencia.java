package br.gov.rs.tce.pad.beans;

import java.io.Serializable;

/**
 * Referencias para tabelas de PAD. Verifica relacionamentos entre tabelas de
 * PAD.
 * 
 */
public final class Referencia implements Serializable {

	/**
	 * Codigo de mensagem da referencia.
	 * 
	 */
	private String _codigoMensagem;

	/**
	 * Nome(s) da(s) coluna(s) origem no relacionamento.
	 * 
	 */
	private String[] _colunaOrigem;

	/**
	 * Nome(s) da(s) coluna(s) destino no relacionamento.
	 * 
	 */
	private String[] _colunaDestino;

	/**
	 * Nome da tabela destino no relacionamento.
	 * 
	 */
	private String _tabelaDestino;

	/**
	 * Lista de nome de tabelas das quais depende.
	 */ 
	private String _depende;
	
	/**
	 * Lista de nome de tabelas das quais depende como lista de IdentificadorArquivo
	 */	
	private IdentificadorArquivo[] _dependencias;
	

	public Referencia() {
		super();
	}

	public String getCodigoMensagem() {
		return _codigoMensagem;
	}

	public String[] getColunasDestino() {
		return _colunaDestino;
	}
	
	public String getColunaDestino(int idx){
		return _colunaDestino[idx];
	}	

	public String[] getColunasOrigem() {
		return _colunaOrigem;
	}
	
	public String getColunaOrigem(int idx) {
		return _colunaOrigem[idx];
	}

	public String getTabelaDestino() {
		return _tabelaDestino;
	}

	public void setCodigoMensagem(String codigoMensagem) {
		_codigoMensagem = codigoMensagem;
	}

	/**
	 * The comma list is split without trimming, so "A, B" keeps a leading space in " B". A null
	 * argument yields an empty array, which keeps toString from failing on this field.
	 */
	public void setColunasDestino(String colunaDestino) {
		if (colunaDestino == null) {
			_colunaDestino = new String[0];
		} else {
			_colunaDestino = colunaDestino.split(",");
		}
	}

	public void setColunasOrigem(String colunaOrigem) {
		if (colunaOrigem == null) {
			_colunaOrigem = new String[0];
		} else {
			_colunaOrigem = colunaOrigem.split(",");
		}
	}

	public void setTabelaDestino(String tabelaDestino) {
		_tabelaDestino = tabelaDestino;
	}

	/**
	 * Produces the destination table followed by its destination columns, for example "T[A, B]".
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(_tabelaDestino).append("[");
		for (int i = 0; i < _colunaDestino.length; i++) {
			buf.append(_colunaDestino[i]);
			if ((i + 1) < _colunaDestino.length) {
				buf.append(", ");
			}
		}
		buf.append("]");
		return buf.toString();
	}

	/**
	 * Each comma-separated name is trimmed and turned into an identifier. Unlike the RegraConfig
	 * version, a null argument throws NullPointerException here.
	 */
	public void setDepende(String depende) {
		_depende = depende;
		String[] nomesArquivo = _depende.split(",");
		_dependencias = new IdentificadorArquivo[nomesArquivo.length];
		for (int i=0; i< nomesArquivo.length; i++){
			_dependencias[i] = Arquivo.criaIdenficadorArquivo(nomesArquivo[i].trim());
		}
	}

	public String getDepende() {
		return _depende;
	}
	
	public IdentificadorArquivo[] getDependencias(){
		return _dependencias;
	}
	
}
