package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * A resource bundle holding number formats, without labels, for three value attributes.
 * getContents merges this table with the inherited bundle contents.
 */
public class ContasRemessaTotalViewRowImplMsgBundle extends JboResourceBundle {
  public ContasRemessaTotalViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * Every pattern groups thousands and fixes two decimals, with an explicit minus form for
   * negatives; for example, 1000000 shows as 1,000,000.00.
   */
  static final Object[][] sMessageStrings =
    { { "VlrAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrContabil_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrContabil_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "VlrAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "VlrAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" } };
}
