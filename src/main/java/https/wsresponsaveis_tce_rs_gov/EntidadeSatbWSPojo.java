/*
 * Field-bound JAXB type entidadeSatbWSPojo describing one entity record as twelve child elements
 * in propOrder order, each read and written through a plain getter and setter. Numbers use Integer
 * rather than int, so a missing element unmarshals to null instead of zero; text values, including
 * the CNPJ and the date, are kept as raw strings with no parsing or validation.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes element order on output; a new mapped field must also be listed here, or JAXB
 * rejects the class when the context is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entidadeSatbWSPojo", propOrder = {
    "cdEntidade",
    "tipoSetorGov",
    "cnpj",
    "nome",
    "codMunicipio",
    "rpps",
    "cdEntidadePai",
    "cdSituacaoOrgao",
    "dsSituacaoOrgao",
    "dtSituacaoAtual",
    "nroHabitantes",
    "nomeOrdem"
})
public class EntidadeSatbWSPojo {

    protected Integer cdEntidade;
    protected String tipoSetorGov;
    // Text keeps any leading zeros, unlike the Long cgc in EntidadeWSPojo.
    protected String cnpj;
    protected String nome;
    protected Integer codMunicipio;
    protected Integer rpps;
    protected Integer cdEntidadePai;
    protected Integer cdSituacaoOrgao;
    protected String dsSituacaoOrgao;
    // Held as received; no date format is assumed or checked.
    protected String dtSituacaoAtual;
    // Boxed, so an absent count is null, not 0; unboxing it without a check throws.
    protected Integer nroHabitantes;
    protected String nomeOrdem;

    public Integer getCdEntidade() {
        return cdEntidade;
    }

    public void setCdEntidade(Integer value) {
        this.cdEntidade = value;
    }

    public String getTipoSetorGov() {
        return tipoSetorGov;
    }

    public void setTipoSetorGov(String value) {
        this.tipoSetorGov = value;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String value) {
        this.cnpj = value;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    public Integer getCodMunicipio() {
        return codMunicipio;
    }

    public void setCodMunicipio(Integer value) {
        this.codMunicipio = value;
    }

    public Integer getRpps() {
        return rpps;
    }

    public void setRpps(Integer value) {
        this.rpps = value;
    }

    public Integer getCdEntidadePai() {
        return cdEntidadePai;
    }

    public void setCdEntidadePai(Integer value) {
        this.cdEntidadePai = value;
    }

    public Integer getCdSituacaoOrgao() {
        return cdSituacaoOrgao;
    }

    public void setCdSituacaoOrgao(Integer value) {
        this.cdSituacaoOrgao = value;
    }

    public String getDsSituacaoOrgao() {
        return dsSituacaoOrgao;
    }

    public void setDsSituacaoOrgao(String value) {
        this.dsSituacaoOrgao = value;
    }

    public String getDtSituacaoAtual() {
        return dtSituacaoAtual;
    }

    public void setDtSituacaoAtual(String value) {
        this.dtSituacaoAtual = value;
    }

    public Integer getNroHabitantes() {
        return nroHabitantes;
    }

    public void setNroHabitantes(Integer value) {
        this.nroHabitantes = value;
    }

    public String getNomeOrdem() {
        return nomeOrdem;
    }

    public void setNomeOrdem(String value) {
        this.nomeOrdem = value;
    }

}
