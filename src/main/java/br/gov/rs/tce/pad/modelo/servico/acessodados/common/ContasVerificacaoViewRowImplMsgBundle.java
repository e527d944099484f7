package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * A resource bundle supplying a number formatter and a fixed-width pattern for fifteen account
 * attributes, Conta800 through Conta870 in steps of five, with one FORMAT and one FORMATTER entry
 * each. getContents merges this table with the inherited bundle contents. All fifteen attributes
 * share the same pattern, so changing the width means editing every FORMAT entry.
 */
public class ContasVerificacaoViewRowImplMsgBundle extends JboResourceBundle {
  public ContasVerificacaoViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * Each pattern has twenty zero placeholders, so a number is left-padded with zeros to twenty
   * digits; for example, 123 becomes 00000000000000000123, while a value with more than twenty
   * integer digits is still shown in full. Adding an account attribute needs both a _FMT_FORMAT
   * and a _FMT_FORMATTER key spelled exactly like the attribute name.
   */
  static final Object[][] sMessageStrings =
    { { "Conta845_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta835_FMT_FORMAT", "00000000000000000000" },
      { "Conta855_FMT_FORMAT", "00000000000000000000" },
      { "Conta855_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta825_FMT_FORMAT", "00000000000000000000" },
      { "Conta865_FMT_FORMAT", "00000000000000000000" },
      { "Conta805_FMT_FORMAT", "00000000000000000000" },
      { "Conta810_FMT_FORMAT", "00000000000000000000" },
      { "Conta865_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta850_FMT_FORMAT", "00000000000000000000" },
      { "Conta860_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta820_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta830_FMT_FORMAT", "00000000000000000000" },
      { "Conta800_FMT_FORMAT", "00000000000000000000" },
      { "Conta800_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta810_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta820_FMT_FORMAT", "00000000000000000000" },
      { "Conta835_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta830_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta815_FMT_FORMAT", "00000000000000000000" },
      { "Conta870_FMT_FORMAT", "00000000000000000000" },
      { "Conta870_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta825_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta845_FMT_FORMAT", "00000000000000000000" },
      { "Conta840_FMT_FORMAT", "00000000000000000000" },
      { "Conta815_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta840_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta850_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta805_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "Conta860_FMT_FORMAT", "00000000000000000000" } };
}
