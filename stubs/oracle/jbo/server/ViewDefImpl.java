/*
 * Stand-in for the absent data framework: a view definition (its query, attributes, entity and
 * row classes) read from its definition file (see stubs/README.md, "Data definitions"), or built
 * from the columns of a query statement.
 */
package oracle.jbo.server;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.jbo.JboException;
import oracle.jbo.common.DefinitionFile;
import oracle.jbo.common.TypeConverter;

public class ViewDefImpl {
    private static final Map<String, ViewDefImpl> definicoes = new HashMap<String, ViewDefImpl>();

    String fullName;
    Class classe = ViewObjectImpl.class;
    Class classeLinha = ViewRowImpl.class;
    EntityDefImpl entidade;
    ResourceBundle bundle;
    /** The whole query (expert mode), or null when it is built from the attributes. */
    String query;
    String from;
    String where;
    String orderBy;
    final List<AttributeDefImpl> atributos = new ArrayList<AttributeDefImpl>();
    List<String> chave = new ArrayList<String>();
    /** Built from a query statement rather than read from a file. */
    boolean daConsulta;
    final Map<String, Object> propriedades = new HashMap<String, Object>();

    ViewDefImpl() {
    }

    /** The definition of this full name, read once. */
    public static synchronized ViewDefImpl findDefObject(String fullName) {
        ViewDefImpl def = definicoes.get(fullName);
        if (def == null) {
            def = new ViewDefImpl();
            def.le(fullName, DefinitionFile.load(fullName));
            definicoes.put(fullName, def);
        }
        return def;
    }

    /** A definition for a query statement: one attribute per column, named by its label. */
    static ViewDefImpl daConsulta(String name, String sql, ResultSetMetaData md) throws SQLException {
        ViewDefImpl def = new ViewDefImpl();
        def.fullName = name;
        def.query = sql;
        def.daConsulta = true;
        for (int i = 1; i <= md.getColumnCount(); i++) {
            AttributeDefImpl a = new AttributeDefImpl(md.getColumnLabel(i), i - 1);
            a.columnName = md.getColumnLabel(i);
            String classe = md.getColumnClassName(i);
            a.javaType = classe == null || classe.equals("java.sql.Clob") ? String.class : TypeConverter.forName(classe);
            def.atributos.add(a);
        }
        return def;
    }

    private void le(String fullName, DefinitionFile arq) {
        this.fullName = fullName;
        List<DefinitionFile.Line> dicas = new ArrayList<DefinitionFile.Line>();
        for (DefinitionFile.Line l : arq.getLines()) {
            String k = l.getKeyword();
            if (k.equals("hint")) {
                dicas.add(l);
            } else if (k.equals("class")) {
                classe = TypeConverter.forName(l.getWord(0));
            } else if (k.equals("row")) {
                classeLinha = TypeConverter.forName(l.getWord(0));
            } else if (k.equals("entity")) {
                entidade = EntityDefImpl.findDefObject(l.getWord(0));
                if (from == null) {
                    from = entidade.getSource();
                }
            } else if (k.equals("bundle")) {
                bundle = EntityDefImpl.bundle(l.getWord(0));
            } else if (k.equals("query")) {
                query = l.getRest(0);
            } else if (k.equals("from")) {
                from = l.getRest(0);
            } else if (k.equals("where")) {
                where = l.getRest(0);
            } else if (k.equals("orderby")) {
                orderBy = l.getRest(0);
            } else if (k.equals("key")) {
                for (int i = 0; i < l.getWordCount(); i++) {
                    chave.add(l.getWord(i));
                }
            } else if (k.equals("property")) {
                propriedades.put(l.getWord(0), l.getRest(1));
            } else if (k.equals("attr")) {
                atributos.add(atributo(l));
            } else if (k.equals("link")) {
                AttributeDefImpl a = new AttributeDefImpl(l.getWord(0), atributos.size());
                a.tipo = AttributeDefImpl.ACESSOR;
                a.updateable = AttributeDefImpl.READONLY;
                a.link = l.getWord(1);
                a.umaLinha = "row".equals(l.getWord(2));
                atributos.add(a);
            } else {
                throw new JboException("Linha desconhecida em " + fullName + ": " + l);
            }
        }
        for (AttributeDefImpl a : atributos) {
            a.leHints(bundle);
            if (a.chave && !chave.contains(a.name)) {
                chave.add(a.name);
            }
        }
        for (DefinitionFile.Line l : dicas) {
            AttributeDefImpl a = findAttributeDef(l.getWord(0));
            if (a == null) {
                throw new JboException("Atributo desconhecido em " + fullName + ": " + l);
            }
            a.setProperty(l.getWord(1), l.getRest(2));
        }
    }

