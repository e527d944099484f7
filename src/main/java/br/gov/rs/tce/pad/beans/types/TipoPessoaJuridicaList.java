/*
 * Offers two legal-person categories, code G for general and code F for the financial system, as
 * code and description pairs. The private constructor limits the instances to these two, built
 * when the class loads.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TipoPessoaJuridicaList implements Serializable {

	public static final String CD_PESSOA_JUR_GERAL = "G";
	public static final String DS_PESSOA_JUR_GERAL = "Pessoa Jurídica em Geral";

	public static final String CD_PESSOA_JUR_COMP_SIST_FINAN = "F";
	public static final String DS_PESSOA_JUR_COMP_SIST_FINAN = "Pessoa Jurídica componente do Sistema Financeiro";

	private String _codPessJur, _descPessJur;

	private static List _tpPessoaJur = new ArrayList();

	static {
		_tpPessoaJur.add(new TipoPessoaJuridicaList(CD_PESSOA_JUR_GERAL,
				DS_PESSOA_JUR_GERAL));
		_tpPessoaJur.add(new TipoPessoaJuridicaList(
				CD_PESSOA_JUR_COMP_SIST_FINAN, DS_PESSOA_JUR_COMP_SIST_FINAN));
	}

	private TipoPessoaJuridicaList(String codPessJur, String descPessJur) {
		_codPessJur = codPessJur;
		_descPessJur = descPessJur;
	}

	/**
	 * Returns a read-only view with G first, then F. Calling add or remove throws
	 * UnsupportedOperationException, while edits made through the setters reach the shared items.
	 */
	public static Collection listaQualificacoes() {
		return Collections.unmodifiableCollection(_tpPessoaJur);
	}

	public void setDescPessJur(String descPessJur) {
		this._descPessJur = descPessJur;
	}

	public String getDescPessJur() {
		return _descPessJur;
	}

	public void setCodPessJur(String codPessJur) {
		this._codPessJur = codPessJur;
	}

	public String getCodPessJur() {
		return _codPessJur;
	}

}
