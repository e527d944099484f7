/*
 * Groups ConsultaBackup entries under a parent element name. The list starts with room for 32
 * entries and keeps insertion order. getConsultasBackup returns the list itself, so callers can
 * change it.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultasBackupList
implements Serializable {

    @SuppressWarnings("unchecked")
    private List _consultas;

    private String _elementoPai;
    

    
    public ConsultasBackupList() {
        super();
        _consultas = new ArrayList(32);
    } 

    @SuppressWarnings("unchecked")
	public List getConsultasBackup() {
        return _consultas;
    }

	@SuppressWarnings("unchecked")
	public void addConsultaBackup(ConsultaBackup consulta ) {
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
