/*
 * Stand-in for the absent data framework: the transaction of an application module on one JDBC
 * connection (auto-commit off). It keeps the entities read (by key) and the changed ones, posts
 * the changes in the order they were made and commits, or rolls back and restores the entities.
 */
package oracle.jbo.server;

import java.lang.ref.WeakReference;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.jbo.ConnectionMetadata;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.SQLStmtException;
import oracle.jbo.common.TypeConverter;

public class DBTransactionImpl implements DBTransaction {
    private final ApplicationModuleImpl am;
    private final String url;
    private final String usuario;
    private Connection conexao;
    private boolean agrupaExcecoes;
    private final LinkedHashSet<EntityImpl> pendentes = new LinkedHashSet<EntityImpl>();
    private final List<EntityImpl> postadas = new ArrayList<EntityImpl>();
    private final Map<EntityDefImpl, Map<Key, WeakReference<EntityImpl>>> cache =
        new HashMap<EntityDefImpl, Map<Key, WeakReference<EntityImpl>>>();

    DBTransactionImpl(ApplicationModuleImpl am, String url, String usuario) {
        this.am = am;
        this.url = url;
        this.usuario = usuario;
        try {
            Properties p = new Properties();
            p.setProperty("user", usuario);
            conexao = DriverManager.getConnection(url, p);
            conexao.setAutoCommit(false);
        } catch (SQLException e) {
            throw new SQLStmtException("CONNECT " + url, e);
        }
    }

    // ------------------------------------------------------------ entities

    void pendente(EntityImpl e) {
        pendentes.add(e);
    }

    void retira(EntityImpl e) {
        pendentes.remove(e);
    }

    void entidadeRemovida(EntityImpl e) {
        am.entidadeRemovida(e);
    }

    private Map<Key, WeakReference<EntityImpl>> cache(EntityDefImpl d) {
        Map<Key, WeakReference<EntityImpl>> m = cache.get(d);
        if (m == null) {
            m = new HashMap<Key, WeakReference<EntityImpl>>();
            cache.put(d, m);
        }
        return m;
    }

    /**
     * The entity of a row read by a query: the one already kept for its key (its unchanged
     * values refreshed from the row read; null if it was removed), or a new one.
     */
    EntityImpl entidadeLida(EntityDefImpl d, Object[] valores, boolean[] lidos) {
        EntityImpl e = null;
        Key k = null;
        if (d.chave.length > 0) {
            Object[] v = new Object[d.chave.length];
            for (int i = 0; i < v.length; i++) {
                v[i] = valores[d.chave[i]];
            }
            k = new Key(v);
            WeakReference<EntityImpl> ref = cache(d).get(k);
            e = ref == null ? null : ref.get();
        }
        if (e != null && e.estado == EntityImpl.STATUS_DELETED) {
            return null;
        }
        if (e != null && e.estado != EntityImpl.STATUS_DEAD) {
            if (e.estado == EntityImpl.STATUS_UNMODIFIED) {
                for (int i = 0; i < valores.length; i++) {
                    if (lidos[i]) {
                        e.valores[i] = valores[i];
                        e.postados[i] = valores[i];
                        if (!postadas.contains(e) && e.confirmados != null) {
                            e.confirmados[i] = valores[i];
                        }
                    }
                }
            }
            return e;
        }
        e = d.cria(this);
        e.carrega(valores);
        if (k != null) {
            cache(d).put(k, new WeakReference<EntityImpl>(e));
        }
        return e;
    }

    // ------------------------------------------------------------ transaction

    public void postChanges() {
        validate();
        for (EntityImpl e : new ArrayList<EntityImpl>(pendentes)) {
            int op = e.estado == EntityImpl.STATUS_NEW ? EntityImpl.DML_INSERT :
                     e.estado == EntityImpl.STATUS_MODIFIED ? EntityImpl.DML_UPDATE :
                     e.estado == EntityImpl.STATUS_DELETED ? EntityImpl.DML_DELETE : 0;
            if (op != 0) {
                Key antiga = e.postados == null ? null : e.chave(e.postados);
                e.doDML(op, new TransactionEvent(this));
                e.postado();
                postadas.add(e);
                if (antiga != null) {
                    cache(e.def).remove(antiga);
                }
                Key nova = e.chave(e.valores);
                if (nova != null && e.estado != EntityImpl.STATUS_DEAD) {
                    cache(e.def).put(nova, new WeakReference<EntityImpl>(e));
                }
            }
            pendentes.remove(e);
        }
    }

    public void commit() {
        postChanges();
        try {
            conexao.commit();
        } catch (SQLException e) {
            throw new SQLStmtException("COMMIT", e);
        }
        for (EntityImpl e : postadas) {
            e.confirmado();
        }
        postadas.clear();
    }

    public void rollback() {
        try {
            conexao.rollback();
        } catch (SQLException e) {
            throw new SQLStmtException("ROLLBACK", e);
        }
        LinkedHashSet<EntityImpl> alteradas = new LinkedHashSet<EntityImpl>(postadas);
        alteradas.addAll(pendentes);
        pendentes.clear();
        postadas.clear();
        for (EntityImpl e : alteradas) {
            e.desfeito();
        }
        am.aposRollback();
    }

    public boolean isDirty() {
        return !pendentes.isEmpty() || !postadas.isEmpty();
    }

    public void setBundledExceptionMode(boolean bundled) {
        agrupaExcecoes = bundled;
    }

