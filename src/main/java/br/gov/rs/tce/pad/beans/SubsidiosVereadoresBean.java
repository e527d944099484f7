/*
 * Plain data holder for one subsidy amount of the council members or the council president,
 * identified by remittance, entity and month. The representative type and the subsidy type are
 * stored as string codes.
 */
package br.gov.rs.tce.pad.beans;

import java.math.BigDecimal;

/**
 * Bean para suportar o cadastro dos subsidios de presidentes de camara
 * e vereadores.
 *
 */
public class SubsidiosVereadoresBean {
	
	/**
	 * Codes meant for tpRepresentante.
	 */
	public static String COD_TP_REPRESENTANTE_VEREADORES 	= "2";
	public static String COD_TP_REPRESENTANTE_PRESIDENTE	= "1";
	
	/**
	 * Codes meant for tpSubsidio: normal, other and thirteenth-salary subsidy, as named.
	 */
	public static String COD_TP_SUBSIDIO_NORMAL 			= "1";
	public static String COD_TP_SUBSIDIO_OUTROS 			= "2";
	public static String COD_TP_SUBSIDIO_DECIMO_TERCEIRO 	= "3";
	
	
	/**
	 * All numeric fields use BigDecimal, the month included.
	 */
	private BigDecimal cdRemessa;
	private BigDecimal cdEntidade;
	private BigDecimal mes;
	private BigDecimal vlrSubsidio;
	private String tpRepresentante;
	private String tpSubsidio;
	
	public BigDecimal getCdRemessa() {
		return cdRemessa;
	}
	public void setCdRemessa(BigDecimal cdRemessa) {
		this.cdRemessa = cdRemessa;
	}
	public BigDecimal getCdEntidade() {
		return cdEntidade;
	}
	public void setCdEntidade(BigDecimal cdEntidade) {
		this.cdEntidade = cdEntidade;
	}
	public BigDecimal getVlrSubsidio() {
		return vlrSubsidio;
	}
	public void setVlrSubsidio(BigDecimal vlrSubsidioPresidente) {
		this.vlrSubsidio = vlrSubsidioPresidente;
	}
	public BigDecimal getMes() {
		return mes;
	}
	public void setMes(BigDecimal mes) {
		this.mes = mes;
	}
	public String getTpRepresentante() {
		return tpRepresentante;
	}
	public void setTpRepresentante(String tpRepresentante) {
		this.tpRepresentante = tpRepresentante;
	}
	public String getTpSubsidio() {
		return tpSubsidio;
	}
	public void setTpSubsidio(String tpSubsidio) {
		this.tpSubsidio = tpSubsidio;
	}
}
