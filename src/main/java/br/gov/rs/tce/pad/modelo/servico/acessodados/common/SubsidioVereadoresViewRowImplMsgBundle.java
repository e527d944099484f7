/*
 * Supplies display hints for a subsidy view row: captions for NomeMes and each Valor attribute,
 * and a number pattern plus formatter class for every Valor attribute. The framework reads them
 * through getContents.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class SubsidioVereadoresViewRowImplMsgBundle extends JboResourceBundle {

    /**
     * Each row pairs a key of attribute name plus hint suffix with its value; the attribute part
     * must match the row attribute exactly, since bundle keys are case-sensitive.
     */
    static final Object[][] sMessageStrings =
    {
        {"ValorSubsidioVereadores_LABEL", "Subs\u00eddio"},
        {"ValorSubsidioVereadores_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
        {"ValorRepresentacaoPresidente_LABEL", "Verba de Repres."},
        {"ValorSubsidioPresidente_LABEL", "Subs\u00eddio"},
        {"NomeMes_LABEL", "M\u00eas"},
        {"ValorSubsidioPresidente_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
        {"ValorSubsidioVereadores_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
        {"Valor13Vereadores_LABEL", "13\u00ba Sal\u00e1rio"},
        {"Valor13Vereadores_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
        {"ValorRepresentacaoPresidente_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
        {"ValorSubsidioPresidente_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
        {"ValorRepresentacaoPresidente_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
        {"Valor13Vereadores_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
        {"Valor13Presidente_LABEL", "13\u00ba Sal\u00e1rio"},
        {"Valor13Presidente_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
        {"Valor13Presidente_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"}
    }
    ;

    @Override
    public Object[][] getContents() {
        // Merges this table with the parent bundle's entries so lookups see both.
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
