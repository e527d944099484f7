/*
 * Stand-in for the absent data framework: an application module. It is built from its
 * definition (view object instances and the view links between them, see stubs/README.md), holds
 * one database transaction, and creates further view objects from view definitions or from SQL.
 */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.SQLStmtException;
import oracle.jbo.Session;
import oracle.jbo.Transaction;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.common.DefinitionFile;
import oracle.jbo.common.TypeConverter;

public class ApplicationModuleImpl implements ApplicationModule {
    private String nome;
    DBTransactionImpl txn;
    private Session sessao;
    private final Map<String, ViewObjectImpl> vos = new LinkedHashMap<String, ViewObjectImpl>();
    private final Map<String, ViewLinkImpl> links = new LinkedHashMap<String, ViewLinkImpl>();

    public ApplicationModuleImpl() {
    }

    /**
     * Builds the application module of this definition on a new connection to url (as user),
     * with its view object instances and view links.
     */
    public static ApplicationModuleImpl createRootApplicationModule(String defName, String url, String user) {
        DefinitionFile arq = DefinitionFile.load(defName);
        DefinitionFile.Line classe = arq.find("class");
        ApplicationModuleImpl am;
        try {
            java.lang.reflect.Constructor c =
                (classe == null ? ApplicationModuleImpl.class : TypeConverter.forName(classe.getWord(0))).getDeclaredConstructor();
            c.setAccessible(true);
            am = (ApplicationModuleImpl)c.newInstance();
        } catch (Exception e) {
            throw new JboException(e);
        }
        am.nome = defName.substring(defName.lastIndexOf('.') + 1);
        am.txn = new DBTransactionImpl(am, url, user);
        for (DefinitionFile.Line l : arq.getLines()) {
            if (l.getKeyword().equals("view")) {
                am.vos.put(l.getWord(0), ViewDefImpl.findDefObject(l.getWord(1)).criaViewObject(l.getWord(0), am));
            } else if (l.getKeyword().equals("link")) {
                ViewObjectImpl mestre = am.vos.get(l.getWord(2));
                ViewObjectImpl detalhe = am.vos.get(l.getWord(3));
                if (mestre == null || detalhe == null) {
                    throw new JboException("View object de " + l + " não declarado em " + defName);
                }
                am.links.put(l.getWord(0), new ViewLinkImpl(l.getWord(0), l.getWord(1), mestre, detalhe));
            } else if (!l.getKeyword().equals("class")) {
                throw new JboException("Linha desconhecida em " + defName + ": " + l);
            }
        }
        am.afterConnect();
        am.sessao = new Session(new DefLocaleContext(null));
        // Called once, at creation; the library calls prepareSession again when a pooled module is
        // handed to another session.
        am.prepareSession(am.sessao);
        return am;
    }

    /** Called once the module is connected. */
    protected void afterConnect() {
    }

    /** Called before the module serves a session. */
    protected void prepareSession(Session session) {
    }

    /**
     * The tester of a module: builds the module of the calling class (its name without "Impl")
     * with the settings of Configuration, runs every view object's query and prints its row
     * count.
     */
    public static void launchTester(String packageName, String configName) {
        // packageName is ignored and only row counts are printed; the library's launchTester opens
        // its interactive tester window for the module.
        Class chamador = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        String defName = chamador.getName().replaceAll("Impl$", "");
        ApplicationModule am = oracle.jbo.client.Configuration.createRootApplicationModule(defName, configName);
        try {
            for (ViewObjectImpl vo : new ArrayList<ViewObjectImpl>(((ApplicationModuleImpl)am).vos.values())) {
                try {
                    System.out.println(vo.getName() + ": " + vo.getRowCount() + " linhas");
                } catch (JboException e) {
                    System.out.println(vo.getName() + ": " + e.getMessage());
                }
            }
        } finally {
            oracle.jbo.client.Configuration.releaseRootApplicationModule(am, true);
        }
    }

    public String getName() {
        return nome;
    }

    public ViewObject findViewObject(String name) {
        return vos.get(name);
    }

    private void verificaNome(String name) {
        if (vos.containsKey(name)) {
            throw new JboException("Já existe um view object " + name + " em " + nome);
        }
    }

    public ViewObject createViewObject(String name, String defName) {
        verificaNome(name);
        ViewObjectImpl vo = ViewDefImpl.findDefObject(defName).criaViewObject(name, this);
        vos.put(name, vo);
        return vo;
    }

    public ViewObject createViewObjectFromQueryStmt(String name, String sql) {
        verificaNome(name);
        ViewObjectImpl vo = descreve(name, sql).criaViewObject(name, this);
        vos.put(name, vo);
        return vo;
    }

    /** The definition of a query statement, from the columns the database describes. */
    ViewDefImpl descreve(String name, String sql) {
        StringBuilder semNomes = new StringBuilder();
        boolean aspas = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            aspas ^= c == '\'';
            if (!aspas && c == ':' && i + 1 < sql.length() && Character.isDigit(sql.charAt(i + 1))) {
                semNomes.append('?');
                while (i + 1 < sql.length() && Character.isDigit(sql.charAt(i + 1))) {
                    i++;
                }
            } else {
                semNomes.append(c);
            }
        }
        try {
            PreparedStatement ps = txn.createPreparedStatement(semNomes.toString(), 1);
            try {
                return ViewDefImpl.daConsulta(name, sql, ps.getMetaData());
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new SQLStmtException(sql, e);
        }
    }

    /** Runs one SQL statement in the module's transaction; returns the count of rows changed. */
    public int executeCommand(String sql) {
        return txn.executeCommand(sql);
    }

    /** This module. */
    public ApplicationModule getApplicationModule() {
        return this;
    }

    public ViewLink findViewLink(String name) {
        return links.get(name);
    }

    public Transaction getTransaction() {
        return txn;
    }

    public DBTransaction getDBTransaction() {
        return txn;
    }

    public Session getSession() {
        return sessao;
    }

    /** Drops the pending changes and closes the connection. */
    public void remove() {
        txn.fecha();
    }

    void retira(ViewObjectImpl vo) {
        if (vos.get(vo.getName()) == vo) {
            vos.remove(vo.getName());
        }
    }

    void entidadeRemovida(EntityImpl e) {
        for (ViewObjectImpl vo : new ArrayList<ViewObjectImpl>(vos.values())) {
            vo.retiraEntidade(e);
        }
    }

    /** After SQL of the transaction's own removed rows of a table: its view objects read their rows again. */
    void linhasRemovidas(String tabela) {
        for (ViewObjectImpl vo : new ArrayList<ViewObjectImpl>(vos.values())) {
            if (vo.def.entidade != null && vo.def.entidade.tabela.equalsIgnoreCase(tabela)) {
                vo.invalida();
            }
        }
    }

    void aposRollback() {
        for (ViewObjectImpl vo : new ArrayList<ViewObjectImpl>(vos.values())) {
            vo.invalida();
        }
    }

    public String toString() {
        return nome;
    }
}
