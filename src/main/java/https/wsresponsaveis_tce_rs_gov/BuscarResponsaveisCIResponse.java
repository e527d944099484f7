/*
 * Field-bound JAXB type buscarResponsaveisCIResponse wrapping one ResponsaveisWSPojo in its
 * wsresponsaveis element; null simply leaves that element out.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarResponsaveisCIResponse", propOrder = {
    "wsresponsaveis"
})
public class BuscarResponsaveisCIResponse {

    protected ResponsaveisWSPojo wsresponsaveis;

    public ResponsaveisWSPojo getWsresponsaveis() {
        return wsresponsaveis;
    }

    public void setWsresponsaveis(ResponsaveisWSPojo value) {
        this.wsresponsaveis = value;
    }

}
