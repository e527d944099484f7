/*
 * Supplies captions for the administrator and substitute attributes and a day/month/year pattern
 * with a date formatter class for the start and end dates, exposed through getContents.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class SubstituicoesViewRowImplMsgBundle extends JboResourceBundle {

    static final Object[][] sMessageStrings =
    {
        {"DtFim_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"DtInicio_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"DtInicio_FMT_FORMAT", "dd/MM/yyyy"},
        {"Cpf_LABEL", "Administrador"},
        {"NomeAdministrador_LABEL", "Administrador"},
        {"NomeSubstituto_LABEL", "Substituto"},
        {"DtInicio_LABEL", "In\u00edcio da Substitui\u00e7\u00e3o"},
        {"DtFim_FMT_FORMAT", "dd/MM/yyyy"},
        {"DtFim_LABEL", "Fim da Substitui\u00e7\u00e3o"},
        {"CpfSubstituto_LABEL", "Substituto"}
    }
    ;

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
