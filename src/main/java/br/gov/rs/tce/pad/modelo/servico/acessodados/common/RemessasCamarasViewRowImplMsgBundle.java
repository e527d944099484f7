/*
 * Provides labels for a chamber remittance row and returns its static table merged with the base
 * bundle's contents through getContents.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

public class RemessasCamarasViewRowImplMsgBundle extends JboResourceBundle {

    public RemessasCamarasViewRowImplMsgBundle() {
    }

    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }

    /**
     * Only LABEL hints appear. CdEntidadeCam and CdEntidade map to the same text, so two
     * attributes share one visible caption.
     */
    static final Object[][] sMessageStrings = {{"CdEntidadeCam_LABEL", "Orgão"},
                                     {"LogradouroCamara_LABEL", "Logradouro"},
                                     {"EmailCamara_LABEL", "Email"},
                                     {"TelefoneCamara_LABEL", "Telefone"},
                                     {"CdEntidade_LABEL", "Orgão"},
                                     {"CrcCamara_LABEL", "CRC Nro"},
                                     {"ComplCamara_LABEL", "Complemento"},
                                     {"ContabilistaCamara_LABEL", "Contabilista"},
                                     {"HomepageCamara_LABEL", "Home Page"},
                                     {"NrCamara_LABEL", "Nro"}};
}
