/*
 * Supplies ADF control hints for the rows of a selection popup as a list resource bundle. The
 * framework calls getContents, which returns the static table merged with the base bundle's
 * entries, and then looks up values by keys built as attribute name, underscore, hint kind.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class PopupSelecaoViewRowImplMsgBundle extends JboResourceBundle {

    public PopupSelecaoViewRowImplMsgBundle() {
    }

    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }

    /**
     * Valor uses a two-part pattern: the part before the semicolon formats positives and the part
     * after formats negatives, so read as a DecimalFormat pattern 1234.5 shows as 1,234.50 in an
     * English locale. CdRecurso's "#000" pads 7 to 007. CdConta's pattern is twenty zero digits,
     * handled by the formatter class named beside it.
     */
    static final Object[][] sMessageStrings = {{"Valor_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"Valor_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00"},
                                     {"Valor_LABEL", "Valor"},
                                     {"Valor_DISPLAYHEIGHT", "80"},
                                     {"Estado_DISPLAYWIDTH", "20"},
                                     {"Estado_LABEL", "Sel."},
                                     {"CdConta_DISPLAYHEIGHT", "60"},
                                     {"CdConta_FMT_FORMATTER", "br.gov.rs.tce.adf.util.BigIntegerFormatter"},
                                     {"CdConta_LABEL", "Código"},
                                     {"CdConta_FMT_FORMAT", "00000000000000000000"},
                                     {"CdRecurso_DISPLAYHEIGHT", "10"},
                                     {"CdRecurso_FMT_FORMATTER", "br.gov.rs.tce.adf.util.BigIntegerFormatter"},
                                     {"CdRecurso_LABEL", "Cód. Recurso"},
                                     {"CdRecurso_FMT_FORMAT", "#000"},
                                     {"CdUnidade_LABEL", "U.O."},
                                     {"CdUnidade_DISPLAYHEIGHT", "20"},
                                     {"DsConta_DISPLAYHEIGHT", "200"},
                                     {"DsConta_LABEL", "Descrição"}};

}
