package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Pojo referente ao período de substituição
 *
 *
 * <p>Classe Java de periodoWSPojo complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="periodoWSPojo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="cpf_substituto" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="fim_sub" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="inicio_sub" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "periodoWSPojo")
public class PeriodoWSPojo {

    /**
     * Long rather than long, so a missing attribute is read as null. A primitive would turn a
     * missing attribute into 0, which could not be told apart from a real value.
     */
    @XmlAttribute(name = "cpf_substituto")
    protected Long cpfSubstituto;
    /**
     * The end of the period is kept as a raw string. No date parsing or format check happens here,
     * so callers must handle any format, including empty text.
     */
    @XmlAttribute(name = "fim_sub")
    protected String fimSub;
    /**
     * The XML attribute names use underscores while the Java fields use camelCase. The explicit
     * name keeps the wire form stable if a field is renamed.
     */
    @XmlAttribute(name = "inicio_sub")
    protected String inicioSub;

    /**
     * Obtém o valor da propriedade cpfSubstituto.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getCpfSubstituto() {
        return cpfSubstituto;
    }

    /**
     * Define o valor da propriedade cpfSubstituto.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setCpfSubstituto(Long value) {
        this.cpfSubstituto = value;
    }

    /**
     * Obtém o valor da propriedade fimSub.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFimSub() {
        return fimSub;
    }

    /**
     * Define o valor da propriedade fimSub.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFimSub(String value) {
        this.fimSub = value;
    }

    /**
     * Obtém o valor da propriedade inicioSub.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInicioSub() {
        return inicioSub;
    }

    /**
     * Define o valor da propriedade inicioSub.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInicioSub(String value) {
        this.inicioSub = value;
    }

}
