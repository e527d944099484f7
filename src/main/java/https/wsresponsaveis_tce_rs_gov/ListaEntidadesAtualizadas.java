/*
 * Field-bound JAXB request type listaEntidadesAtualizadas with one Integer, nrAnos; being boxed,
 * it can be null, which leaves the element out when marshalled.
 */
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listaEntidadesAtualizadas", propOrder = {
    "nrAnos"
})
public class ListaEntidadesAtualizadas {

    protected Integer nrAnos;

    public Integer getNrAnos() {
        return nrAnos;
    }

    public void setNrAnos(Integer value) {
        this.nrAnos = value;
    }

}
