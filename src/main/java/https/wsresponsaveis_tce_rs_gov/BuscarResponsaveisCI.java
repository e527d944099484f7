/*
 * Field-bound JAXB request type buscarResponsaveisCI with the same three elements as
 * BuscarResponsaveis: organ code, period start and period end, written in propOrder order.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarResponsaveisCI", propOrder = {
    "codigoOrgao",
    "periodoInicio",
    "periodoFim"
})
public class BuscarResponsaveisCI {

    protected Long codigoOrgao;
    // Both bounds stay strings; neither a date format nor start-before-end ordering is enforced
    // here.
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
