/*
 * JAXB request wrapper for receberComplementar. It holds the sent file, its remessa info and its
 * declared size, bound by field in the propOrder sequence.
 */
package br.gov.rs.tce.pcdi.ws.soap.webservice;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberComplementar", propOrder = {
    "arquivo",
    "remessaInfo",
    "tamanhoArquivo"
})
public class ReceberComplementar {

    @XmlMimeType("*/*")
    protected DataHandler arquivo;
    protected String remessaInfo;
    // The size is a Long, not a long, so it can be absent as null.
    protected Long tamanhoArquivo;

    public DataHandler getArquivo() {
        return arquivo;
    }

    public void setArquivo(DataHandler value) {
        this.arquivo = value;
    }

    public String getRemessaInfo() {
        return remessaInfo;
    }

    public void setRemessaInfo(String value) {
        this.remessaInfo = value;
    }

    public Long getTamanhoArquivo() {
        return tamanhoArquivo;
    }

    public void setTamanhoArquivo(Long value) {
        this.tamanhoArquivo = value;
    }

}
