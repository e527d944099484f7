/*
 * A start and end Date pair; setters keep the passed reference and do not check that start
 * precedes end.
 */
package br.gov.rs.tce.pad.beans.remessa;

import java.util.Date;

public class PeriodoSubstituicao {

	private Date _dataInicio;

	private Date _dataFinal;

	public Date getDataInicio() {
		return this._dataInicio;
	}

	public void setDataInicio(Date a_dataInicio) {
		this._dataInicio = a_dataInicio;
	}

	public Date getDataFinal() {
		return this._dataFinal;
	}

	public void setDataFinal(Date a_dataFinal) {
		this._dataFinal = a_dataFinal;
	}

}
