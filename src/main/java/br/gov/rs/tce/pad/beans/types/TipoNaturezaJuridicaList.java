/*
 * Lists four legal-nature options as code and description pairs, created once when the class loads
 * and kept in the order of the static block: C, P, M, A. listaNaturezas returns a read-only view
 * over those same instances, so every caller sees the same objects.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TipoNaturezaJuridicaList implements Serializable {

	public static final String CD_SOCIEDADE_COTAS = "C";
	public static final String DS_SOCIEDADE_COTAS = "Sociedade por Cotas de Responsabilidade Limitada - Empresa Pública";

	public static final String CD_SOCIEDADE_ANONIMA_PUBLICA = "P";
	public static final String DS_SOCIEDADE_ANONIMA_PUBLICA = "Sociedade Anônima - Empresa Pública";

	public static final String CD_SOCIEDADE_ANONIMA_MISTA = "M";
	public static final String DS_SOCIEDADE_ANONIMA_MISTA = "Sociedade Anônima de Economia Mista";

	public static final String CD_ASSOCIACAO = "A";
	public static final String DS_ASSOCIACAO = "Associação";

	/**
	 * The fields are declared description first, then code, the reverse of the constructor's
	 * parameter order (code, description).
	 */
	private String _desc, _cd;

	private static List _tiposNaturezasList = new ArrayList();

	static {
		_tiposNaturezasList.add(new TipoNaturezaJuridicaList(CD_SOCIEDADE_COTAS, DS_SOCIEDADE_COTAS));
		_tiposNaturezasList.add(new TipoNaturezaJuridicaList(CD_SOCIEDADE_ANONIMA_PUBLICA, DS_SOCIEDADE_ANONIMA_PUBLICA));
		_tiposNaturezasList.add(new TipoNaturezaJuridicaList(CD_SOCIEDADE_ANONIMA_MISTA, DS_SOCIEDADE_ANONIMA_MISTA));
		_tiposNaturezasList.add(new TipoNaturezaJuridicaList(CD_ASSOCIACAO, DS_ASSOCIACAO));
	}

	public TipoNaturezaJuridicaList(String cd, String desc) {
		_cd = cd;
		_desc = desc;
	}

	/**
	 * Calling add or remove on the returned view throws UnsupportedOperationException. Calling
	 * setCd or setDesc on an item changes the shared entry for everyone.
	 */
	public static Collection listaNaturezas() {
		return Collections.unmodifiableCollection(_tiposNaturezasList);
	}

	public void setDesc(String desc) {
		this._desc = desc;
	}

	public String getDesc() {
		return _desc;
	}

	public void setCd(String cd) {
		this._cd = cd;
	}

	public String getCd() {
		return _cd;
	}

}
