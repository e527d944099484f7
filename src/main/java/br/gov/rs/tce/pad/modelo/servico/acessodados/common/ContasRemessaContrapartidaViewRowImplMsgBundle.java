package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * A resource bundle supplying labels and number formats for three value attributes and one code
 * attribute. getContents merges this table with the inherited bundle contents.
 */
public class ContasRemessaContrapartidaViewRowImplMsgBundle extends JboResourceBundle {
  public ContasRemessaContrapartidaViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * In DecimalFormat pattern syntax, the part before ';' formats positive numbers and the part
   * after formats negatives; both group thousands and keep two decimals, so 1234.5 shows as
   * 1,234.50 and -7 as -7.00, with separators following the locale.
   */
  static final Object[][] sMessageStrings =
    { { "VlrAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrContabil_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "CdContrapartida_LABEL", "CdConta" },
      { "VlrAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "VlrAjuste_LABEL", "Adição/Exclusão" },
      { "VlrAjustado_LABEL", "Valor Ajustado" },
      { "VlrContabil_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrContabil_LABEL", "Valor Contábil" },
      { "VlrAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" } };
}
