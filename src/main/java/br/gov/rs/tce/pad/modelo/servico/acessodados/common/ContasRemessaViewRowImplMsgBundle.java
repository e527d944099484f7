package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * A resource bundle giving labels and number formats for the attributes of an accounts row,
 * covering monetary values, an index value and code fields. getContents merges this table with the
 * inherited bundle contents, and each attribute is looked up by its name plus the _LABEL,
 * _FMT_FORMAT or _FMT_FORMATTER suffix.
 */
public class ContasRemessaViewRowImplMsgBundle extends JboResourceBundle {
  public ContasRemessaViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * Zero placeholders force padding and fixed decimals: with "#000", a CdRecurso of 7 shows as
   * 007; with "00", a CdMes of 3 shows as 03; with "##0.0000", a VlrIndice of 1.5 shows as 1.5000.
   * The monetary attributes use the grouped two-decimal pattern with a separate negative form.
   */
  static final Object[][] sMessageStrings =
    { { "VlrAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrCorrigido_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrAjusteAnt_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "VlrContabilAnt_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "CdRecurso_LABEL", "R.V." },
      { "VlrAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "VlrContabilAnt_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "CdUnidade_LABEL", "U.O." },
      { "VlrAjustado_LABEL", "Valor Ajustado" },
      { "VlrCorrigido_LABEL", "Valor Corrigido" },
      { "VlrCorrigido_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "CdMes_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "CdRecurso_FMT_FORMAT", "#000" },
      { "VlrIndice_FMT_FORMAT", "##0.0000" },
      { "VlrContabil_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "VlrAjusteAnt_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "CdRecurso_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlrAjuste_LABEL", "Adição/Exclusão" },
      { "NomeMes_LABEL", "Mês" },
      { "VlrIndice_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "CdConta_LABEL", "Código" },
      { "VlrIndice_LABEL", "Índice IGP-DI" },
      { "VlrContabil_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "CdMes_LABEL", "Mês" },
      { "VlrContabil_LABEL", "Valor Contábil" },
      { "VlrAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "DsConta_LABEL", "Descrição" },
      { "CdMes_FMT_FORMAT", "00" } };
}
