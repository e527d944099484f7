/*
 * Groups ConsultaExtracao entries under a parent element name. The typed list starts with room for
 * 32 entries and keeps insertion order. getConsultasExtracao returns the list itself, so callers
 * can change it.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultasExtracaoList 
    implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ConsultaExtracao> _consultas;

	private String _elementoPai;
    
    public ConsultasExtracaoList() {
        super();
        _consultas = new ArrayList<ConsultaExtracao>(32);
    } 

	public List<ConsultaExtracao> getConsultasExtracao() {
        return _consultas;
    }

	public void addConsultaExtracao( ConsultaExtracao consulta ) {
        _consultas.add( consulta );
    }

    public void setElementoPai(
            final String elemento
    ) {
        this._elementoPai = elemento;
    }

    public String getElementoPai(
    ) {
        return this._elementoPai;
    }
    

}
