/*
 * A resource bundle giving display-format hints for one date attribute; getContents merges this
 * table with the entries inherited from JboResourceBundle.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class ArquivosComplementaresViewRowImplMsgBundle extends JboResourceBundle {
  public ArquivosComplementaresViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * Keys are the attribute name plus a _FMT_FORMAT or _FMT_FORMATTER suffix; the pattern gives a
   * two-digit day, two-digit month and four-digit year, separated by slashes.
   */
  static final Object[][] sMessageStrings =
    { { "DtSolicitacao_FMT_FORMAT", "dd/MM/yyyy" },
      { "DtSolicitacao_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" } };
}
