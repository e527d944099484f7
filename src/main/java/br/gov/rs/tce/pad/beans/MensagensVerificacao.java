/*
 * Serializable holder for a list of messages plus the header data that goes with them: entity
 * CNPJ, PAD version, period start and end, entity, bimester, year and an image path. All members
 * are plain setters and getters with no validation, and every field stays null until set.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.LinkedList;

public class MensagensVerificacao implements Serializable {
	/**
	 * Raw list kept by reference: setMensagens stores the caller's list and getMensagens returns
	 * it, so changes on either side are shared. The element type is not checked.
	 */
	protected LinkedList _mensagens;
	protected String _cnpjEntidade;
	protected String _versaoPad;
	protected String _periodoInicio, _periodoFim;
	protected String _entidade;
	protected String _bimestre;
	protected String _ano;
	protected String _pathImagens;
	
	public void setMensagens(LinkedList pMensagens){
		_mensagens = pMensagens;
	}
	
	public void setCnpjEntidade(String pCnpjEntidade){
		_cnpjEntidade = pCnpjEntidade;
	}

	public void setVersaoPad(String pVersaoPad){
		_versaoPad = pVersaoPad;
	}
	
	public void setPeriodoInicio(String pPeriodoInicio){
		_periodoInicio = pPeriodoInicio;
	}
	
	public void setPeriodoFim(String pPeriodoFim){
		_periodoFim = pPeriodoFim;
	}
	
	public void setEntidade(String pEntidade){
		_entidade = pEntidade;
	}
	
	public void setBimestre(String pBimestre){
		_bimestre = pBimestre;
	}
	
	public void setAno(String pAno){
		_ano = pAno;
	}

	public String getAno() {
		return _ano;
	}

	public String getBimestre() {
		return _bimestre;
	}

	public String getEntidade() {
		return _entidade;
	}

	public LinkedList getMensagens() {
		return _mensagens;
	}

	public String getCnpjEntidade() {
		return _cnpjEntidade;
	}

	public String getVersaoPad() {
		return _versaoPad;
	}

	public String getPeriodoInicio() {
		return _periodoInicio;
	}

	public String getPeriodoFim() {
		return _periodoFim;
	}

	public void setPathImagens(String imagesPath) {
		this._pathImagens = imagesPath;
		
	}

	public String getPathImagens() {
		return _pathImagens;
	}
	
}
