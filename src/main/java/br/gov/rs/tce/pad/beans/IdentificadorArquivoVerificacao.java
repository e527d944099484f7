package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.modelo.action.quadros.ActionCarregaDadosQuadro;
import br.gov.rs.tce.pad.util.Base64Utils;

/**
 * É uma classe que representa o identificador de um arquivo e uma possível 
 * verificação de consistencia deste em relacão ao seu digest.
 * 
 */
public class IdentificadorArquivoVerificacao extends ActionCarregaDadosQuadro{
  //--------------------------------------------------------------------------
  
  private IdentificadorArquivo _identificadorArquivo;
  /**
   * This holds the reference given to or returned by the class, with no defensive copy, so outside
   * changes to the array alter the stored digest.
   */
  private byte[] _digestArquivo;
  
  //--------------------------------------------------------------------------
  
  /**
   * Construtor não público para o objeto.
   * @param ident identificador do arquivo.
   */
  private IdentificadorArquivoVerificacao(final IdentificadorArquivo ident) {
    this._identificadorArquivo = ident;
  }

  /**
   * Cria um objeto de indentificar de arquivos com possib ilidade da 
   * validacao.
   * @param ident identificador do arquivo.
   * @param digestArquivo array de bytes do código de Hash do arquivo.
   */
  public IdentificadorArquivoVerificacao(final IdentificadorArquivo ident, 
    final byte[] digestArquivo) {
    this(ident);
    this._digestArquivo = digestArquivo;
  }
  
  /**
   * Cria um objeto de indentificar de arquivos com possibilidade da validacao.
   * Este construtor leva em conta que a chave de digest está codificada em 
   * string Base64 padrão.
   * 
   * @param ident identificador do arquivo.
   * @param hashArquivo hash do arquivo codificado em Base64 padrão.
   */
  public IdentificadorArquivoVerificacao(final IdentificadorArquivo ident, 
    final String hashArquivo) {
    this(ident);
    // The text is decoded as standard Base64.
    this._digestArquivo = Base64Utils.base64Decode(hashArquivo);
  }  
  
  //--------------------------------------------------------------------------
  
	/**
	 * Verifica se o digest dos dados do arquivo corresponde ao informado para este objeto.
	 * 
	 * @param digestDadosArquivo digest dos dados do arquivo a verificar.
	 * @return {@code true} se a validação ocorreu com sucesso ou ainda se o código de hash  
	 * informado para este objeto é nulo.
	 */
  public boolean validaIntegridadeArquivo(final byte[] digestDadosArquivo) {
    boolean ok = true;
    // A null input always throws, even when this object has no digest to compare.
    if (digestDadosArquivo == null) {
      throw new IllegalArgumentException(
        "O digest do arquivo não pode ser nulo.");
    }
    // With no expected digest, every file passes.
    if (this._digestArquivo == null) {
      return ok;
    }

    // Lengths must match before any byte is compared. An empty expected digest matches only an
    // empty input.
    ok = this._digestArquivo.length == digestDadosArquivo.length;
    if (!ok) {
      return ok;
    }
    for (int i = 0; i < this._digestArquivo.length; i++) {
      ok =  digestDadosArquivo[i] == this._digestArquivo[i];
      if (!ok) {
        break;
      }
    }
    return ok;
  }
  
  //--------------------------------------------------------------------------
  
  /**
   * @return the _identificadorArquivo.
   */
  public IdentificadorArquivo getIdentificadorArquivo() {
    return _identificadorArquivo;
  }
  
  //--------------------------------------------------------------------------
  
  /**
   * @return the _digestArquivo.
   */
  public byte[] getDigestArquivo() {
    return _digestArquivo;
  }
  
  //------------------------------------------------------------------------
  
  /**
   * Retorna o digest do arquivo codificado em Base64 padrão, caso o digest 
   * seja nulo este método retorna nulo.
   * @return caso exista o digest do objeto é retornado na codificação padrão
   *   Base64. Caso não exista o código de digest do arquivo este método 
   *   retornará null.
   */
  public String getDigestArquivoCodificado() {
    String encode = null;
    if (this._digestArquivo != null) {
      encode = Base64Utils.base64Encode(this._digestArquivo);
    }
    return encode;
  }
  
  /**
   * Verifica se o código de digest deste arquivo não é nulo e o seu tamanho 
   * não é zero.
   * 
   * @return true caso exista o hash válido do arquivo em relação ao tamanho 
   *   e null.
   */
  public boolean hasValidDigest() {
    // Here an empty array counts as no digest, while validaIntegridadeArquivo still compares an
    // empty one.
    return this._digestArquivo != null && this._digestArquivo.length > 0;
  }
}
