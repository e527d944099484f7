/*
 * Stand-in for the absent data framework: an entity definition (table, attributes, key) read
 * from its definition file (see stubs/README.md, "Data definitions").
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.common.DefinitionFile;
import oracle.jbo.common.TypeConverter;

public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> definicoes = new HashMap<String, EntityDefImpl>();

    String fullName;
    String tabela;
    Class classe = EntityImpl.class;
    ResourceBundle bundle;
    final List<AttributeDefImpl> atributos = new ArrayList<AttributeDefImpl>();
    int[] chave = new int[0];

    public EntityDefImpl() {
    }

    /** The definition of this full name, read once. */
    public static synchronized EntityDefImpl findDefObject(String fullName) {
        EntityDefImpl def = definicoes.get(fullName);
        if (def == null) {
            DefinitionFile arq = DefinitionFile.load(fullName);
            DefinitionFile.Line defclass = arq.find("defclass");
            try {
                def = defclass == null ? new EntityDefImpl() :
                      (EntityDefImpl)Class.forName(defclass.getWord(0)).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new JboException(e);
            }
            def.le(fullName, arq);
            definicoes.put(fullName, def);
        }
        return def;
    }

    static ResourceBundle bundle(String nome) {
        try {
            return (ResourceBundle)Class.forName(nome).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    private void le(String fullName, DefinitionFile arq) {
        this.fullName = fullName;
        this.tabela = arq.getHeader().getWord(0);
        List<Integer> chaves = new ArrayList<Integer>();
        List<String> ordemChave = null;
        List<DefinitionFile.Line> dicas = new ArrayList<DefinitionFile.Line>();
        for (DefinitionFile.Line l : arq.getLines()) {
            String k = l.getKeyword();
            if (k.equals("hint") || k.equals("default")) {
                dicas.add(l);
            } else if (k.equals("class")) {
                classe = TypeConverter.forName(l.getWord(0));
            } else if (k.equals("bundle")) {
                bundle = bundle(l.getWord(0));
            } else if (k.equals("attr") || k.equals("accessor")) {
                AttributeDefImpl a = new AttributeDefImpl(l.getWord(0), atributos.size());
                if (k.equals("accessor")) {
                    a.tipo = AttributeDefImpl.ACESSOR;
                    a.updateable = AttributeDefImpl.READONLY;
                } else {
                    a.javaType = TypeConverter.forName(l.getWord(1));
                    a.columnName = AttributeDefImpl.coluna(a.name);
                    for (int i = 2; i < l.getWordCount(); i++) {
                        String w = l.getWord(i);
                        if (w.equals("key")) {
                            a.chave = true;
                            chaves.add(a.index);
                        } else if (w.equals("transient")) {
                            a.tipo = AttributeDefImpl.TRANSIENTE;
                        } else if (w.equals("readonly")) {
                            a.updateable = AttributeDefImpl.READONLY;
                        } else {
                            a.columnName = w;
                        }
                    }
                }
                atributos.add(a);
            } else if (k.equals("key")) {
                ordemChave = new ArrayList<String>();
                for (int i = 0; i < l.getWordCount(); i++) {
                    ordemChave.add(l.getWord(i));
                }
            } else if (!k.equals("defclass")) {
                throw new JboException("Linha desconhecida em " + fullName + ": " + l);
            }
        }
        if (ordemChave != null) {
            chaves.clear();
            for (String n : ordemChave) {
                AttributeDefImpl a = findAttributeDef(n);
                a.chave = true;
                chaves.add(a.index);
            }
        }
        chave = new int[chaves.size()];
        for (int i = 0; i < chave.length; i++) {
            chave[i] = chaves.get(i);
        }
        for (AttributeDefImpl a : atributos) {
            a.leHints(bundle);
        }
        for (DefinitionFile.Line l : dicas) {
            AttributeDefImpl a = findAttributeDef(l.getWord(0));
            if (a == null) {
                throw new JboException("Atributo desconhecido em " + fullName + ": " + l);
            }
            if (l.getKeyword().equals("default")) {
                a.padrao = TypeConverter.convert(l.getRest(1), a.javaType);
            } else {
                a.setProperty(l.getWord(1), l.getRest(2));
            }
        }
    }

    EntityImpl cria(DBTransactionImpl txn) {
        try {
            java.lang.reflect.Constructor c = classe.getDeclaredConstructor();
            c.setAccessible(true);
            EntityImpl e = (EntityImpl)c.newInstance();
            e.inicializa(this, txn);
            return e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /** The entity of this key in the transaction (read from the table if needed), or null. */
    public EntityImpl findByPrimaryKey(DBTransaction txn, Key key) {
        return ((DBTransactionImpl)txn).buscaPorChave(this, key);
    }

    public String getFullName() {
        return fullName;
    }

    /** The table the entity is kept in. */
    public String getSource() {
        return tabela;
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

    public AttributeDefImpl findAttributeDef(String name) {
        int i = getAttributeIndexOf(name);
        return i < 0 ? null : atributos.get(i);
    }

    public String toString() {
        return fullName;
    }
}
