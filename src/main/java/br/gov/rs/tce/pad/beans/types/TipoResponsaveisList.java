/*
 * Holds a single fixed option, a screen name paired with code 1, built once at load time behind a
 * private constructor. listaResponsaveis returns a read-only view of that one-element list.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TipoResponsaveisList implements Serializable{

	public final static String RESPONSAVEIS_PAD = "Tela de Cadastro de Responsáveis do PAD";
	public final static int CD_RESPONSAVEIS_PAD = 1;
	
	private String _nome;
	private int _codigo;
	
	private static List listaResponsaveis = new ArrayList();
	
	static{
		listaResponsaveis.add(new TipoResponsaveisList(RESPONSAVEIS_PAD, CD_RESPONSAVEIS_PAD));
	}
	
	private TipoResponsaveisList(String nome, int codigo) {
		_nome = nome;
		_codigo = codigo;
	}
	
	public static Collection listaResponsaveis() {
		return Collections.unmodifiableCollection(listaResponsaveis);
	}

	public void setNome(String nome) {
		this._nome = nome;
	}

	public String getNome() {
		return _nome;
	}

	/**
	 * Every caller of listaResponsaveis shares this single entry, so a change made here is seen by
	 * all of them.
	 */
	public void setCodigo(int codigo) {
		this._codigo = codigo;
	}

	public int getCodigo() {
		return _codigo;
	}
	
}
