/*
 * Supplies control hints for a responsible-person row: labels with matching tooltips, formatter
 * class names with format patterns for the CPF, CEP and date attributes, and one control type
 * hint. The framework reaches them through getContents, which merges this static table with the
 * base bundle's entries, and then looks up keys built as attribute name, underscore, hint name.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * JboResourceBundle is a ListResourceBundle, so lookups go by key through the standard
 * ResourceBundle machinery and the order of rows in the table does not matter.
 */
public class ResponsaveisViewRowImplMsgBundle extends JboResourceBundle {

    /**
     * The public no-argument constructor lets ResourceBundle.getBundle create the bundle
     * reflectively from its class name.
     */
    public ResponsaveisViewRowImplMsgBundle() {
    }

    /**
     * Called when the bundle loads its entries; key lookups see the merged result, not the static
     * table alone.
     */
    public Object[][] getContents() {
        // The static table is passed first and the superclass contents second.
        return super.getMergedArray(sMessageStrings, super.getContents());
    }

    /**
     * DtAto, DtInicio, DtTermino and DtNascimento each pair the default date formatter with
     * dd/MM/yyyy. Cpf and Cep use the default number formatter with digit patterns; Cpf's eleven
     * '#' placeholders print the number with no grouping separators. DtNascimento also carries a
     * CONTROLTYPE hint, whose value is kept as given. Every labelled attribute has a tooltip with
     * the same text, and no key repeats within the table, so no row here shadows another.
     */
    static final Object[][] sMessageStrings = {{"NmMae_LABEL", "Nome Mãe"},
                                     {"DtAto_LABEL", "Data do Ato"},
                                     {"Cpf_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"DtAto_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
                                     {"DtAto_FMT_FORMAT", "dd/MM/yyyy"},
                                     {"NmPai_TOOLTIP", "Nome Pai"},
                                     {"DtNascimento_TOOLTIP", "Data Nascimento"},
                                     {"Telefone_TOOLTIP", "Telefone"},
                                     {"IdPrefeituraCamara_TOOLTIP", "Prefeitura/Câmara"},
                                     {"CdRemessa_LABEL", "Código Remessa"},
                                     {"CdEntidade_LABEL", "Código Entidade"},
                                     {"DtTermino_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
                                     {"DtNascimento_LABEL", "Data Nascimento"},
                                     {"CdRemessa_TOOLTIP", "Código Remessa"},
                                     {"DtAto_TOOLTIP", "Data do Ato"},
                                     {"Cargo_TOOLTIP", "Cargo"},
                                     {"Cep_LABEL", "CEP"},
                                     {"DtInicio_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
                                     {"DtInicio_FMT_FORMAT", "dd/MM/yyyy"},
                                     {"Cpf_FMT_FORMAT", "###########"},
                                     {"Compl_LABEL", "Complemento"},
                                     {"Nome_LABEL", "Nome"},
                                     {"Cep_FMT_FORMAT", "#####-###"},
                                     {"Logradouro_TOOLTIP", "Logradouro"},
                                     {"DtNascimento_FMT_FORMAT", "dd/MM/yyyy"},
                                     {"Email_TOOLTIP", "E-mail"},
                                     {"Bairro_LABEL", "Bairro"},
                                     {"Cep_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter"},
                                     {"CodMunicipio_LABEL", "Código Município"},
                                     {"EstadoCivil_TOOLTIP", "Estado Civil"},
                                     {"Bairro_TOOLTIP", "Bairro"},
                                     {"Rg_TOOLTIP", "RG"},
                                     {"IdPrefeituraCamara_LABEL", "Prefeitura/Câmara"},
                                     {"Telefone_LABEL", "Telefone"},
                                     {"Cpf_TOOLTIP", "CPF"},
                                     {"NmPai_LABEL", "Nome Pai"},
                                     {"Cpf_LABEL", "CPF"},
                                     {"DtTermino_TOOLTIP", "Data Término"},
                                     {"Nr_TOOLTIP", "Número"},
                                     {"TpAto_LABEL", "Tipo Ato"},
                                     {"DtTermino_FMT_FORMAT", "dd/MM/yyyy"},
                                     {"Email_LABEL", "E-mail"},
                                     {"Nacionalidade_TOOLTIP", "Nacionalidade"},
                                     {"CdEntidade_TOOLTIP", "Código Entidade"},
                                     {"Rg_LABEL", "RG"},
                                     {"Logradouro_LABEL", "Logradouro"},
                                     {"CodMunicipio_TOOLTIP", "Código Município"},
                                     {"Compl_TOOLTIP", "Complemento"},
                                     {"DtNascimento_CONTROLTYPE", "103"},
                                     {"Nome_TOOLTIP", "Nome"},
                                     {"NmMae_TOOLTIP", "Nome Mãe"},
                                     {"DtInicio_TOOLTIP", "Data Início"},
                                     {"TpResponsavel_TOOLTIP", "Tipo Responsável"},
                                     {"DtInicio_LABEL", "Data Início"},
                                     {"TpAto_TOOLTIP", "Tipo Ato"},
                                     {"Nr_LABEL", "Número"},
                                     {"Cep_TOOLTIP", "CEP"},
                                     {"DtTermino_LABEL", "Data Término"},
                                     {"Cargo_LABEL", "Cargo"},
                                     {"Nacionalidade_LABEL", "Nacionalidade"},
                                     {"TpResponsavel_LABEL", "Tipo Responsável"},
                                     {"DtNascimento_FMT_FORMATTER", "oracle.jbo.format.DefaultDateFormatter"},
                                     {"EstadoCivil_LABEL", "Estado Civil"}};
}
