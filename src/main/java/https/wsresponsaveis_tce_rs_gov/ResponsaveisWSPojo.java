package https.wsresponsaveis_tce_rs_gov;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Pojo referente a resposta do método buscarResponsaveis
 *
 *
 * <p>Classe Java de responsaveisWSPojo complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="responsaveisWSPojo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mensagens" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="mensagem" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="responsavel" type="{https://wsresponsaveis.tce.rs.gov.br}responsavelWSPojo" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="substituto" type="{https://wsresponsaveis.tce.rs.gov.br}substitutoWSPojo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "responsaveisWSPojo", propOrder = {
        "mensagens",
        "responsavel",
        "substituto"
})
public class ResponsaveisWSPojo {

    // With FIELD access and no @XmlElement name, the field name itself becomes the element name.
    // Renaming this field changes the XML it reads and writes. The schema gives it minOccurs 0, so
    // it is null when absent.
    protected ResponsaveisWSPojo.Mensagens mensagens;
    // The element order on the wire follows propOrder: mensagens, then responsavel, then
    // substituto. Every name listed in propOrder must match a field name exactly, or the context
    // fails to build.
    protected List<ResponsavelWSPojo> responsavel;
    // A list that is null and a list that is empty both marshal to zero elements. After
    // unmarshalling, a missing element may leave this field null until the getter creates the
    // list.
    protected List<SubstitutoWSPojo> substituto;

    /**
     * Obtém o valor da propriedade mensagens.
     *
     * @return possible object is
     * {@link ResponsaveisWSPojo.Mensagens }
     */
    public ResponsaveisWSPojo.Mensagens getMensagens() {
        return mensagens;
    }

    /**
     * Define o valor da propriedade mensagens.
     *
     * @param value allowed object is
     *              {@link ResponsaveisWSPojo.Mensagens }
     */
    public void setMensagens(ResponsaveisWSPojo.Mensagens value) {
        this.mensagens = value;
    }

    /**
     * Gets the value of the responsavel property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the responsavel property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResponsavel().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResponsavelWSPojo }
     */
    public List<ResponsavelWSPojo> getResponsavel() {
        // The list is created lazily, so this getter never returns null. Callers can iterate over
        // it or add to it without a null check.
        if (responsavel == null) {
            responsavel = new ArrayList<ResponsavelWSPojo>();
        }
        // This returns the live list, not a copy. Changes made through it change this object, and
        // there is no setter to replace the list.
        return this.responsavel;
    }

    /**
     * Gets the value of the substituto property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the substituto property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubstituto().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SubstitutoWSPojo }
     */
    public List<SubstitutoWSPojo> getSubstituto() {
        // The same lazy creation applies here: the first call allocates an empty ArrayList, and
        // later calls return that same instance.
        if (substituto == null) {
            substituto = new ArrayList<SubstitutoWSPojo>();
        }
        return this.substituto;
    }


    /**
     * <p>Classe Java de anonymous complex type.
     * <p>
     * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="mensagem" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "mensagem"
    })
    public static class Mensagens {

        // The schema requires at least one mensagem whenever mensagens is present. Nothing in this
        // class enforces that, so an empty list marshals as an empty mensagens element.
        protected List<String> mensagem;

        /**
         * Gets the value of the mensagem property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the mensagem property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getMensagem().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         */
        public List<String> getMensagem() {
            // Lazy creation means this getter never returns null, even when the object was built
            // directly rather than unmarshalled.
            if (mensagem == null) {
                mensagem = new ArrayList<String>();
            }
            return this.mensagem;
        }

    }

}
