/*
 * Stand-in for the absent Swing binding framework: the bindings of one panel. setup reads the
 * panel's page definition (the file that DataBindings.cpx lists under the binding's name; format in
 * stubs/README.md, "Bindings"), makes its iterator and control bindings, and registers the panel
 * binding in the binding context under its name. bindUIControl joins a Swing control to a control
 * binding and returns the control's live model.
 */
package oracle.jbo.uicli.jui;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.JboException;
import oracle.jbo.common.DefinitionFile;
import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.binding.JUIteratorBinding;
import oracle.jbo.uicli.binding.JUIteratorDef;

public class JUPanelBinding extends JUFormBinding {
    private static int contador;
    /** The panel (or frame) whose controls the binding serves. */
    private Object panel;

    public JUPanelBinding() {
    }

    public JUPanelBinding(String name) {
        setName(name);
    }

    public Object getPanel() {
        return panel;
    }

    public void setPanel(Object panel) {
        this.panel = panel;
    }

    /**
     * Reads the page definition (the full name that DataBindings.cpx gives for the binding's
     * name; a binding made without a name has none) and registers the binding in the context.
     */
    public JUPanelBinding setup(BindingContext ctx, Object panel) {
        boolean dinamico = getName() == null;
        if (dinamico) {
            synchronized (JUPanelBinding.class) {
                setName("JUPanelBinding" + (++contador));
            }
        }
        setBindingContext(ctx);
        if (!dinamico && ctx.findBindingContainer(getName()) != this) {
            String definicao = ctx.getDefinicaoPagina(getName());
            if (definicao == null) {
                throw new JboException("Definição de página " + getName() + " não listada em DataBindings.cpx");
            }
            leDefinicao(ctx, definicao);
        }
        this.panel = panel;
        ctx.put(getName(), this);
        return this;
    }

    private DCIteratorBinding iterador(String nome) {
        DCIteratorBinding iter = findIteratorBinding(nome);
        if (iter == null) {
            throw new JboException("Iterador " + nome + " não definido em " + getName());
        }
        return iter;
    }

    private static String[] palavras(DefinitionFile.Line l, int de) {
        String[] p = new String[l.getWordCount() - de];
        for (int i = 0; i < p.length; i++) {
            p[i] = l.getWord(de + i);
        }
        return p;
    }

    /** Makes the iterator and control bindings of the page definition fullName. */
    private void leDefinicao(BindingContext ctx, String fullName) {
        DefinitionFile def = DefinitionFile.load(fullName);
        setNomeDataControl(def.getHeader().getWord(1));
        for (DefinitionFile.Line l : def.getLines()) {
            String id = l.getWord(0);
            String tipo = l.getKeyword();
            if ("iterator".equals(tipo)) {
                Map<String, String> props = new HashMap<String, String>();
                props.put("id", id);
                props.put("Binds", l.getWord(1));
                JUIteratorDef iterDef = new JUIteratorDef();
                iterDef.init(props);
                addIteratorBinding(id, iterDef.createIterBinding(ctx, this));
            } else if ("attribute".equals(tipo)) {
                addControlBinding(id, new JUCtrlValueBinding(null, iterador(l.getWord(1)), new String[] { l.getWord(2) }));
            } else if ("table".equals(tipo)) {
                addControlBinding(id, new JUTableBinding(null, iterador(l.getWord(1)), palavras(l, 2)));
            } else if ("list".equals(tipo)) {
                addControlBinding(id, new JUComboBoxBinding(null, iterador(l.getWord(1)), l.getWord(2), iterador(l.getWord(3)),
                                                            l.getWord(4), palavras(l, 5)));
            } else if ("checkBox".equals(tipo)) {
                addControlBinding(id, new JUCheckBoxBinding(null, iterador(l.getWord(1)), l.getWord(2), l.getWord(3), l.getWord(4)));
            } else if ("navigationList".equals(tipo)) {
                addControlBinding(id, new JUComboBoxBinding(null, iterador(l.getWord(1)), palavras(l, 2)));
            } else if ("buttonGroup".equals(tipo) && l.getWordCount() > 4) {
                addControlBinding(id, new JUButtonGroupBinding(null, iterador(l.getWord(1)), new String[] { l.getWord(2) },
                                                               iterador(l.getWord(3)), l.getWord(4), palavras(l, 5)));
            } else if ("buttonGroup".equals(tipo)) {
                addControlBinding(id, new JUButtonGroupBinding(null, iterador(l.getWord(1)), new String[] { l.getWord(2) },
                                                               palavras(l, 3)));
            } else {
                throw new JboException("Linha desconhecida na definição de página " + getName() + ": " + l);
            }
        }
    }

    /**
     * Joins control to the control binding id and returns its model: the Document of a text
     * component, the TableModel of a table, the ComboBoxModel of a list, the ButtonModel of a check
     * box, the binding itself for a label or a radio button group. An attribute binding takes the
     * kind of its control. Anything that is not a Swing component is not bound (null).
     */
    public Object bindUIControl(String id, Object control) {
        DCControlBinding binding = findCtrlBinding(id);
        if (binding == null) {
            throw new JboException("Binding " + id + " não definido em " + getName());
        }
        if (!(control instanceof Component)) {
            return null;
        }
        if (binding.getClass() == JUCtrlValueBinding.class) {
            JUCtrlValueBinding valor = (JUCtrlValueBinding)binding;
            String atributo = valor.getAttributeNames()[0];
            if (control instanceof JTextComponent) {
                binding = new JUTextFieldBinding((JTextComponent)control, (JUIteratorBinding)valor.getDCIteratorBinding(), atributo);
            } else if (control instanceof JLabel) {
                binding = new JULabelBinding((JLabel)control, valor.getDCIteratorBinding(), atributo);
            } else {
                throw new JboException("Controle " + control.getClass().getName() + " não pode ser ligado ao atributo " + id);
            }
            removeControlBinding(valor);
            valor.getDCIteratorBinding().removeValueBinding(valor);
            addControlBinding(id, binding);
        } else {
            binding.setControl(control);
        }
        Object modelo = ((JUControlBinding)binding).getControlModel(control);
        binding.refreshControl();
        return modelo;
    }

    public JUCtrlValueBinding findCtrlValueBinding(String id) {
        return (JUCtrlValueBinding)findCtrlBinding(id);
    }

    public JUControlBinding findControlBinding(String id) {
        return (JUControlBinding)findCtrlBinding(id);
    }

    /** The control binding that the given control is bound with. */
    public JUControlBinding getControlBinding(Object control) {
        for (DCControlBinding b : getLigacoes()) {
            if (b.getControl() == control) {
                return (JUControlBinding)b;
            }
        }
        return null;
    }
}
