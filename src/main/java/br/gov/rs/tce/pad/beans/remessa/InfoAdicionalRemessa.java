/*
 * Contact and responsibility details for a submission as plain strings, plus survey data in a Map.
 */
package br.gov.rs.tce.pad.beans.remessa;

import java.util.Map;

public class InfoAdicionalRemessa {
	
	private String _nomeResponsavelEntidade;
	
	private String _enderecoResponsavelEntidade;
	
	private String _telefoneResponsavelEntidade;
	
	private String _homepageEntidade;
	
	private String _emailEntidade;
	
	private String _contabilistaResponsavel;

	private String _crcContabilista;
	
	private String _responsavelPreenchimento;
	
	private String _cargoResponsavelPreenchimento;
	
	/**
	 * The Map is raw, so the compiler checks neither key nor value types.
	 */
	private Map _dadosPesquisa;

}
