/*
 * Field-bound JAXB type buscarResponsaveisResponse holding one ResponsaveisWSPojo under the
 * wsresponsaveis element, set and read with no copying.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarResponsaveisResponse", propOrder = {
    "wsresponsaveis"
})
public class BuscarResponsaveisResponse {

    protected ResponsaveisWSPojo wsresponsaveis;

    public ResponsaveisWSPojo getWsresponsaveis() {
        return wsresponsaveis;
    }

    public void setWsresponsaveis(ResponsaveisWSPojo value) {
        this.wsresponsaveis = value;
    }

}
