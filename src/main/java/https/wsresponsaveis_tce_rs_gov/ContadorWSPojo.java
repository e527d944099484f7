/*
 * JAXB type contadorWSPojo holding two strings, crc and nome, each bound to an attribute of the
 * same element.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contadorWSPojo")
public class ContadorWSPojo {

    /**
     * Marshalled as XML attributes rather than child elements; a null value omits the attribute.
     */
    @XmlAttribute(name = "crc")
    protected String crc;
    @XmlAttribute(name = "nome")
    protected String nome;

    public String getCrc() {
        return crc;
    }

    public void setCrc(String value) {
        this.crc = value;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

}
