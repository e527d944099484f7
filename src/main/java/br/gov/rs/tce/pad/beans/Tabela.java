/*
 * Describes one database table: its name, columns, references, primary key columns and an
 * auxiliary table. Columns and references live in two ordered lists, each with add, set, get and
 * enumeration accessors. The key-related column lists are given as comma-separated strings and
 * stored as split arrays. The array getters return null until their setter has been called.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Representa uma tabela do banco de dados do PAD
 */
public final class Tabela implements Serializable {
	private String _nome;
	/**
	 * Filled only by setChavePrimaria, whose parts are not trimmed.
	 */
	private String[] _chavePrimaria;
	private String[] _colunasMensagemChavePrimaria;
	private String[] _colunasTabelaAuxiliar;
	/**
	 * Raw lists; the typed getters cast their elements to Coluna or Referencia.
	 */
	private ArrayList _colunaList;
	private ArrayList _referenciaList;
	private String _codigoMensagemPK;
	private String _tabelaAuxiliar;
	private int _numeroColuna;

	public Tabela() {
		_colunaList = new ArrayList();
		_referenciaList = new ArrayList();
	}

	public void addColuna(Coluna vColuna)throws IndexOutOfBoundsException {
		_colunaList.add(vColuna);
	}

	public void addReferencia(Referencia vReferencia)throws IndexOutOfBoundsException {
		_referenciaList.add(vReferencia);
	}

	public void addReferencia(int index, Referencia vReferencia)throws IndexOutOfBoundsException {
		_referenciaList.add(index, vReferencia);
	}

	public void addColuna(int index, Coluna vColuna)throws IndexOutOfBoundsException {
		_colunaList.add(index, vColuna);
	}

	public void clearColuna() {
		_colunaList.clear();
	}

	public void clearReferencia() {
		_referenciaList.clear();
	}

	public Enumeration enumerateColuna() {
		return new IteratorEnumeration(_colunaList.iterator());
	}

	public Enumeration enumerateReferencia() {
		return new IteratorEnumeration(_referenciaList.iterator());
	}

	public String[] getChavePrimaria() {
		return _chavePrimaria;
	}

	/**
	 * Plain array access. An index outside the split array throws ArrayIndexOutOfBoundsException,
	 * and a call before setChavePrimaria throws NullPointerException.
	 */
	public String getChavePrimaria(int idx) {
		return _chavePrimaria[idx];
	}

	public Coluna getColuna(int index) throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _colunaList.size())) {
			throw new IndexOutOfBoundsException();
		}
		return (Coluna) _colunaList.get(index);
	}

	public Referencia getReferencia(int index)throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _referenciaList.size())) {
			throw new IndexOutOfBoundsException();
		}
		return (Referencia) _referenciaList.get(index);
	}

	/**
	 * Copies the references in list order into a new array.
	 */
	public Coluna[] getColuna() {
		int size = _colunaList.size();
		Coluna[] mArray = new Coluna[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Coluna) _colunaList.get(index);
		}
		return mArray;
	}

	public Referencia[] getReferencia() {
		int size = _referenciaList.size();
		Referencia[] mArray = new Referencia[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Referencia) _referenciaList.get(index);
		}
		return mArray;
	}

	public int getColunaCount() {
		return _colunaList.size();
	}

	public int getReferenciaCount() {
		return _referenciaList.size();
	}

	public String getColunasTabelaAuxiliar(int idx) {
		return _colunasTabelaAuxiliar[idx];
	}
	
	public String[] getColunasTabelaAuxiliar() {
		return _colunasTabelaAuxiliar ;
	}

	public String getNome() {
		return _nome;
	}

	public boolean removeColuna(Coluna vColuna) {
		boolean removed = _colunaList.remove(vColuna);
		return removed;
	}

	/**
	 * Null gives an empty array; otherwise the string is split on commas without trimming, so "ID,
	 * ANO" gives "ID" and " ANO".
	 */
	public void setChavePrimaria(String chavePrimaria) {

		if (chavePrimaria == null) {
			_chavePrimaria = new String[0];
		} else {
			_chavePrimaria = chavePrimaria.split(",");
		}
	}

	public void setColuna(int index, Coluna vColuna)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _colunaList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_colunaList.set(index, vColuna);
	}

	/**
	 * Clears the list, then adds the array's elements in order.
	 */
	public void setColuna(Coluna[] colunaArray) {
		_colunaList.clear();
		for (int i = 0; i < colunaArray.length; i++) {
			_colunaList.add(colunaArray[i]);
		}
	}

	/**
	 * Same splitting rule as setChavePrimaria, with null giving an empty array.
	 */
	public void setColunasTabelaAuxiliar(String colunasTabelaAuxiliar) {

		if (colunasTabelaAuxiliar == null) {
			_colunasTabelaAuxiliar = new String[0];
		} else {
			_colunasTabelaAuxiliar = colunasTabelaAuxiliar.split(",");
		}
	}

	public void setNome(String nome) {
		_nome = nome;
	}

	/**
	 * @param codigoMensagemPK
	 *            The codigoMensagemPK to set.
	 */
	public void setCodigoMensagemPK(String codigoMensagemPK) {
		this._codigoMensagemPK = codigoMensagemPK;
	}

	/**
	 * @return Returns the codigoMensagemPK.
	 */
	public String getCodigoMensagemPK() {
		return _codigoMensagemPK;
	}
	/**
	 * @param tabelaAuxiliar
	 */
	public void setTabelaAuxiliar(String tabelaAuxiliar) {
		_tabelaAuxiliar = tabelaAuxiliar;
	}

	/**
	 *  @return tabelaAuxiliar
	 */
	public String getTabelaAuxiliar() {
		return _tabelaAuxiliar;
	}

	public void setColunasMensagemChavePrimaria(String colunasMensagemChavePrimaria) {

		if (colunasMensagemChavePrimaria == null) {
			_colunasMensagemChavePrimaria = new String[0];
		} else {
			_colunasMensagemChavePrimaria = colunasMensagemChavePrimaria.split(",");
		}
	}
	public String[] getColunasMensagemChavePrimaria() {
		return _colunasMensagemChavePrimaria  ;
	}
	/**
	 * Unlike the other indexed array getters, this one trims the element, so " ANO" comes back as
	 * "ANO".
	 */
	public String getColunasMensagemChavePrimaria(int index) {
		return _colunasMensagemChavePrimaria[index].trim() ;
	}
	/**
	 * Stored as given; nothing in this class reads it.
	 */
	public void setNumeroColuna(int numeroColuna) {
		_numeroColuna = numeroColuna;
	}

	public int getNumeroColuna() {
		return _numeroColuna;
	}
}
