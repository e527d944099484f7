package br.gov.rs.tce.pad.beans;

/** 
 * Bean com o codigo da conta, sua situacao de selecao e o tipo.
 */
public class SelecaoContasBean{
	/**
	 * Holds the account code, its selection status and its type.
	 */
	String CdConta;
	/**
	 * Expected to be one of AUTOMATICA, EXCLUIDA or MANUAL, though the setter does not check it.
	 */
	String Status;
		
	/** Valores possiveis para o status */
	public static final String AUTOMATICA= "A";
	public static final String EXCLUIDA = "E";
	public static final String MANUAL= "M";
	

	Integer tipo;
	
	public String getCdConta() {
		return CdConta;
	}
	public void setCdConta(String cdConta) {
		this.CdConta = cdConta;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		this.Status = status;
	}
	
	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}
	
}
