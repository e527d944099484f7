/*
 * Field-bound JAXB request type buscarDadosEntidade with one optional organ code element; a null
 * code leaves that element out when marshalled.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarDadosEntidade", propOrder = {
    "codigoOrgao"
})
public class BuscarDadosEntidade {

    protected Long codigoOrgao;

    public Long getCodigoOrgao() {
        return codigoOrgao;
    }

    public void setCodigoOrgao(Long value) {
        this.codigoOrgao = value;
    }

}
