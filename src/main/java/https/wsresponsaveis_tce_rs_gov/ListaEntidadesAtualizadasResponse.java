/*
 * JAXB reply type listaEntidadesAtualizadasResponse holding a repeated entidades element, each
 * entry an EntidadeSatbWSPojo.
 */
package https.wsresponsaveis_tce_rs_gov;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listaEntidadesAtualizadasResponse", propOrder = {
    "entidades"
})
public class ListaEntidadesAtualizadasResponse {

    protected List<EntidadeSatbWSPojo> entidades;

    // Creates the list on first call, so it is never null; with no setter, callers fill the
    // returned live list.
    public List<EntidadeSatbWSPojo> getEntidades() {
        if (entidades == null) {
            entidades = new ArrayList<EntidadeSatbWSPojo>();
        }
        return entidades;
    }

}
