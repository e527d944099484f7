/*
 * Stand-in for the absent data-binding framework: a binding container (the bindings of one page):
 * its iterator bindings and control bindings by name, the data control its iterators default to,
 * refresh of every control and release of the row sets.
 */
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.BindingContext;

import oracle.jbo.uicli.mom.JUMetaObjectManager;

public class DCBindingContainer {
    private String name;
    private BindingContext bindingContext;
    /** Name of the data control that iterators created without one run over. */
    private String nomeDataControl;
    private final Map<String, DCIteratorBinding> iteradores = new LinkedHashMap<String, DCIteratorBinding>();
    private final Map<String, DCControlBinding> controles = new LinkedHashMap<String, DCControlBinding>();
    /** Every control binding of the container, named or not, in creation order. */
    private final List<DCControlBinding> ligacoes = new ArrayList<DCControlBinding>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BindingContext getBindingContext() {
        return bindingContext;
    }

    public void setBindingContext(BindingContext bindingContext) {
        this.bindingContext = bindingContext;
    }

    public void setNomeDataControl(String nomeDataControl) {
        this.nomeDataControl = nomeDataControl;
    }

    /** The data control of the container: the one named by its definition, else its first iterator's. */
    public DCDataControl getDataControl() {
        if (nomeDataControl != null && bindingContext != null) {
            return bindingContext.findDataControl(nomeDataControl);
        }
        for (DCIteratorBinding it : iteradores.values()) {
            if (it.getDataControl() != null) {
                return it.getDataControl();
            }
        }
        return null;
    }

    public DCIteratorBinding findIteratorBinding(String nome) {
        return iteradores.get(nome);
    }

    public void addIteratorBinding(String nome, DCIteratorBinding iter) {
        if (iter.getName() == null) {
            iter.setName(nome);
        }
        iter.setBindingContainer(this);
        iteradores.put(nome, iter);
    }

    public List<DCIteratorBinding> getIteratorBindings() {
        return new ArrayList<DCIteratorBinding>(iteradores.values());
    }

    public DCControlBinding findCtrlBinding(String nome) {
        return controles.get(nome);
    }

    public void addControlBinding(String nome, DCControlBinding binding) {
        binding.setName(nome);
        binding.setBindingContainer(this);
        controles.put(nome, binding);
        registra(binding);
    }

    public void removeControlBinding(DCControlBinding binding) {
        controles.values().remove(binding);
        ligacoes.remove(binding);
    }

    /** Removes the control or iterator binding of that name; returns it (null when there is none). */
    public Object remove(String nome) {
        DCControlBinding controle = controles.remove(nome);
        if (controle != null) {
            ligacoes.remove(controle);
            return controle;
        }
        return iteradores.remove(nome);
    }

    void registra(DCControlBinding binding) {
        if (!ligacoes.contains(binding)) {
            ligacoes.add(binding);
        }
    }

    protected List<DCControlBinding> getLigacoes() {
        return new ArrayList<DCControlBinding>(ligacoes);
    }

    /** Gives each iterator a current row and shows it in every control. */
    public void refreshControl() {
        for (DCIteratorBinding it : getIteratorBindings()) {
            it.refresh();
        }
        for (DCControlBinding b : getLigacoes()) {
            if (b.getDCIteratorBinding() == null) {
                b.refreshControl();
            }
        }
    }

    /** With REL_VIEW_REFS the iterators drop their row sets; they take them again on next use. */
    public void release(int flags) {
        if ((flags & DCDataControl.REL_VIEW_REFS) != 0) {
            for (DCIteratorBinding it : getIteratorBindings()) {
                it.release();
            }
        }
    }

    /** Releases the row sets and forgets every binding. */
    public void release() {
        release(DCDataControl.REL_VIEW_REFS);
        iteradores.clear();
        controles.clear();
        ligacoes.clear();
    }

    public void reportException(Exception ex) {
        JUMetaObjectManager.reportException(this, ex);
    }
}
