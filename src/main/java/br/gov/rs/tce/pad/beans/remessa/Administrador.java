/*
 * Holds an administrator's identification, appointment, mandate dates, contact, address and login
 * fields, plus an official and a substitute period.
 */
package br.gov.rs.tce.pad.beans.remessa;

import java.util.Date;

public class Administrador {

	private int _tipo;
	
	private Date _dataAto;

	private String _tipoAto;
	
	private String _nome;
	
	private Date _nascimento;

	private String _registroGeral;
	
	private String _estadoCivil;

	private String _nacionalidade;
	
	private Date _inicioMandato;
	
	private Date _terminoMandato;
	
	private String _email;
	
	private String _cargo;	
	
	private String _cpf;
	
	private Endereco _endereco;

	private String _hashSenha; 

	private String _usuario;
	
	/**
	 * The official and substitute periods share one type, each a start and end date.
	 */
	private PeriodoSubstituicao _oficial;
	
	private PeriodoSubstituicao _substituto;
	

}
