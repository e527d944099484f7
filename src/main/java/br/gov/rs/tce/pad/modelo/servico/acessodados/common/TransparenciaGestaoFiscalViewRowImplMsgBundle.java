/*
 * Gives dtPrimeiro, dtSegundo and dtTerceiro a day/month/year pattern and the default date
 * formatter class, merged with the parent's entries by getContents.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class TransparenciaGestaoFiscalViewRowImplMsgBundle extends JboResourceBundle {

    static final Object[][] sMessageStrings =
    {
        {"dtSegundo_FMT_FORMAT", "dd/MM/yyyy"},
        {"dtTerceiro_FMT_FORMAT", "dd/MM/yyyy"},
        {"dtPrimeiro_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"dtTerceiro_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"dtSegundo_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"dtPrimeiro_FMT_FORMAT", "dd/MM/yyyy"}
    }
    ;

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
