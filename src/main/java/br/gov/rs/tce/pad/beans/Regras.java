/*
 * Keeps the configured verification rules both in an ordered list and in a map keyed by rule name,
 * so they can be walked in order or fetched by name. Before a rule is added or set, a rule naming
 * another in extende inherits that rule's unset settings, which needs the named rule added
 * earlier. getRegraPorNome looks up by exact name and falls back to a prefix match.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.excecao.VerificacaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.exolab.castor.util.IteratorEnumeration;

public final class Regras implements Serializable {

	private String _versaoRegras;

	/**
	 * Insertion order is kept here; enumerateRegra and getRegra() return rules in this order.
	 */
	private ArrayList _regraList = new ArrayList();
	
	/**
	 * Name to rule; a later rule with the same name replaces the earlier map entry while both stay
	 * in the list.
	 */
	private Map _regraMap = new HashMap();
	
	
	public Regras() {
		super();
	}

	public void addRegra(RegraConfig vRegra) throws IndexOutOfBoundsException {
		if (vRegra.getExtende() != null) {
			// Done before the rule enters the map, so the base must already be present under its
			// name.
			trataExtensao(vRegra);
		}
		_regraList.add(vRegra);
		_regraMap.put(vRegra.getNome(), vRegra);
	}

	public void addRegra(int index, RegraConfig vRegra)
			throws IndexOutOfBoundsException {
		if (vRegra.getExtende() != null) {
			trataExtensao(vRegra);
		}		
		_regraList.add(index, vRegra);
		_regraMap.put(vRegra.getNome(), vRegra);		
	}

	public void clearRegra() {
		_regraList.clear();
		_regraMap.clear();
	}

	public Enumeration enumerateRegra() {
		return new IteratorEnumeration(_regraList.iterator());
	}

	public RegraConfig getRegra(int index) throws IndexOutOfBoundsException {
		if (index < 0 || index > _regraList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (RegraConfig) _regraList.get(index);
	}
	
	public RegraConfig[] getRegra() {
		int size = _regraList.size();
		RegraConfig[] mArray = new RegraConfig[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (RegraConfig) _regraList.get(index);
		}
		return mArray;
	}

	public int getRegraCount() {
		return _regraList.size();
	}

	public String getVersaoRegras() {
		return _versaoRegras;
	}

	public boolean removeRegra(RegraConfig vRegra) {
		boolean removed = _regraList.remove(vRegra);
		_regraMap.remove(vRegra.getNome());
		return removed;
	}

	public void setRegra(int index, RegraConfig vRegra)
			throws IndexOutOfBoundsException {
		if (index < 0 || index > _regraList.size()) {
			throw new IndexOutOfBoundsException();
		}
		
		if (vRegra.getExtende() != null) {
			trataExtensao(vRegra);
		}		
		
		_regraList.set(index, vRegra);
		_regraMap.put(vRegra.getNome(), vRegra);
	}

	public void setRegra(RegraConfig[] regraArray) {
		_regraList.clear();
		for (int i = 0; i < regraArray.length; i++) {
			if (regraArray[i].getExtende() != null) {
				trataExtensao(regraArray[i]);
			}
			_regraList.add(regraArray[i]);
			_regraMap.put(regraArray[i].getNome(), regraArray[i]);
		}
	}

	public void setVersaoRegras(String versaoRegras) {
		_versaoRegras = versaoRegras;
	}

	public RegraConfig getRegraPorNome(String nomeRegra)
			throws VerificacaoException {
		RegraConfig regraConfig = null;
		// An exact name wins over any prefix match.
		if (_regraMap.containsKey(nomeRegra)) {
			regraConfig = (RegraConfig) _regraMap.get(nomeRegra);
		} else {
			// procura uma regra cujo nome comece pelo nome informado
			Set regras = _regraMap.keySet();
			// HashMap iteration order is unspecified, so when several names start with nomeRegra,
			// e.g. "R1" against "R10" and "R11", which one is returned is not fixed.
			for (Iterator i = regras.iterator(); i.hasNext();) {
				String nome = (String) i.next();
				// The length check keeps substring from throwing when a key is shorter than the
				// wanted name.
				if (nomeRegra.length() <= nome.length()) {
					if (nomeRegra.equals(nome.substring(0, nomeRegra.length()))) {
						regraConfig = (RegraConfig) _regraMap.get(nome);
						break;
					}
				}
			}
			if (regraConfig == null) {
				// No exact or prefix match: reported with message code "10020" and the wanted name
				// as argument.
				throw new VerificacaoException("10020", new Object[]{nomeRegra});
			}
		}
		return regraConfig;
	}
	
	
	/**
	 * Fills the unset settings of regra in place from the rule it extends; the base is only read.
	 */
	private void trataExtensao(RegraConfig regra){
		String extensao = regra.getExtende();
		RegraConfig regraExtensao = (RegraConfig) _regraMap.get(extensao);
		if (regraExtensao == null) {
			throw new IllegalArgumentException(
				"Regra "+extensao+" não localiza para extender "+regra.getNome());
		}
		
		regra.setCodigoMensagem(regra.getCodigoMensagem() == null?regraExtensao.getCodigoMensagem():regra.getCodigoMensagem());
		regra.setDepende(regra.getDepende() == null?regraExtensao.getDepende():regra.getDepende());
		// getEntidades returns "" for an empty list; the base's text, e.g. "M, C", is parsed back
		// by setEntidades into 'M' and 'C'.
		regra.setEntidades(regra.getEntidades().equals("")?regraExtensao.getEntidades():regra.getEntidades());
		regra.setJavaClass(regra.getJavaClass()==null?regraExtensao.getJavaClass():regra.getJavaClass());
		regra.setNome(regra.getNome() == null?regraExtensao.getNome():regra.getNome());
		regra.setPeriodos(regra.getPeriodos()==null?regraExtensao.getPeriodos():regra.getPeriodos());
		// An empty parameter list is replaced by the base's own ParametrosList object, so both
		// rules then share it.
		regra.setParametros(
				regra.getParametros().isEmpty() ? 
					regraExtensao.getParametros()
					: regra.getParametros());
	}

}
