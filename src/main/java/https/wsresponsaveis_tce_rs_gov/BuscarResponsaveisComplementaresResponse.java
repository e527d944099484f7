/*
 * Field-bound JAXB type buscarResponsaveisComplementaresResponse holding one ResponsaveisWSPojo
 * under wsresponsaveis, read and written directly through its getter and setter.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarResponsaveisComplementaresResponse", propOrder = {
    "wsresponsaveis"
})
public class BuscarResponsaveisComplementaresResponse {

    protected ResponsaveisWSPojo wsresponsaveis;

    public ResponsaveisWSPojo getWsresponsaveis() {
        return wsresponsaveis;
    }

    public void setWsresponsaveis(ResponsaveisWSPojo value) {
        this.wsresponsaveis = value;
    }

}
