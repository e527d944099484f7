/*
 * Supplies date display hints for a publications view row used by the legislative remittance.
 * Every key in the table is either a _FMT_FORMAT key set to a day/month/four-digit-year pattern or
 * a _FMT_FORMATTER key naming the framework's default date formatter, so each listed attribute is
 * shown and parsed as a plain date. No _LABEL keys appear, so this bundle sets no captions.
 * getContents merges the table with the parent bundle's contents when the framework asks for the
 * hints.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class TabelaDePublicacoesDaRemessaLegislativoViewRowImplMsgBundle extends JboResourceBundle {

    /**
     * Entries come in pairs per attribute, one naming the pattern and one naming the formatter
     * class; an attribute listed with only one of the two would get a pattern without the matching
     * formatter or the other way round. Order within the table has no effect on lookup, since each
     * value is found by its key. The attribute part of each key must match the view row attribute
     * name exactly, case included, or the hint is never found.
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
        {"Primeiroqinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
        {"Primeirosinte_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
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
     * Overrides the plain bundle contents so that the inherited entries are added to this class's
     * table rather than replaced by it.
     */
    @Override
    public Object[][] getContents() {
        // Passes the local table first and the parent's contents second, and returns the merged
        // array to the framework, which then resolves keys against both sets.
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
