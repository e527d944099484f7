/*
 * Holds an ordered, mutable list of RegraEvento entries and answers which rule names apply to a
 * given event and condition. The add, set and remove methods and the array accessors all edit or
 * copy the one backing list. getRegrasAssociadas reads a snapshot of that list through
 * getRegraEvento, so a lookup sees the entries present when it is called.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.beans.types.CondicaoComando;
import br.gov.rs.tce.pad.beans.types.EventoImportacao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.exolab.castor.util.IteratorEnumeration;

public final class RegrasAssociadas implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Backing list shared by every accessor; its insertion order decides the order of the names
	 * the lookup returns.
	 */
	private ArrayList<RegraEvento> _regraEventoList;

	public RegrasAssociadas() {
		_regraEventoList = new ArrayList<RegraEvento>();
	}
	
	public void addRegraEvento(RegraEvento vRegraEvento)
	throws IndexOutOfBoundsException
	{
		_regraEventoList.add(vRegraEvento);
	}
	
	public void addRegraEvento(int index, RegraEvento vRegraEvento)
	throws IndexOutOfBoundsException
	{
		_regraEventoList.add(index, vRegraEvento);
	}
	
	public void clearRegraEvento()
	{
		_regraEventoList.clear();
	}

	public Enumeration enumerateRegraEvento()
	{
		return new IteratorEnumeration(_regraEventoList.iterator());
	}
	
	public RegraEvento getRegraEvento(int index)
	throws IndexOutOfBoundsException
	{
		if ( (index < 0) || (index > _regraEventoList.size()) ) {
			throw new IndexOutOfBoundsException();
		}
		
		return (RegraEvento) _regraEventoList.get(index);
	}

	/**
	 * Builds a new array of the same size and copies the element references in list order, so
	 * later changes to the array leave the list untouched.
	 */
	public RegraEvento[] getRegraEvento()
	{
		int size = _regraEventoList.size();
		RegraEvento[] mArray = new RegraEvento[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (RegraEvento) _regraEventoList.get(index);
		}
		
		return mArray;
	}
	
	public int getRegraEventoCount()
	{
		return _regraEventoList.size();
	}
	
	public boolean removeRegraEvento(RegraEvento vRegraEvento)
	{
		boolean removed = _regraEventoList.remove(vRegraEvento);
		return removed;
	}

	public void setRegraEvento(
			int index, RegraEvento vRegraEvento)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if ( (index < 0) || (index > _regraEventoList.size()) ) {
			throw new IndexOutOfBoundsException();
		}

		_regraEventoList.set(index, vRegraEvento);
	}
	
	/**
	 * Empties the list first, then appends the array's elements in order, so afterwards the list
	 * holds exactly the array's entries.
	 */
	public void setRegraEvento(RegraEvento[] regraEventoArray) {
		//-- copy array
		_regraEventoList.clear();

		for (int i = 0; i < regraEventoArray.length; i++) {
			_regraEventoList.add(regraEventoArray[i]);
		}
	}
	
	/**
	 * Converts both enum values with toString and compares them with the strings each entry
	 * stores.
	 */
	public List<String> getRegrasAssociadas(EventoImportacao evento, CondicaoComando condicao) {
		return getRegrasAssociadas(evento.toString(), condicao.toString());
	}
	
	/**
	 * Only entries whose event and condition both equal the given strings contribute. Each
	 * contributing nomeRegra is split on commas and each part is trimmed, so "R1, R2" yields "R1"
	 * and "R2". Duplicates are kept, no match gives an empty list, and the returned list cannot be
	 * modified.
	 */
	private List<String> getRegrasAssociadas(String evento, String condicao) {
		String [] splitRegraEvento;
		RegraEvento [] regraEventos = this.getRegraEvento();
		List<String> regras = new ArrayList<String>();
		
		for(int index = 0; index < regraEventos.length; index++) {
			if(!regraEventos[index].getEvento().equals(evento)) {
				continue;
			} else if(!regraEventos[index].getCondicao().equals(condicao)) {
				continue;
			} else { 
				splitRegraEvento = regraEventos[index].getNomeRegra().split(",");
				for(int indexSplit = 0; indexSplit < splitRegraEvento.length; indexSplit++) {
					regras.add(splitRegraEvento[indexSplit].trim());
				}
			}
		}
		
		return Collections.unmodifiableList(regras);
	}
}
