/*
 * Stand-in for the absent Swing binding framework: the binding container of a Swing form. It
 * reports its errors to the handler installed with JUMetaObjectManager.setErrorHandler.
 */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

public class JUFormBinding extends oracle.adf.model.binding.DCBindingContainer {

    /**
     * The iterator binding of that name; when the form has none, one is made over the view object
     * instance voInstanceName of the form's data control.
     */
    public JUIteratorBinding getRowIterBinding(String voInstanceName, String voIterName, String iterBindingName) {
        String nome = iterBindingName != null ? iterBindingName : voInstanceName;
        DCIteratorBinding iter = findIteratorBinding(nome);
        if (iter == null) {
            DCDataControl dc = getDataControl();
            if (dc == null) {
                throw new JboException("Formulário " + getName() + " sem data control para " + voInstanceName);
            }
            iter = new JUIteratorBinding(dc, nome, voInstanceName);
            addIteratorBinding(nome, iter);
        }
        return (JUIteratorBinding)iter;
    }

    /** The view objects that the form's iterators run over. */
    public ViewObject[] getOrderedVOUsageList() {
        List<ViewObject> vos = new ArrayList<ViewObject>();
        for (DCIteratorBinding it : getIteratorBindings()) {
            ViewObject vo = it.getViewObject();
            if (vo != null && !vos.contains(vo)) {
                vos.add(vo);
            }
        }
        return vos.toArray(new ViewObject[vos.size()]);
    }
}
