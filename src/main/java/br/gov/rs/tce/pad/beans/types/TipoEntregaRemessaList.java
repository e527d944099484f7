/*
 * Defines the two delivery schedules for a submission, each as a code with a long HTML description
 * and a short label. One instance per schedule is built when the class loads and kept in a static
 * list. listaEntrega hands out a read-only view of that list, so callers that need to edit it,
 * such as the adapter, copy it first.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TipoEntregaRemessaList {

	public static final String CD_SEMESTRAL = "S";
	public static final String DS_SEMESTRAL = "<html>SEMESTRAL: Município com menos de 50.000 habitantes que optou pot usar a faculdade prevista no inciso II<br>do art.63 da LRF, desde que não tenha excedido os limites legais da despesa com pessoal ou da dívida<br>consolidada, conforme art 20 da LRF e inciso II do art. 3º da Resolução Nº 40/2001 do Senado Federal, respectivamente.</html>";
	/**
	 * The short labels (*_RED) belong to no list entry; the list entries carry only the HTML texts
	 * as descriptions.
	 */
	public static final String DS_SEMESTRAL_RED = "Semestral";

	public static final String CD_QUADRIMESTRAL = "Q";
	public static final String DS_QUADRIMESTRAL = "<html>QUADRIMESTRAL: Município com 50.000 habitantes ou mais, ou município com menos de 50.000 habitantes<br>que não tenha optado pela faculdade prevista no inciso II do art 60 da LRF, e/ou estejam com os limites<br>legais da despesa com pessoal ou da dívida consolidada excedidos, conforme legislação retrorreferida.</html>";
	public static final String DS_QUADRIMESTRAL_RED = "Quadrimestral";
	
	private String _cod, _desc;  
	
	/**
	 * The static block fixes the order: S (semester) at index 0, then Q (four-month) at index 1.
	 */
	private static List _listaEntrega = new ArrayList();
	
	static {
		_listaEntrega.add(new TipoEntregaRemessaList(CD_SEMESTRAL, DS_SEMESTRAL));
		_listaEntrega.add(new TipoEntregaRemessaList(CD_QUADRIMESTRAL, DS_QUADRIMESTRAL));
	}
	
	public TipoEntregaRemessaList(String cod, String desc) {
		_cod = cod;
		_desc = desc;
	}
	
	/**
	 * The returned view throws UnsupportedOperationException on add or remove. Its items are the
	 * shared instances, though, so calling setCod or setDesc on one changes it for every caller.
	 */
	public static Collection listaEntrega() {
		return Collections.unmodifiableCollection(_listaEntrega);
	}
	
	public void setCod(String cod) {
		this._cod = cod;
	}

	public String getCod() {
		return _cod;
	}

	public void setDesc(String desc) {
		this._desc = desc;
	}

	public String getDesc() {
		return _desc;
	}	
	

}
