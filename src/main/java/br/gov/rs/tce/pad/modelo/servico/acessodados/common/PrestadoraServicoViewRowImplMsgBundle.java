/*
 * Gives display labels for the five attributes of a service-provider row, merging its static
 * key/value table with the base bundle's entries whenever getContents is called.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class PrestadoraServicoViewRowImplMsgBundle extends JboResourceBundle {

    public PrestadoraServicoViewRowImplMsgBundle() {
    }

    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }

    /**
     * Only LABEL hints are set here, and each text ends in a colon.
     */
    static final Object[][] sMessageStrings = {{"Cnpj_LABEL", "Cnpj:"},
                                     {"Responsavel_LABEL", "Responsável:"},
                                     {"Telefone_LABEL", "Telefone:"},
                                     {"Email_LABEL", "E-mail:"},
                                     {"Nome_LABEL", "Nome:"}};
}
