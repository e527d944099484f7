/*
 * Field-bound JAXB type entidadeWSPojo for one entity's details: a numeric identifier, name,
 * address, contact values, the responsavel values and a nested list of ContadorWSPojo entries.
 * Elements are written in propOrder order, and three fields map to underscore element names
 * through @XmlElement. The contadores element wraps zero or more contador entries, reached through
 * the nested Contadores class, whose getter builds the list on demand.
 */
package https.wsresponsaveis_tce_rs_gov;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entidadeWSPojo", propOrder = {
    "cgc",
    "nome",
    "municipio",
    "logradouro",
    "numero",
    "complemento",
    "telefone",
    "homepage",
    "email",
    "escolhidoPre",
    "responsavel",
    "responsavelFinanceiro",
    "responsavelCi",
    "contadores"
})
public class EntidadeWSPojo {

    // A Long, unlike the String cnpj in EntidadeSatbWSPojo, so leading zeros are lost;
    // ValidaCNPJ.validaCnpjLong pads back to 14 digits before checking.
    protected Long cgc;
    protected String nome;
    protected String municipio;
    protected String logradouro;
    protected Long numero;
    protected String complemento;
    protected String telefone;
    protected String homepage;
    protected String email;
    // The XML name is escolhido_pre, so renaming this field leaves the wire format unchanged.
    @XmlElement(name = "escolhido_pre")
    protected String escolhidoPre;
    protected ResponsavelAtualWSPojo responsavel;
    // Only a string here, while responsavel above is a structured ResponsavelAtualWSPojo.
    @XmlElement(name = "responsavel_financeiro")
    protected String responsavelFinanceiro;
    @XmlElement(name = "responsavel_ci")
    protected String responsavelCi;
    // Wrapper object; null means the contadores element itself is absent, which differs from an
    // empty list inside it.
    protected EntidadeWSPojo.Contadores contadores;

    public Long getCgc() {
        return cgc;
    }

    public void setCgc(Long value) {
        this.cgc = value;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String value) {
        this.municipio = value;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String value) {
        this.logradouro = value;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long value) {
        this.numero = value;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String value) {
        this.complemento = value;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String value) {
        this.telefone = value;
    }

    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String value) {
        this.homepage = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getEscolhidoPre() {
        return escolhidoPre;
    }

    public void setEscolhidoPre(String value) {
        this.escolhidoPre = value;
    }

    public ResponsavelAtualWSPojo getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(ResponsavelAtualWSPojo value) {
        this.responsavel = value;
    }

    public String getResponsavelFinanceiro() {
        return responsavelFinanceiro;
    }

    public void setResponsavelFinanceiro(String value) {
        this.responsavelFinanceiro = value;
    }

    public String getResponsavelCi() {
        return responsavelCi;
    }

    public void setResponsavelCi(String value) {
        this.responsavelCi = value;
    }

    public EntidadeWSPojo.Contadores getContadores() {
        return contadores;
    }

    public void setContadores(EntidadeWSPojo.Contadores value) {
        this.contadores = value;
    }


    // Anonymous schema type with an empty name, so it is bound only as the inline content of the
    // contadores element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "contador"
    })
    public static class Contadores {

        protected List<ContadorWSPojo> contador;

        // Creates the list on first call, so it never returns null; it hands back the live list,
        // and with no setter, callers add entries to it directly.
        public List<ContadorWSPojo> getContador() {
            if (contador == null) {
                contador = new ArrayList<ContadorWSPojo>();
            }
            return contador;
        }
    }

}
