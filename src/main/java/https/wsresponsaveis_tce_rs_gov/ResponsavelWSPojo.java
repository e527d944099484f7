package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Pojo referente ao responsavel de uma determinada entidade
 *
 *
 * <p>Classe Java de responsavelWSPojo complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="responsavelWSPojo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="cargo" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cd_pessoa" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="cpf" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="data_ato" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="email" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="fim_mandato" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="inicio_mandato" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nome" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rg" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="telefone" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="tipo_ato" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="vinculo" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "responsavelWSPojo")
public class ResponsavelWSPojo {

    /**
     * Every property of this type is an attribute, so there is no propOrder. Attribute order on
     * the wire is not significant in XML.
     */
    @XmlAttribute(name = "cargo")
    protected String cargo;
    /**
     * The Java field cdPessoa maps to the XML attribute "cd_pessoa". Only the name in this
     * annotation has to match the schema; the field name can change freely.
     */
    @XmlAttribute(name = "cd_pessoa")
    protected Long cdPessoa;
    /**
     * A wrapper Long lets an absent attribute stay null. Code that unboxes it into a long will
     * throw NullPointerException when the attribute is missing.
     */
    @XmlAttribute(name = "cpf")
    protected Long cpf;
    /**
     * This date is kept as a plain string, with no parsing or validation in this class.
     */
    @XmlAttribute(name = "data_ato")
    protected String dataAto;
    @XmlAttribute(name = "email")
    protected String email;
    /**
     * The start and end of the mandate are independent strings. Nothing here checks that the start
     * comes before the end, or that either one is present.
     */
    @XmlAttribute(name = "fim_mandato")
    protected String fimMandato;
    @XmlAttribute(name = "inicio_mandato")
    protected String inicioMandato;
    @XmlAttribute(name = "nome")
    protected String nome;
    /**
     * This is also a nullable Long. Any leading zeros in the source text are lost once the value
     * is held as a number.
     */
    @XmlAttribute(name = "rg")
    protected Long rg;
    /**
     * The phone number is a free-form string with no format enforced.
     */
    @XmlAttribute(name = "telefone")
    protected String telefone;
    @XmlAttribute(name = "tipo_ato")
    protected String tipoAto;
    /**
     * This is a numeric code held as a nullable Long. Its meaning is not defined in this class.
     */
    @XmlAttribute(name = "vinculo")
    protected Long vinculo;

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
     * Obtém o valor da propriedade email.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEmail() {
        return email;
    }

    /**
     * Define o valor da propriedade email.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Obtém o valor da propriedade fimMandato.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFimMandato() {
        return fimMandato;
    }

    /**
     * Define o valor da propriedade fimMandato.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFimMandato(String value) {
        this.fimMandato = value;
    }

    /**
     * Obtém o valor da propriedade inicioMandato.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInicioMandato() {
        return inicioMandato;
    }

    /**
     * Define o valor da propriedade inicioMandato.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInicioMandato(String value) {
        this.inicioMandato = value;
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
     * Obtém o valor da propriedade telefone.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTelefone() {
        return telefone;
    }

    /**
     * Define o valor da propriedade telefone.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTelefone(String value) {
        this.telefone = value;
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
