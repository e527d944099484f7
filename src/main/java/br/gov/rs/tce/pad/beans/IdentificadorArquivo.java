/*
 * File identifier whose identity is a single int: equals and hashCode use only that number, and
 * the name serves just for toString. The int constructor takes the number directly and sets a
 * fixed placeholder name. The String constructor keeps the name and uses its hash code as the
 * number.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;

public class IdentificadorArquivo implements Serializable {
  
  //--------------------------------------------------------------------------
  
  private int __identificadorArquivo;
  private String __nomeArquivo;
  
  //--------------------------------------------------------------------------
  
  public IdentificadorArquivo(final int hashCode) {
    this.__identificadorArquivo = hashCode;
    this.__nomeArquivo = "IDENT_ARQ_TEMPORARIO";
  }

  //--------------------------------------------------------------------------
  
  public IdentificadorArquivo(final String identificador)  {
    if (identificador == null) {
      throw new IllegalArgumentException(
        "O idenficador não pode ser nulo para esta função.");
    }
    this.__nomeArquivo = identificador;
    // Two names with the same String hash code, such as Aa and BB (both 2112), therefore give
    // equal identifiers.
    this.__identificadorArquivo = identificador.hashCode();
  }

  
  //--------------------------------------------------------------------------
  
  @Override
  public boolean equals(final Object obj) {
    boolean equal = false;
    // The instanceof test already rejects null, and subclass instances also compare by number
    // alone.
    if (obj != null && obj instanceof IdentificadorArquivo) {
      equal = ((IdentificadorArquivo) obj).__identificadorArquivo 
        == this.__identificadorArquivo;
    }
    return equal;
  }
  
  //--------------------------------------------------------------------------
  
  @Override
  public int hashCode() {
    return this.__identificadorArquivo;
  }
  
  //--------------------------------------------------------------------------
  
  @Override
  public String toString() {
    return this.__nomeArquivo;  
  }

}
