package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * A resource bundle giving labels and number formats for a justification row. getContents merges
 * this table with the inherited bundle contents.
 */
public class JustificativasViewRowImplMsgBundle extends JboResourceBundle {
  public JustificativasViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * VlModelo uses the grouped two-decimal pattern with an explicit negative form, while
   * PorcentagemRCL uses "##0.00", which has no grouping and keeps two decimals, so 7.5 shows as
   * 7.50. The remaining entries supply labels only, with no format.
   */
  static final Object[][] sMessageStrings =
    { { "VlModelo_LABEL", "Valor do Modelo" },
      { "Texto_LABEL", "Justificativa" },
      { "VlModelo_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "VlModelo_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
      { "PorcentagemRCL_LABEL", "% Sobre RCL" },
      { "NomePlanilha_LABEL", "Nome da Planilha" },
      { "Situacao_LABEL", "Status" },
      { "NivelAlerta_LABEL", "Alerta" },
      { "PorcentagemRCL_FMT_FORMAT", "##0.00" },
      { "PorcentagemRCL_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
      { "TipoPlanilha_LABEL", "Tipo de Planilha" } };
}
