/*
 * JAXB bean for the result of both service operations: a numeric codigo and a text mensagem, bound
 * by field in that order.
 */
package br.gov.rs.tce.pcdi.ws.soap.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "response", propOrder = {
    "codigo",
    "mensagem"
})
public class Response {

    // The code is an Integer, so an absent value stays null instead of becoming zero.
    protected Integer codigo;
    protected String mensagem;


    public Integer getCodigo() {
        return codigo;
    }


    public void setCodigo(Integer value) {
        this.codigo = value;
    }


    public String getMensagem() {
        return mensagem;
    }


    public void setMensagem(String value) {
        this.mensagem = value;
    }

}
