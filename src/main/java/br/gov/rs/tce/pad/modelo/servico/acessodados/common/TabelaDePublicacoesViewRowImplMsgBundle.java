/*
 * Supplies date display hints for a publications view row. The table holds only _FMT_FORMAT keys
 * set to a day/month/four-digit-year pattern and _FMT_FORMATTER keys naming the framework's
 * default date formatter, with no captions. It uses the same date pattern and formatter class as
 * TabelaDePublicacoesDaRemessaLegislativoViewRowImplMsgBundle, but each class keeps its own table,
 * so a change to one does not reach the other. getContents hands the merged hints to the
 * framework.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class TabelaDePublicacoesViewRowImplMsgBundle extends JboResourceBundle {

    /**
     * Each attribute needs both its pattern entry and its formatter entry for consistent date
     * display and parsing. Lookup is by key, so reordering rows changes nothing, but the attribute
     * part of a key must match the row attribute name exactly, including case.
     */
    static final Object[][] sMessageStrings =
    {
        {"Terceirobmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Terceirobinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Sextobinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundosinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeiroqjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeirosmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Sextobmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Quintobjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Terceirobmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Sextobmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeirobinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeiroqmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Terceiroqmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundosinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Quartobjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Quartobmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundoqmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundoqjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Quintobinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundosmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Terceirobjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Terceirobjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeiroqjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeiroqinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeirosinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundobinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeirobinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundoqinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundobmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeirosmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Quartobmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundobjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeirobmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Quartobjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Terceirobinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Sextobjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeirobjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Terceiroqinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeirobmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Quintobjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundosjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Terceiroqmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundoqmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Quintobmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundoqinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundobmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Terceiroqjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundobinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundoqjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeirosjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Quartobinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Segundosjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeirobjorn_FMT_FORMAT", "dd/MM/yyyy"},
        {"Quartobinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundobjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeiroqmura_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeirosinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeiroqinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Segundosmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Primeirosjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Sextobjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Terceiroqinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Sextobinte_FMT_FORMAT", "dd/MM/yyyy"},
        {"Quintobmura_FMT_FORMAT", "dd/MM/yyyy"},
        {"Terceiroqjorn_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Quintobinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"}
    }
    ;

    /**
     * Overrides the default contents so the parent's entries are kept alongside this table instead
     * of being hidden by it.
     */
    @Override
    public Object[][] getContents() {
        // Local table first, inherited contents second; the merged array is what the framework
        // searches when it resolves a hint key.
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
