/*
 * Holds the header values of an input file, rejecting null for the CNPJ and for each of the three
 * dates. The year and the month of the final date are derived from the dates when they are set.
 * Only the setters update these derived fields, so they stay zero until the dates are given.
 */
package br.gov.rs.tce.pad.beans;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class CabecalhoArquivo {
	
	private String _cnpj;
	private Date _dataFinal;
	private Date _dataGeracao;
	private Date _dataInicial;
	private String _nomeSetorGoverno;
	private long _crc32;
	
	private int _anoExercicio;
	private int _mesDataFinal;
	
	public String getCnpj() {
		return _cnpj;
	}

	public void setCnpj(String cnpj) {
		if(cnpj == null){
			throw new IllegalArgumentException("O CNPJ do cabeçalho do arquivo não pode ser nula.");
		}
		this._cnpj = cnpj;
	}

	public Date getDataFinal() {
		return _dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		if(dataFinal == null){
			throw new IllegalArgumentException("A data final do cabeçalho do arquivo não pode ser nula.");
		}
		this._dataFinal = dataFinal;
		Calendar cal = new GregorianCalendar();
		cal.setTime(dataFinal);
		// Calendar.MONTH is zero-based, so a final date in March stores 2, not 3. The month is
		// read in the default time zone.
		_mesDataFinal = cal.get(Calendar.MONTH);
	}

	public Date getDataGeracao() {
		return _dataGeracao;
	}

	public void setDataGeracao(Date dataGeracao) {
		if(dataGeracao == null){
			throw new IllegalArgumentException("A data de geração do cabeçalho do arquivo não pode ser nula.");
		}
		this._dataGeracao = dataGeracao;
	}

	public Date getDataInicial() {
		return _dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		if(dataInicial == null){
			throw new IllegalArgumentException("A data inicial do cabeçalho do arquivo não pode ser nula.");
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(dataInicial);
		// The year is taken from the initial date only; setDataFinal never changes it.
		_anoExercicio = cal.get(Calendar.YEAR);
		this._dataInicial = dataInicial;
	}

	public String getNomeSetorGoverno() {
		return _nomeSetorGoverno;
	}

	public void setNomeSetorGoverno(String nomeSetorGoverno) {
		this._nomeSetorGoverno = nomeSetorGoverno;
	}

	public int getMesDataFinal() {
		return _mesDataFinal;
	}

	public int getAnoExercicio() {
		return _anoExercicio;
	}

	public void setCrc32(long crc32) {
		this._crc32 = crc32;
	}
	
	public long getCrc32(){
		return this._crc32;
	}

}
