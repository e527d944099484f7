package br.gov.rs.tce.pad.beans;

import java.io.Serializable;

public final class Mensagem implements Serializable {
  protected String _tipo;
  protected String _codigo;
  protected String _texto;
  protected String _extende;
  protected String _comoResolver;
  protected String _arquivos;
  
   // Tipos de mensagem válidos
   public final static String MENSAGEM_ERRO = "E";
   public final static String MENSAGEM_AVISO = "W";
   public final static String MENSAGEM_INFORMATIVA = "I";
   public final static String MENSAGEM_JUSTIFICATIVA = "J";

  public String getCodigo() {
    return this._codigo;
  }
    
  public String getTexto() {
    return this._texto;
  }
  
  public String getTipo() {
    return this._tipo;
  }
  
  public void setCodigo(String codigo) {
    this._codigo = codigo;    
  }
  
  public void setTexto(String texto) {    
      this._texto =  texto; 
  }
  
  public void setTipo(String tipo) {  
      // Checking first means a null or empty type gives IllegalArgumentException rather than a
      // NullPointerException from toUpperCase. A lowercase w is accepted and stored as W.
      verificaTipoMensagem(tipo);
      this._tipo = tipo.toUpperCase();  
  }
  
  public static void verificaTipoMensagem(String tipo){
	    // The comparison ignores case, so e and E both pass. Any other value, including
	    // whitespace, is rejected with a message listing the valid types.
	    if(null!=tipo && !"".equals(tipo)){
	      if(!MENSAGEM_AVISO.equalsIgnoreCase(tipo) && 
	              !MENSAGEM_ERRO.equalsIgnoreCase(tipo) && 
	              !MENSAGEM_INFORMATIVA.equalsIgnoreCase(tipo) &&
	              !MENSAGEM_JUSTIFICATIVA.equalsIgnoreCase(tipo)){
	        throw new IllegalArgumentException("Tipo de mensagem inválido ["+tipo+"], tipo válidos [I, W, E, J].");
	      }
	    }else{
	      throw new IllegalArgumentException("Tipo de mensagem vazio não é permitido, tipo válidos [I, W, E, J].");
	    }
  }
  
  public void setExtende(String extende) {
    this._extende = extende;
  }
  
  public String getExtende() {
    return this._extende; 
  }
  
  public void setComoResolver (String comoResolver) {
    this._comoResolver = comoResolver;
  }
  
  public String getComoResolver() {
    return this._comoResolver;
  }
  
  public void setArquivos(String arquivos) {
      this._arquivos = arquivos;
  }
  
  public String getArquivos() {
      return _arquivos;
  }
  
  /**
   * J counts as a warning alongside W. A null argument throws NullPointerException, both here and
   * in ehMensagemErro.
   */
  public static boolean ehMensagemAviso(String tipoMensagem) {
	  return tipoMensagem.equalsIgnoreCase("W") || tipoMensagem.equalsIgnoreCase("J");
  }
  
	public static boolean ehMensagemErro(String tipoMensagem) {
		return tipoMensagem.equalsIgnoreCase("E");
	}

}
