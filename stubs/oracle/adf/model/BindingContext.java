/*
 * Stand-in for the absent data-binding framework: the binding context of the application. It is a
 * map (data controls and binding containers by name, plus whatever the program puts in it) that
 * JUMetaObjectManager.loadCpx fills with the definitions of DataBindings.cpx. A data control is
 * created on its first findDataControl: an application module by its configuration, a bean by its
 * factory class (or a plain bean data control for its bean class).
 */
package oracle.adf.model;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.binding.AppModuleDataControl;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.generic.DataControlFactoryImpl;

import oracle.jbo.JboException;
import oracle.jbo.LocaleContext;

public class BindingContext extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    private LocaleContext localeContext;
    /** Data control name -> its kind in DataBindings.cpx ("module", "factory" or "bean") with the class, and "configuration". */
    private final Map<String, Map<String, String>> definicoesDataControl = new HashMap<String, Map<String, String>>();
    /** Page definition id -> full name of its definition file. */
    private final Map<String, String> definicoesPagina = new HashMap<String, String>();

    public LocaleContext getLocaleContext() {
        return localeContext;
    }

    public void setLocaleContext(LocaleContext localeContext) {
        this.localeContext = localeContext;
    }

    public void registraDataControl(String nome, Map<String, String> atributos) {
        definicoesDataControl.put(nome, atributos);
    }

    public void registraPagina(String id, String caminho) {
        definicoesPagina.put(id, caminho);
    }

    /** The full name of a page definition file, or null when DataBindings.cpx does not list it. */
    public String getDefinicaoPagina(String id) {
        return definicoesPagina.get(id);
    }

    public synchronized DCDataControl findDataControl(String nome) {
        Object dc = get(nome);
        if (dc instanceof DCDataControl) {
            return (DCDataControl)dc;
        }
        Map<String, String> def = definicoesDataControl.get(nome);
        if (def == null) {
            return null;
        }
        DCDataControl novo = criaDataControl(nome, def);
        put(nome, novo);
        return novo;
    }

    private DCDataControl criaDataControl(String nome, Map<String, String> def) {
        if (def.get("module") != null) {
            AppModuleDataControl dc = new AppModuleDataControl(nome, def.get("module"), def.get("configuration"));
            dc.setBindingContext(this);
            return dc;
        }
        try {
            DataControlFactoryImpl fabrica = new DataControlFactoryImpl();
            if (def.get("factory") != null) {
                fabrica = (DataControlFactoryImpl)Class.forName(def.get("factory")).newInstance();
            }
            return (DCDataControl)fabrica.createSession(this, nome, new HashMap(), new HashMap(def));
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    /**
     * Returns only a container already put in this map, else null; the framework's class creates
     * the container from its page definition on demand.
     */
    public DCBindingContainer findBindingContainer(String nome) {
        Object bc = get(nome);
        return bc instanceof DCBindingContainer ? (DCBindingContainer)bc : null;
    }
}
