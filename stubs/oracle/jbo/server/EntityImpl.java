/*
 * Stand-in for the absent data framework: one row of a table as an entity. Its values are
 * reached by index through the subclass's accessors; changes are kept in the transaction and
 * posted by doDML (INSERT, UPDATE or DELETE by key) at commit, or dropped at rollback.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttrSetValException;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.common.TypeConverter;

public class EntityImpl implements Row {
    public static final byte STATUS_UNMODIFIED = 0;
    public static final byte STATUS_NEW = 1;
    public static final byte STATUS_MODIFIED = 2;
    public static final byte STATUS_DELETED = 3;
    public static final byte STATUS_DEAD = 4;

    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;

    EntityDefImpl def;
    DBTransactionImpl txn;
    Object[] valores;
    /** The values as the database holds them in this transaction (after the last post). */
    Object[] postados;
    /** The values as committed; null for a row created since the last commit. */
    Object[] confirmados;
    boolean[] alterados;
    byte estado = STATUS_UNMODIFIED;

    void inicializa(EntityDefImpl def, DBTransactionImpl txn) {
        this.def = def;
        this.txn = txn;
        int n = def.getAttributeCount();
        valores = new Object[n];
        alterados = new boolean[n];
    }

    /** Fills the row with the values read from the database. */
    void carrega(Object[] lidos) {
        valores = lidos.clone();
        postados = lidos.clone();
        confirmados = lidos.clone();
        estado = STATUS_UNMODIFIED;
    }

    public EntityDefImpl getEntityDef() {
        return def;
    }

    public DBTransaction getDBTransaction() {
        return txn;
    }

    public byte getEntityState() {
        return estado;
    }

    protected Object getAttributeInternal(int index) {
        return valores[index];
    }

    protected Object getAttributeInternal(String name) {
        return getAttributeInternal(indice(name));
    }

    protected void setAttributeInternal(int index, Object value) {
        if (estado == STATUS_DEAD || estado == STATUS_DELETED) {
            throw new JboException("A linha de " + def.getFullName() + " foi removida.");
        }
        valores[index] = value;
        if (!def.getAttributeDef(index).persistente()) {
            return;
        }
        alterados[index] = true;
        if (estado == STATUS_UNMODIFIED) {
            estado = STATUS_MODIFIED;
            txn.pendente(this);
        }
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
        if (a.updateable == AttributeDefImpl.READONLY ||
            (a.updateable == AttributeDefImpl.UPDATEABLE_WHILE_NEW && estado != STATUS_NEW)) {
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

    /**
     * Called when a new row is created: the definition's default values, then the values to start
     * from (may be null).
     */
    protected void create(AttributeList attributeList) {
        for (AttributeDefImpl a : def.atributos) {
            if (a.padrao != null) {
                setAttributeInternal(a.index, a.padrao);
            }
        }
        if (attributeList != null) {
            String[] nomes = attributeList.getAttributeNames();
            for (int i = 0; i < nomes.length; i++) {
                setAttribute(nomes[i], attributeList.getAttribute(i));
            }
        }
    }

    /** Marks the row for DELETE at commit (a row not yet posted is just dropped). */
    public void remove() {
        if (estado == STATUS_DEAD || estado == STATUS_DELETED) {
            return;
        }
        if (estado == STATUS_NEW) {
            estado = STATUS_DEAD;
            txn.retira(this);
        } else {
            estado = STATUS_DELETED;
            txn.pendente(this);
        }
        txn.entidadeRemovida(this);
    }

    /**
     * Empty in this stub, so no row is locked, whereas ADF's lock() locks the entity's row in the
     * database.
     */
    public void lock() {
    }

    /** Checks of the whole row before it is posted; none here. */
    protected void validateEntity() {
    }

    public void validate() {
        validateEntity();
    }

    public boolean isDead() {
        return estado == STATUS_DEAD || estado == STATUS_DELETED;
    }

    Key chave(Object[] vals) {
        int[] k = def.chave;
        if (k.length == 0) {
            return null;
        }
        Object[] v = new Object[k.length];
        for (int i = 0; i < k.length; i++) {
            v[i] = vals[k[i]];
        }
        return new Key(v);
    }

    public Key getKey() {
        Key k = chave(valores);
        return k != null ? k : new Key(valores);
    }

    /** Writes the row's change to its table: INSERT, UPDATE of the changed columns, or DELETE. */
    protected void doDML(int operation, TransactionEvent e) {
        StringBuilder sql = new StringBuilder();
        List<Object> binds = new ArrayList<Object>();
        if (operation == DML_INSERT) {
            StringBuilder valoresSql = new StringBuilder();
            for (AttributeDefImpl a : def.atributos) {
                if (a.persistente() && valores[a.index] != null) {
                    sql.append(sql.length() == 0 ? "" : ", ").append(a.columnName);
                    valoresSql.append(valoresSql.length() == 0 ? "?" : ", ?");
                    binds.add(valores[a.index]);
                }
            }
            sql.insert(0, "INSERT INTO " + def.tabela + " (").append(") VALUES (").append(valoresSql).append(")");
            txn.executa(sql.toString(), binds);
            return;
        }
        if (operation == DML_UPDATE) {
            for (AttributeDefImpl a : def.atributos) {
                if (a.persistente() && alterados[a.index]) {
                    sql.append(sql.length() == 0 ? "UPDATE " + def.tabela + " SET " : ", ").append(a.columnName).append(" = ?");
                    binds.add(valores[a.index]);
                }
            }
            if (sql.length() == 0) {
                return;
            }
        } else {
            sql.append("DELETE FROM ").append(def.tabela);
        }
        StringBuilder where = new StringBuilder();
        for (AttributeDefImpl a : def.atributos) {
            if (a.persistente() && (def.chave.length == 0 || a.chave)) {
                where.append(where.length() == 0 ? " WHERE " : " AND ").append(a.columnName);
                if (postados[a.index] == null) {
                    where.append(" IS NULL");
                } else {
                    where.append(" = ?");
                    binds.add(postados[a.index]);
                }
            }
        }
        if (txn.executa(sql.append(where).toString(), binds) == 0) {
            // the transaction's own SQL already removed the row: the entity goes with it
            estado = STATUS_DELETED;
            txn.entidadeRemovida(this);
        }
    }

    /** After the row was posted: the database now holds its values. */
    void postado() {
        if (estado == STATUS_DELETED) {
            estado = STATUS_DEAD;
        } else {
            estado = STATUS_UNMODIFIED;
            postados = valores.clone();
        }
        alterados = new boolean[valores.length];
    }

    void confirmado() {
        confirmados = postados == null ? null : postados.clone();
    }

    /** Back to the committed values; a row created since the commit dies. */
    void desfeito() {
        if (confirmados == null) {
            estado = STATUS_DEAD;
        } else {
            valores = confirmados.clone();
            postados = confirmados.clone();
            estado = STATUS_UNMODIFIED;
        }
        alterados = new boolean[valores.length];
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
            v[i] = getAttribute(i);
        }
        return v;
    }

    public String toString() {
        return def.getFullName() + getKey();
    }
}
