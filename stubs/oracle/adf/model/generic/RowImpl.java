/*
 * Stand-in for the absent data-binding framework: a row over one bean. Its attributes are the
 * bean's properties (getX/isX), and its fields without a getter (a leading "_" dropped from the
 * name), read and written by reflection.
 */
package oracle.adf.model.generic;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;

public class RowImpl implements Row {
    private final Object bean;
    private final BeanAttributeDef[] defs;

    public RowImpl(Object bean) {
        this.bean = bean;
        this.defs = atributos(bean.getClass());
    }

    public Object getDataProvider() {
        return bean;
    }

    /** The attributes of the rows of a bean class. */
    static BeanAttributeDef[] atributos(Class classe) {
        List<BeanAttributeDef> lista = new ArrayList<BeanAttributeDef>();
        List<String> nomes = new ArrayList<String>();
        for (Method m : classe.getMethods()) {
            String n = m.getName();
            if (m.getParameterTypes().length == 0 && !Modifier.isStatic(m.getModifiers()) && !"getClass".equals(n)
                && (n.startsWith("get") && n.length() > 3 || n.startsWith("is") && n.length() > 2)) {
                String nome = Introspector.decapitalize(n.substring(n.startsWith("get") ? 3 : 2));
                if (!nomes.contains(nome)) {
                    nomes.add(nome);
                    lista.add(new BeanAttributeDef(nome, lista.size(), m.getReturnType()));
                }
            }
        }
        for (Class c = classe; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String nome = f.getName().startsWith("_") ? f.getName().substring(1) : f.getName();
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !nomes.contains(nome)) {
                    nomes.add(nome);
                    lista.add(new BeanAttributeDef(nome, lista.size(), f.getType()));
                }
            }
        }
        return lista.toArray(new BeanAttributeDef[lista.size()]);
    }

    BeanAttributeDef[] getAttributeDefs() {
        return defs;
    }

    private static String sufixo(String nome) {
        return Character.toUpperCase(nome.charAt(0)) + nome.substring(1);
    }

    private Field campo(String nome) {
        for (Class c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(nome) || f.getName().equals("_" + nome)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new JboException("Atributo " + nome + " não encontrado em " + bean.getClass().getName());
    }

    public Object getAttribute(String nome) {
        try {
            for (String prefixo : new String[] { "get", "is" }) {
                try {
                    return bean.getClass().getMethod(prefixo + sufixo(nome)).invoke(bean);
                } catch (NoSuchMethodException e) {
                    // tenta o proximo prefixo, depois o campo
                }
            }
            return campo(nome).get(bean);
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    public void setAttribute(String nome, Object valor) {
        try {
            for (Method m : bean.getClass().getMethods()) {
                if (m.getName().equals("set" + sufixo(nome)) && m.getParameterTypes().length == 1) {
                    m.invoke(bean, valor);
                    return;
                }
            }
            campo(nome).set(bean, valor);
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    public Object getAttribute(int index) {
        return getAttribute(defs[index].getName());
    }

    public void setAttribute(int index, Object value) {
        setAttribute(defs[index].getName(), value);
    }

    public int getAttributeCount() {
        return defs.length;
    }

    public int getAttributeIndexOf(String name) {
        for (BeanAttributeDef d : defs) {
            if (d.getName().equals(name)) {
                return d.getIndex();
            }
        }
        return -1;
    }

    public String[] getAttributeNames() {
        String[] nomes = new String[defs.length];
        for (int i = 0; i < defs.length; i++) {
            nomes[i] = defs[i].getName();
        }
        return nomes;
    }

    public Object[] getAttributeValues() {
        Object[] valores = new Object[defs.length];
        for (int i = 0; i < defs.length; i++) {
            valores[i] = getAttribute(i);
        }
        return valores;
    }

    public Key getKey() {
        return new Key(new Object[] { bean });
    }

    public void remove() {
        throw new JboException("Linha de bean não pode ser removida");
    }

    public boolean isDead() {
        return false;
    }

    public void validate() {
    }

    /** The bean's own text, which is what a list shows for the row. */
    public String toString() {
        return String.valueOf(bean);
    }
}
