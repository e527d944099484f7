/*
 * Stand-in for the absent Swing binding framework: the definition of an iterator binding, from
 * the properties "id", "Binds" ("<data control>.<view object instance or bean property>", or
 * "<data control>" alone for the bean of a bean data control) and "RangeSize" (kept; the iterator
 * always sees every row).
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
        if (binds == null) {
            throw new JboException("Iterador sem data control em Binds");
        }
        int ponto = binds.indexOf('.');
        String nomeDataControl = ponto < 0 ? binds : binds.substring(0, ponto);
        DCDataControl dc = ctx.findDataControl(nomeDataControl);
        if (dc == null) {
            throw new JboException("Data control não encontrado: " + nomeDataControl);
        }
        JUIteratorBinding iter = new JUIteratorBinding(dc, (String)propriedades.get("id"),
                                                       ponto < 0 ? null : binds.substring(ponto + 1));
        iter.setBindingContainer(bc);
        return iter;
    }
}