    private AttributeDefImpl atributo(DefinitionFile.Line l) {
        AttributeDefImpl a = new AttributeDefImpl(l.getWord(0), atributos.size());
        String segundo = l.getWord(1);
        int i = 2;
        if (segundo == null || segundo.startsWith("@")) {
            String nomeEntidade = segundo == null ? a.name : segundo.substring(1);
            AttributeDefImpl ea = entidade == null ? null : entidade.findAttributeDef(nomeEntidade);
            if (ea == null) {
                throw new JboException("Atributo " + nomeEntidade + " não está na entidade de " + fullName);
            }
            a.copiaDe(ea);
            a.tipo = ea.tipo == AttributeDefImpl.TRANSIENTE ? AttributeDefImpl.TRANSIENTE : AttributeDefImpl.ENTIDADE;
            a.indiceEntidade = ea.index;
        } else {
            a.javaType = TypeConverter.forName(segundo);
            a.columnName = AttributeDefImpl.coluna(a.name);
        }
        for (; i <= l.getWordCount(); i++) {
            String w = l.getWord(i);
            if (w == null) {
                break;
            } else if (w.equals("key")) {
                a.chave = true;
            } else if (w.equals("readonly")) {
                a.updateable = AttributeDefImpl.READONLY;
            } else if (w.equals("transient")) {
                a.tipo = AttributeDefImpl.TRANSIENTE;
            } else if (w.equals("expr")) {
                a.expressao = l.getRest(i + 1);
                break;
            } else {
                a.columnName = w;
            }
        }
        return a;
    }

    /** The indexes of the key attributes: the key line's, else those kept by the entity key. */
    int[] indicesChave() {
        List<Integer> r = new ArrayList<Integer>();
        if (!chave.isEmpty()) {
            for (String n : chave) {
                r.add(getAttributeIndexOf(n));
            }
        } else if (entidade != null) {
            for (int k : entidade.chave) {
                for (AttributeDefImpl a : atributos) {
                    if (a.indiceEntidade == k) {
                        r.add(a.index);
                    }
                }
            }
        }
        int[] v = new int[r.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = r.get(i);
        }
        return v;
    }

    ViewObjectImpl criaViewObject(String name, ApplicationModuleImpl am) {
        try {
            java.lang.reflect.Constructor c = classe.getDeclaredConstructor();
            c.setAccessible(true);
            ViewObjectImpl vo = (ViewObjectImpl)c.newInstance();
            vo.inicializa(name, this, am);
            return vo;
        } catch (JboException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    ViewRowImpl criaLinha(ViewObjectImpl vo, EntityImpl entidade) {
        try {
            java.lang.reflect.Constructor c = classeLinha.getDeclaredConstructor();
            c.setAccessible(true);
            ViewRowImpl r = (ViewRowImpl)c.newInstance();
            r.inicializa(vo, this, entidade);
            return r;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /** The column list of the query built from the attributes (null when no attribute reads one). */
    String select() {
        StringBuilder sb = new StringBuilder();
        for (AttributeDefImpl a : atributos) {
            if (!a.persistente()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(a.expressao != null ? "(" + a.expressao + ") AS " + a.columnName : a.columnName);
        }
        return sb.toString();
    }

    public String getFullName() {
        return fullName;
    }

    public EntityDefImpl getEntityDef(int index) {
        // Only one entity usage is kept, so any index other than 0 gives null; an ADF view
        // definition can hold several entity usages, each reachable by its index.
        return index == 0 ? entidade : null;
    }

    public int getAttributeCount() {
        return atributos.size();
    }

    public AttributeDefImpl getAttributeDef(int index) {
        return atributos.get(index);
    }

    public AttributeDefImpl[] getAttributeDefs() {
        return atributos.toArray(new AttributeDefImpl[0]);
    }

    public int getAttributeIndexOf(String name) {
        for (AttributeDefImpl a : atributos) {
            if (a.name.equals(name)) {
                return a.index;
            }
        }
        return -1;
    }

    /** The attribute of this name or column, in any case (for rows read from XML), or -1. */
    int indicePorNomeOuColuna(String name) {
        for (AttributeDefImpl a : atributos) {
            if (a.name.equalsIgnoreCase(name) || (a.columnName != null && a.columnName.equalsIgnoreCase(name))) {
                return a.index;
            }
        }
        return -1;
    }

    public AttributeDefImpl findAttributeDef(String name) {
        int i = getAttributeIndexOf(name);
        return i < 0 ? null : atributos.get(i);
    }

    public String toString() {
        return fullName;
    }
}
