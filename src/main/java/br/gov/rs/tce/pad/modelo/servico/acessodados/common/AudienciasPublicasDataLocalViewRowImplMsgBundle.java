package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * A resource bundle holding date-format hints for four date attributes in two-digit
 * day/month/four-digit year form. getContents merges this table with the inherited bundle
 * contents.
 */
public class AudienciasPublicasDataLocalViewRowImplMsgBundle extends JboResourceBundle {
  public AudienciasPublicasDataLocalViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * Lookup is by exact string, so each key prefix must be spelled with the attribute name as
   * written, including case and spelling such as dtAualSegundo; a mismatch leaves that attribute
   * without the hint.
   */
  static final Object[][] sMessageStrings =
    { { "dtAtualterceiro_FMT_FORMAT", "dd/MM/yyyy" },
      { "dtAualSegundo_FMT_FORMAT", "dd/MM/yyyy" },
      { "dtAualSegundo_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" },
      { "dtAnterior_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" },
      { "dtAtualPrimeiro_FMT_FORMAT", "dd/MM/yyyy" },
      { "dtAtualPrimeiro_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" },
      { "dtAnterior_FMT_FORMAT", "dd/MM/yyyy" },
      { "dtAtualterceiro_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" } };

}
