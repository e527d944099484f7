/*
 * Stand-in for the absent data framework: one row of a view object. Attributes kept by the
 * view's entity are read and written through that entity (so its accessors and checks apply);
 * the others are kept in the row. setAttribute turns the value into the attribute's type first.
 */
package oracle.jbo.server;

import oracle.jbo.AttrSetValException;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.common.TypeConverter;

public class ViewRowImpl implements Row {
    ViewObjectImpl vo;
    ViewDefImpl def;
    EntityImpl entidade;
    Object[] valores;
    boolean removida;

    void inicializa(ViewObjectImpl vo, ViewDefImpl def, EntityImpl entidade) {
        this.vo = vo;
        this.def = def;
        this.entidade = entidade;
        this.valores = new Object[def.getAttributeCount()];
    }

    public ViewDefImpl getViewDef() {
        return def;
    }

    public ViewObject getViewObject() {
        return vo;
    }

    /** The entity behind the row (index 0 is the only entity usage). */
    public EntityImpl getEntity(int index) {
        // Only index 0 gives an entity in this stub; a view row in the framework can have several
        // entity usages, each reached by its own index.
        return index == 0 ? entidade : null;
    }

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl a = def.getAttributeDef(index);
        if (a.indiceEntidade >= 0 && entidade != null) {
            return entidade.getAttribute(a.indiceEntidade);
        }
        if (a.tipo == AttributeDefImpl.ACESSOR && valores[index] == null) {
            valores[index] = vo.acessor(this, a);
        }
        return valores[index];
    }

    protected Object getAttributeInternal(String name) {
        return getAttributeInternal(indice(name));
    }

    protected void setAttributeInternal(int index, Object value) {
        AttributeDefImpl a = def.getAttributeDef(index);
        if (a.indiceEntidade >= 0 && entidade != null) {
            entidade.setAttribute(a.indiceEntidade, value);
        } else {
            valores[index] = value;
        }
        // a value the row's own code sets (its typed setters) reaches the row set's listeners too
        vo.atualizada(this, a.name);
    }

    protected void setAttributeInternal(String name, Object value) {
        setAttributeInternal(indice(name), value);
    }

    /** Reads through the subclass's accessor. */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    /** Writes through the subclass's accessor. */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    private int indice(String name) {
        int i = def.getAttributeIndexOf(name);
        if (i < 0) {
            throw new JboException("Atributo " + name + " não encontrado em " + def.getFullName());
        }
        return i;
    }

    public Object getAttribute(int index) {
        try {
            return getAttrInvokeAccessor(index, def.getAttributeDef(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public Object getAttribute(String name) {
        return getAttribute(indice(name));
    }

    public void setAttribute(int index, Object value) {
        AttributeDefImpl a = def.getAttributeDef(index);
        boolean nova = entidade != null && entidade.estado == EntityImpl.STATUS_NEW;
        if (a.updateable == AttributeDefImpl.READONLY || (a.updateable == AttributeDefImpl.UPDATEABLE_WHILE_NEW && !nova)) {
            throw new AttrSetValException(null, "ATTR_SET", a.name, null);
        }
        try {
            setAttrInvokeAccessor(index, TypeConverter.convert(value, a.javaType), a);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public void setAttribute(String name, Object value) {
        setAttribute(indice(name), value);
    }

    /** The key: the view's key attributes, else the entity's key, else all the values. */
    public Key getKey() {
        if (def.chave.isEmpty() && entidade != null) {
            return entidade.getKey();
        }
        if (def.chave.isEmpty()) {
            return new Key(getAttributeValues());
        }
        Object[] v = new Object[def.chave.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = getAttribute(def.chave.get(i));
        }
        return new Key(v);
    }

    /** Removes the row from its view object; its entity is deleted at commit. */
    public void remove() {
        if (removida) {
            return;
        }
        if (entidade != null) {
            entidade.remove();
        }
        removida = true;
        vo.retira(this);
    }

    public boolean isDead() {
        return removida || (entidade != null && entidade.isDead());
    }

    public void validate() {
        if (entidade != null) {
            entidade.validate();
        }
    }

    public int getAttributeCount() {
        return def.getAttributeCount();
    }

    public int getAttributeIndexOf(String name) {
        return def.getAttributeIndexOf(name);
    }

    public String[] getAttributeNames() {
        String[] n = new String[def.getAttributeCount()];
        for (int i = 0; i < n.length; i++) {
            n[i] = def.getAttributeDef(i).name;
        }
        return n;
    }

    public Object[] getAttributeValues() {
        Object[] v = new Object[def.getAttributeCount()];
        for (int i = 0; i < v.length; i++) {
            v[i] = def.getAttributeDef(i).tipo == AttributeDefImpl.ACESSOR ? null : getAttribute(i);
        }
        return v;
    }
}
