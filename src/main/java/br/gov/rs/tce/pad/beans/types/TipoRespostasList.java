/*
 * Provides answer choices in two forms: a yes/no list keyed by letter codes, and a three-way list
 * keyed by Integer codes that adds N/A. Each entry fills only one of the two code fields,
 * depending on which constructor built it. Read getCod for listaRespostas entries and
 * getCodNumerico for listaRpps entries, because the other field is null.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TipoRespostasList implements Serializable {

	public static final String DESC_SIM = "Sim";
	public static final String DESC_NAO = "Não";
	public static final String DESC_NA = "N/A";
	
	public static final String CD_SIM = "S";
	public static final String CD_NAO = "N";
	/**
	 * No entry in either list uses CD_N_A; N/A appears only in the numeric list, as code 2.
	 */
	public static final String CD_N_A = "X";
	
	/**
	 * In _rppsList each entry's index equals its numeric code (NAO 0, SIM 1, NA 2), so a selected
	 * index maps straight to its code.
	 */
	public static final Integer CD_NAO_NUM = Integer.valueOf(0);
	public static final Integer CD_SIM_NUM = Integer.valueOf(1);
	public static final Integer CD_NA_NUM = Integer.valueOf(2);

	private String _desc;

	private String _cod;
	
	private Integer _codNumerico;

	private static List<TipoRespostasList> _respostasList = new ArrayList<TipoRespostasList>();
	private static List<TipoRespostasList> _rppsList;
	
	static {
		// Fixed positions: index 0 = NAO, index 1 = SIM.
		_respostasList.add(0, new TipoRespostasList(CD_NAO, DESC_NAO));
		_respostasList.add(1, new TipoRespostasList(CD_SIM, DESC_SIM));
		
		_rppsList = new ArrayList<TipoRespostasList>();
		_rppsList.add(new TipoRespostasList(CD_NAO_NUM, DESC_NAO));
		_rppsList.add(new TipoRespostasList(CD_SIM_NUM, DESC_SIM));
		_rppsList.add(new TipoRespostasList(CD_NA_NUM, DESC_NA));
	}

	public TipoRespostasList(String cod, String desc) {
		_desc = desc;
		_cod = cod;
	}
	
	public TipoRespostasList(Integer cod, String desc) {
		_desc = desc;
		_codNumerico = cod;
	}

	public static Collection<TipoRespostasList> listaRespostas() {
		return Collections.unmodifiableCollection(_respostasList);
	}
	
	public static Collection<TipoRespostasList> listaRpps() {
		return Collections.unmodifiableCollection(_rppsList);
	}

	public void setDesc(String desc) {
		this._desc = desc;
	}

	public String getDesc() {
		return _desc;
	}

	public void setCod(String cod) {
		this._cod = cod;
	}

	public String getCod() {
		return _cod;
	}

	public void setCodNumerico(Integer codNumerico) {
		_codNumerico = codNumerico;
	}

	public Integer getCodNumerico() {
		return _codNumerico;
	}
	
	
}
