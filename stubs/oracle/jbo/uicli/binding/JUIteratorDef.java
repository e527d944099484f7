/*
 * Stand-in for the absent Swing binding framework: the definition of an iterator binding, from
 * the properties "id", "Binds" ("<data control>.<view object instance or bean property>") and
 * "RangeSize" (kept; the iterator always sees every row).
 */
package oracle.jbo.uicli.binding;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.JboException;

public class JUIteratorDef {
    private String subType;
    private String defClassName;
    private Map propriedades = new HashMap();

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setDefClassName(String defClassName) {
        this.defClassName = defClassName;
    }

    public void init(Map props) {
        propriedades = new HashMap(props);
    }

    public DCIteratorBinding createIterBinding(BindingContext ctx, DCBindingContainer bc) {
        String binds = (String)propriedades.get("Binds");
        int ponto = binds == null ? -1 : binds.indexOf('.');
        if (ponto < 0) {
            throw new JboException("Iterador sem data control em Binds: " + binds);
        }
        DCDataControl dc = ctx.findDataControl(binds.substring(0, ponto));
        if (dc == null) {
            throw new JboException("Data control não encontrado: " + binds.substring(0, ponto));
        }
        JUIteratorBinding iter = new JUIteratorBinding(dc, (String)propriedades.get("id"), binds.substring(ponto + 1));
        iter.setBindingContainer(bc);
        return iter;
    }
}
