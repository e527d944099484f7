/*
 * Field-bound JAXB request type buscarResponsaveisComplementares carrying an organ code plus
 * period start and end, marshalled in propOrder order through plain getters and setters.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarResponsaveisComplementares", propOrder = {
    "codigoOrgao",
    "periodoInicio",
    "periodoFim"
})
public class BuscarResponsaveisComplementares {

    protected Long codigoOrgao;
    // Held as raw strings; no format, emptiness or start-before-end check is made by this class.
    protected String periodoInicio;
    protected String periodoFim;

    public Long getCodigoOrgao() {
        return codigoOrgao;
    }

    public void setCodigoOrgao(Long value) {
        this.codigoOrgao = value;
    }

    public String getPeriodoInicio() {
        return periodoInicio;
    }

    public void setPeriodoInicio(String value) {
        this.periodoInicio = value;
    }

    public String getPeriodoFim() {
        return periodoFim;
    }

    public void setPeriodoFim(String value) {
        this.periodoFim = value;
    }

}
