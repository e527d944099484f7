/*
 * JAXB response wrapper for receberComplementar that carries the operation's Response as its
 * single recepcao element.
 */
package br.gov.rs.tce.pcdi.ws.soap.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberComplementarResponse", propOrder = {
    "recepcao"
})
public class ReceberComplementarResponse {

    protected Response recepcao;


    public Response getRecepcao() {
        return recepcao;
    }

    public void setRecepcao(Response value) {
        this.recepcao = value;
    }

}
