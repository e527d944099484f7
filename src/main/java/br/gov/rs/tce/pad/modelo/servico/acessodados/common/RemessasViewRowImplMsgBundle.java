/*
 * Holds labels, a tooltip and date format hints for a remittance row, plus one numerically keyed
 * message. getContents merges this static table with the base bundle's entries so the framework
 * can resolve each key by name.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class RemessasViewRowImplMsgBundle extends JboResourceBundle {

    public RemessasViewRowImplMsgBundle() {
    }

    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }

    /**
     * DtFinalCompl pairs the default date formatter with dd/MM/yyyy, giving a two-digit day and
     * month and a four-digit year. The "2001" key is not an attribute hint but a plain message key
     * whose text tells the user to select an entity. PeriodoInformacoes has both a label and a
     * tooltip with the same text.
     */
    static final Object[][] sMessageStrings = {{"Homepage_LABEL", "Home Page"},
                                     {"Logradouro_LABEL", "Logradouro"},
                                     {"Telefone_LABEL", "Telefone"},
                                     {"DtFinalCompl_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
                                     {"2001", "Voce deve selecionar uma entidade."},
                                     {"Compl_LABEL", "Complemento"},
                                     {"Contabilista_LABEL", "Contabilista"},
                                     {"ResponsavelPad_LABEL", "Resp. pelo preenchimento e execução do PAD"},
                                     {"CargoRespPad_LABEL", "Cargo"},
                                     {"DtFinalCompl_FMT_FORMAT", "dd/MM/yyyy"},
                                     {"PeriodoInformacoes_TOOLTIP", "Período Informações"},
                                     {"Email_LABEL", "E-mail"},
                                     {"Nr_LABEL", "Nro"},
                                     {"Crc_LABEL", "CRC Nro"},
                                     {"CdEntidade_LABEL", "Orgão"},
                                     {"NomeRepresentante_LABEL", "Prefeito Municipal"},
                                     {"PeriodoInformacoes_LABEL", "Período Informações"},
                                     {"AnoExercicio_LABEL", "Ano do Exercício"}};
}