    /** Runs the checks of every new or changed entity. */
    public void validate() {
        List<Exception> falhas = new ArrayList<Exception>();
        for (EntityImpl e : new ArrayList<EntityImpl>(pendentes)) {
            if (e.estado == EntityImpl.STATUS_NEW || e.estado == EntityImpl.STATUS_MODIFIED) {
                try {
                    e.validate();
                } catch (RuntimeException ex) {
                    if (!agrupaExcecoes) {
                        throw ex;
                    }
                    falhas.add(ex);
                }
            }
        }
        if (!falhas.isEmpty()) {
            JboException agrupada = new JboException(falhas.size() + " linha(s) inválida(s).");
            agrupada.setExceptions(falhas.toArray(new Exception[0]));
            throw agrupada;
        }
    }

    /** The entity of this key: the one kept, else read from its table; null when there is none. */
    EntityImpl buscaPorChave(EntityDefImpl d, Key k) {
        WeakReference<EntityImpl> ref = cache(d).get(k);
        EntityImpl e = ref == null ? null : ref.get();
        if (e != null) {
            return e.isDead() ? null : e;
        }
        StringBuilder sql = new StringBuilder();
        boolean[] lidos = new boolean[d.getAttributeCount()];
        for (AttributeDefImpl a : d.atributos) {
            if (a.persistente()) {
                sql.append(sql.length() == 0 ? "SELECT " : ", ").append(a.columnName);
                lidos[a.index] = true;
            }
        }
        sql.append(" FROM ").append(d.tabela);
        List<Object> binds = new ArrayList<Object>();
        for (int i = 0; i < d.chave.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ").append(d.getAttributeDef(d.chave[i]).columnName).append(" = ?");
            binds.add(k.getAttribute(i));
        }
        try {
            PreparedStatement ps = prepara(sql.toString(), binds);
            try {
                java.sql.ResultSet rs = ps.executeQuery();
                if (!rs.next()) {
                    return null;
                }
                Object[] v = new Object[lidos.length];
                int c = 1;
                for (AttributeDefImpl a : d.atributos) {
                    if (lidos[a.index]) {
                        v[a.index] = TypeConverter.convert(rs.getObject(c++), a.javaType);
                    }
                }
                return entidadeLida(d, v, lidos);
            } finally {
                ps.close();
            }
        } catch (SQLException ex) {
            throw new SQLStmtException(sql.toString(), ex);
        }
    }

    public int executeCommand(String sql) {
        try {
            Statement st = conexao.createStatement();
            try {
                st.execute(sql);
                int linhas = Math.max(st.getUpdateCount(), 0);
                String[] p = sql.trim().split("\\s+");
                // Unlike ADF Business Components, this stub also checks for a leading DELETE FROM
                // and, when rows were removed, tells the application module which table they came
                // from, so that its kept rows can follow.
                if (linhas > 0 && p.length > 2 && p[0].equalsIgnoreCase("delete") && p[1].equalsIgnoreCase("from")) {
                    am.linhasRemovidas(p[2]);
                }
                return linhas;
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            throw new SQLStmtException(sql, e);
        }
    }

    public ConnectionMetadata getConnectionMetadata() {
        return new ConnectionMetadata(url, usuario);
    }

    public boolean isConnected() {
        try {
            return conexao != null && !conexao.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    /** The JDBC connection of the transaction. */
    public Connection getPersistManagerConnection() {
        return conexao;
    }

    void fecha() {
        try {
            if (isConnected()) {
                conexao.rollback();
                conexao.close();
            }
        } catch (SQLException e) {
            throw new SQLStmtException("CLOSE", e);
        }
    }

    // ------------------------------------------------------------ JDBC

    public Statement createStatement(int noRowsPrefetch) {
        try {
            return conexao.createStatement();
        } catch (SQLException e) {
            throw new SQLStmtException("", e);
        }
    }

    /**
     * The row prefetch count is ignored here too, unlike ADF Business Components, where it is set
     * on the prepared statement.
     */
    public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch) {
        try {
            return conexao.prepareStatement(sql);
        } catch (SQLException e) {
            throw new SQLStmtException(sql, e);
        }
    }

    /**
     * The row prefetch count is ignored here as well, unlike ADF Business Components, where it is
     * set on the callable statement.
     */
    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) {
        try {
            return conexao.prepareCall(sql);
        } catch (SQLException e) {
            throw new SQLStmtException(sql, e);
        }
    }

    /** The statement with its parameters set, in order. */
    PreparedStatement prepara(String sql, List<Object> binds) throws SQLException {
        PreparedStatement ps = conexao.prepareStatement(sql);
        for (int i = 0; i < binds.size(); i++) {
            Object v = TypeConverter.toJdbc(binds.get(i));
            if (v == null) {
                int tipo = Types.VARCHAR;
                try {
                    tipo = ps.getParameterMetaData().getParameterType(i + 1);
                } catch (SQLException e) {
                    // tipo desconhecido: fica VARCHAR
                }
                ps.setNull(i + 1, tipo);
            } else {
                ps.setObject(i + 1, v);
            }
        }
        return ps;
    }

    /** Runs an INSERT, UPDATE or DELETE; returns the count of rows it changed. */
    int executa(String sql, List<Object> binds) {
        try {
            PreparedStatement ps = prepara(sql, binds);
            try {
                return ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new SQLStmtException(sql, e);
        }
    }
}
