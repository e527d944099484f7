package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Pojo referente a um responsável atual
 *
 *
 * <p>Classe Java de responsavelAtualWSPojo complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="responsavelAtualWSPojo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="cargo" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cpf" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="nome" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "responsavelAtualWSPojo")
public class ResponsavelAtualWSPojo {

    /**
     * All three values are XML attributes, not child elements. Any one of them may be absent and
     * then reads as null.
     */
    @XmlAttribute(name = "cargo")
    protected String cargo;
    /**
     * Long keeps an absent attribute as null rather than 0. Values beyond the range of long are
     * not valid for xs:long, so unmarshalling them fails.
     */
    @XmlAttribute(name = "cpf")
    protected Long cpf;
    /**
     * This is the same attribute name as in ResponsavelWSPojo, but it belongs to a separate type.
     * The two classes are not related by inheritance.
     */
    @XmlAttribute(name = "nome")
    protected String nome;

    /**
     * Obtém o valor da propriedade cargo.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCargo() {
        return cargo;
    }

    /**
     * Define o valor da propriedade cargo.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCargo(String value) {
        this.cargo = value;
    }

    /**
     * Obtém o valor da propriedade cpf.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getCpf() {
        return cpf;
    }

    /**
     * Define o valor da propriedade cpf.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setCpf(Long value) {
        this.cpf = value;
    }

    /**
     * Obtém o valor da propriedade nome.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNome(String value) {
        this.nome = value;
    }

}
