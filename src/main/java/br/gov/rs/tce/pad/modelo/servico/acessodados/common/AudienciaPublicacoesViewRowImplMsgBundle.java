package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * A resource bundle holding date-format hints for four date attributes, one FORMAT and one
 * FORMATTER entry each. getContents merges this table with the inherited bundle contents.
 */
public class AudienciaPublicacoesViewRowImplMsgBundle extends JboResourceBundle {
  public AudienciaPublicacoesViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * Unlike the dd/MM/yyyy bundles, MMM renders the month as an abbreviated name that depends on
   * the locale rather than as two digits. Entry order within the array does not matter.
   */
  static final Object[][] sMessageStrings =
    { { "DTATUALSEGUNDO_FMT_FORMAT", "dd/MMM/yyyy" },
      { "DTANTERIOR_FMT_FORMAT", "dd/MMM/yyyy" },
      { "DTATUALPRIMEIRO_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" },
      { "DTANTERIOR_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" },
      { "DTATUALTERCEIRO_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" },
      { "DTATUALSEGUNDO_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter" },
      { "DTATUALTERCEIRO_FMT_FORMAT", "dd/MMM/yyyy" },
      { "DTATUALPRIMEIRO_FMT_FORMAT", "dd/MMM/yyyy" } };

}
