/*
 * Field-bound JAXB type buscarDadosEntidadeResponse whose only element, wsresponsaveis, carries
 * one EntidadeWSPojo; the getter and setter just read and write that field.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarDadosEntidadeResponse", propOrder = {
    "wsresponsaveis"
})
public class BuscarDadosEntidadeResponse {

    protected EntidadeWSPojo wsresponsaveis;

    public EntidadeWSPojo getWsresponsaveis() {
        return wsresponsaveis;
    }

    public void setWsresponsaveis(EntidadeWSPojo value) {
        this.wsresponsaveis = value;
    }

}
