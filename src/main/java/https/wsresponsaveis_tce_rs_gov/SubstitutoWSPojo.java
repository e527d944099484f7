package https.wsresponsaveis_tce_rs_gov;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Pojo referente ao substituto de um responsável
 *
 *
 * <p>Classe Java de substitutoWSPojo complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="substitutoWSPojo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="periodo" type="{https://wsresponsaveis.tce.rs.gov.br}periodoWSPojo" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *       &lt;attribute name="cargo" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cd_pessoa" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="cpf" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="data_ato" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nome" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rg" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="tipo_ato" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="vinculo" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "substitutoWSPojo", propOrder = {
        "periodo"
})
public class SubstitutoWSPojo {

    // With nillable set, a null entry in this list marshals as a periodo element with xsi:nil. A
    // nil element read back becomes a null entry, so code iterating the list must allow nulls.
    @XmlElement(nillable = true)
    protected List<PeriodoWSPojo> periodo;
    // The attributes sit on the substituto element itself, while periodo entries are its child
    // elements. Only periodo appears in propOrder, because attributes have no order.
    @XmlAttribute(name = "cargo")
    protected String cargo;
    // The Java field cdPessoa maps to the XML attribute "cd_pessoa", the same wire name as in
    // ResponsavelWSPojo.
    @XmlAttribute(name = "cd_pessoa")
    protected Long cdPessoa;
    // Long stays null when the attribute is absent, so unboxing it needs a null check.
    @XmlAttribute(name = "cpf")
    protected Long cpf;
    // This is a raw string with no date parsing done here.
    @XmlAttribute(name = "data_ato")
    protected String dataAto;
    @XmlAttribute(name = "nome")
    protected String nome;
    // This is a nullable Long, so any leading zeros in the source text do not survive.
    @XmlAttribute(name = "rg")
    protected Long rg;
    @XmlAttribute(name = "tipo_ato")
    protected String tipoAto;
    // This is a numeric code held as a nullable Long, null when the attribute is absent.
    @XmlAttribute(name = "vinculo")
    protected Long vinculo;

    /**
     * Gets the value of the periodo property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the periodo property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPeriodo().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PeriodoWSPojo }
     */
    public List<PeriodoWSPojo> getPeriodo() {
        // The list is created lazily, so this getter never returns null. The list it returns may
        // still contain null elements, because periodo is nillable.
        if (periodo == null) {
            periodo = new ArrayList<PeriodoWSPojo>();
        }
        // This returns the live list, and there is no setter. To add periods, call add on this
        // list.
        return this.periodo;
    }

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
     * Obtém o valor da propriedade cdPessoa.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getCdPessoa() {
        return cdPessoa;
    }

    /**
     * Define o valor da propriedade cdPessoa.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setCdPessoa(Long value) {
        this.cdPessoa = value;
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
     * Obtém o valor da propriedade dataAto.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDataAto() {
        return dataAto;
    }

    /**
     * Define o valor da propriedade dataAto.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDataAto(String value) {
        this.dataAto = value;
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

    /**
     * Obtém o valor da propriedade rg.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getRg() {
        return rg;
    }

    /**
     * Define o valor da propriedade rg.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setRg(Long value) {
        this.rg = value;
    }

    /**
     * Obtém o valor da propriedade tipoAto.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTipoAto() {
        return tipoAto;
    }

    /**
     * Define o valor da propriedade tipoAto.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTipoAto(String value) {
        this.tipoAto = value;
    }

    /**
     * Obtém o valor da propriedade vinculo.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getVinculo() {
        return vinculo;
    }

    /**
     * Define o valor da propriedade vinculo.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setVinculo(Long value) {
        this.vinculo = value;
    }

}
