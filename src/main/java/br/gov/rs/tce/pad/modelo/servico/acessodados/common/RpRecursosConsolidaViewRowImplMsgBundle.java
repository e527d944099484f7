/*
 * Provides column hints for consolidated rows of amounts per resource source: number formatters
 * and two-decimal patterns for each amount attribute, and labels that split column titles over two
 * centred lines. getContents merges the static table with the base bundle's entries, and the
 * framework then resolves keys formed from attribute name and hint kind. The table holds the same
 * entries as RpRecursosViewRowImplMsgBundle, so a change to captions or patterns in one is not
 * picked up by the other.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Through JboResourceBundle it is a ListResourceBundle subclass, located by class name and queried
 * through the standard ResourceBundle calls.
 */
public class RpRecursosConsolidaViewRowImplMsgBundle extends JboResourceBundle {

    /**
     * The empty public constructor lets ResourceBundle.getBundle instantiate the bundle
     * reflectively.
     */
    public RpRecursosConsolidaViewRowImplMsgBundle() {
    }

    /**
     * Overrides getContents so that key lookups see this table combined with whatever the
     * superclass contributes.
     */
    public Object[][] getContents() {
        // The static table comes first in the call and the superclass contents second.
        return super.getMergedArray(sMessageStrings, super.getContents());
    }

    /**
     * Every FMT_FORMAT value except CdRecurso's "#000" is the same two-part pattern. Read as
     * DecimalFormat, -1234.5 renders as -1,234.50 and 0.4 as 0.40 in an English locale, because
     * the 0 before the point keeps a leading zero. "#000" turns 5 into 005. Most labels start with
     * an html tag, which Swing components render as HTML, so the br tag breaks a header into two
     * centred lines. The unadjusted amounts, the Ajuste amounts, DispFinanceira and
     * DiferencaVlrContabil have format hints but no label key here.
     */
    static final Object[][] sMessageStrings = {{"VlrNprocAnterior_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrProcAtual_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"DisponibilidadeAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrNprocAtualAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrProcAnteriorAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"DispFinanceiraAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrNprocAnteriorAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrNprocAtualAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"CdRecurso_LABEL", "<HTML><CENTER>Fonte<BR>Rec.</CENTER></HTML>"},
                                     {"DisponibilidadeAjustado_LABEL", "<HTML><CENTER>Disponibilidade<BR>Financeira</CENTER></HTML>"},
                                     {"DisponibilidadeAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrProcAtualAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrNprocAnteriorAjustado_LABEL", "<html><center>Não Proc.<br>Ex. Anterior</center></html>"},
                                     {"VlrNprocAtualAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrNprocAtualAjustado_LABEL", "<html><center>Não Proc.<br>Ex. Atual</center></html>"},
                                     {"VlrProcAtualAjustado_LABEL", "<html><center>Processados<br>Ex. Atual</center></html>"},
                                     {"VlrNprocAnteriorAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrNprocAnterior_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrNprocAtual_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"CdRecurso_FMT_FORMAT", "#000"},
                                     {"DiferencaVlrContabil_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"DispFinanceira_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrProcAnteriorAjustado_LABEL", "<html><center>Processados<br>Ex. Anterior</center></html>"},
                                     {"VlrProcAnteriorAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"DispFinanceiraAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrProcAnterior_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrProcAtualAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrProcAnterior_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"CdRecurso_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrProcAnteriorAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrProcAtualAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"DiferencaVlrAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"DiferencaVlrAjustado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrProcAtual_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrNprocAtualAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrNprocAtual_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"DiferencaVlrAjustado_LABEL", "Diferença"},
                                     {"VlrNprocAnteriorAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrProcAnteriorAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"DiferencaVlrContabil_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"DispFinanceira_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrProcAtualAjustado_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrNprocAnteriorAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrDemaisObrFinanceiras_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"VlrDemaisObrFinanceiras_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"VlrDemaisObrFinanceiras_LABEL", "<html><center>Demais Obr.<br>Financeiras</center></html>"}};
}
