/*
 * Stand-in for the absent Swing binding framework: the definition of a table binding, from the
 * properties "id", "IterBinding" (an iterator of the container) and "AttrNames" (String[]).
 */
package oracle.jbo.uicli.jui;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;

import oracle.jbo.JboException;

public class JUTableDef {
    private String subType;
    private Map propriedades = new HashMap();

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void init(Map props) {
        propriedades = new HashMap(props);
    }

    /** Makes the table binding and adds it to the container under the definition's id. */
    public DCControlBinding createControlBinding(DCBindingContainer bc) {
        String iterador = (String)propriedades.get("IterBinding");
        if (bc.findIteratorBinding(iterador) == null) {
            throw new JboException("Iterador " + iterador + " não encontrado em " + bc.getName());
        }
        JUTableBinding tabela =
            new JUTableBinding(null, bc.findIteratorBinding(iterador), (String[])propriedades.get("AttrNames"));
        bc.addControlBinding((String)propriedades.get("id"), tabela);
        return tabela;
    }
}
