/*
 * Describes an extraction query for a named element, with the name of a validation class. Its
 * parameters go into a ParametrosList, and nested ConsultaExtracao entries are kept in the order
 * they are added. Both recuperaConsultaSQL overloads pass the stored parameters to ParametrosList
 * under the name 'consulta.parametro', with or without a file header.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultaExtracao
implements Serializable {


	private String _elemento;
    
    private String _classeValidacao;
	private ParametrosList _parametrosMap;

    @SuppressWarnings("unchecked")
	private List _consultas;

    public ConsultaExtracao() {
        super();
        _parametrosMap = new ParametrosList();
        _consultas = new ArrayList(2);
    } 


    public void setElemento(
            final String elemento
    ) {
        this._elemento = elemento;
    }

    public String getElemento(
    ) {
        return this._elemento;
    }

	public void setClasseValidacao( final String classeValidacao ) {
		this._classeValidacao = classeValidacao;
	}
	
	public String getClasseValidacao() {
		return _classeValidacao;
	}

	public void addParametro( final Parametro paramentro ) {
		_parametrosMap.adicionaParametro( paramentro );
	}
    
	@SuppressWarnings("unchecked")
	public void addConsultaExtracao( final ConsultaExtracao consulta ) {
		_consultas.add(consulta);
	}

	
	@SuppressWarnings("unchecked")
	public List getConsultas() {
		// Returns the live list of nested queries, so callers can change it.
		return _consultas;
	}


	public ConsultaSQL recuperaConsultaSQL( final Remessa remessa, final TipoBancoDados tpBanco ) {
		return _parametrosMap.recuperaConsultaSQL( remessa, "consulta.parametro", tpBanco );
	}
	
	public ConsultaSQL recuperaConsultaSQL( 
			final Remessa remessa, 
			final CabecalhoArquivo cabecalhoArquivo, 
			final TipoBancoDados tpBanco ) {
		return _parametrosMap.recuperaConsultaSQL( remessa, cabecalhoArquivo, "consulta.parametro", tpBanco );
	}
	
	public boolean hasSqlQuery() {
		// Either parameter name is enough; only the parameter's presence is checked, not its
		// content.
		return _parametrosMap.getParametroPorNome("consulta-sql") != null || _parametrosMap.getParametroPorNome("consulta-sql-derby") != null;
	}
}
