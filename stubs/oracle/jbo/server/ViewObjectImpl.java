/*
 * Stand-in for the absent data framework: a view object. executeQuery runs the definition's
 * query with the where clause, order by and bind parameters set here ('?' in order, or ':n') and
 * with the values of the master row when it is the detail of a view link; the rows are read by
 * position into the attributes. Rows are created, inserted and removed here; their entities are
 * posted by the transaction at commit.
 */
package oracle.jbo.server;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetListener;
import oracle.jbo.SQLStmtException;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewObject;
import oracle.jbo.common.TypeConverter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ViewObjectImpl implements ViewObject {
    /** Rows of a detail must match these attributes to the master row's (or fixed) values. */
    static class Filtro {
        String[] atributos;
        ViewObjectImpl mestre;
        String[] atributosMestre;
        Object[] fixos;

        /**
         * The values to match: those of the master's current row, else of its first row read (its
         * cursor does not move); null when the master has no rows.
         */
        Object[] valores() {
            if (fixos != null) {
                return fixos;
            }
            Row r = mestre.getCurrentRow() != null ? mestre.getCurrentRow() : mestre.linha(0);
            if (r == null) {
                return null;
            }
            Object[] v = new Object[atributosMestre.length];
            for (int i = 0; i < v.length; i++) {
                v[i] = r.getAttribute(atributosMestre[i]);
            }
            return v;
        }
    }

    String nome;
    ViewDefImpl def;
    ApplicationModuleImpl am;
    private String where;
    /** The where clause of the last query (null before the first). */
    private String whereLida;
    private String orderBy;
    private String consulta;
    private Object[] params = new Object[0];
    private final List<ViewRowImpl> linhas = new ArrayList<ViewRowImpl>();
    private int atual = -1;
    /** After executeQuery the first row is current and the first next() returns it. */
    private boolean inicial;
    private boolean executado;
    private boolean removido;
    private final List<RowSetListener> ouvintes = new ArrayList<RowSetListener>();
    private boolean validaLinha = true;
    private int rangeSize = -1;
    private int rangeStart;
    final List<Filtro> filtros = new ArrayList<Filtro>();
    final List<ViewObjectImpl> detalhes = new ArrayList<ViewObjectImpl>();

    public ViewObjectImpl() {
    }

    void inicializa(String nome, ViewDefImpl def, ApplicationModuleImpl am) {
        this.nome = nome;
        this.def = def;
        this.am = am;
    }

    // ---------------------------------------------------------------- query

    public void setWhereClause(String where) {
        this.where = where;
    }

    public String getWhereClause() {
        return where;
    }

    public void setOrderByClause(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderByClause() {
        return orderBy;
    }

    public void setWhereClauseParam(int index, Object value) {
        if (index >= params.length) {
            Object[] p = new Object[index + 1];
            System.arraycopy(params, 0, p, 0, params.length);
            params = p;
        }
        params[index] = value;
    }

    public void setWhereClauseParams(Object[] values) {
        params = values == null ? new Object[0] : values.clone();
    }

    public Object[] getWhereClauseParams() {
        return params.clone();
    }

    /** Replaces the query; a query statement's attributes follow the new columns. */
    public void setQuery(String query) {
        this.consulta = query;
        if (def.daConsulta) {
            def = am.descreve(def.fullName, query);
        }
    }

    public String getQuery() {
        return montaSql(new ArrayList<Object>(), false);
    }

    /** Marks each bind ('?', or ':n' for parameter n) and adds its value to binds. */
    private String traduz(String texto, List<Object> binds, int[] contador) {
        StringBuilder sb = new StringBuilder();
        boolean aspas = false;
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (c == '\'') {
                aspas = !aspas;
            } else if (!aspas && c == '?') {
                binds.add(parametro(contador[0]++));
            } else if (!aspas && c == ':' && i + 1 < texto.length() && Character.isDigit(texto.charAt(i + 1))) {
                int j = i + 1;
                while (j < texto.length() && Character.isDigit(texto.charAt(j))) {
                    j++;
                }
                binds.add(parametro(Integer.parseInt(texto.substring(i + 1, j)) - 1));
                sb.append('?');
                i = j - 1;
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private Object parametro(int i) {
        if (i >= params.length) {
            throw new JboException("Parâmetro " + (i + 1) + " da consulta de " + nome + " não informado.");
        }
        return params[i];
    }

    /** The statement to run, or null when a master has no rows (no rows then). */
    private String montaSql(List<Object> binds, boolean comValores) {
        int[] contador = { 0 };
        String base = consulta != null ? consulta : def.query;
        List<String> condicoes = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        if (base != null) {
            sql.append("SELECT * FROM (").append(comValores ? traduz(base, binds, contador) : base).append(") QRSLT");
        } else {
            sql.append("SELECT ").append(def.select()).append(" FROM ").append(def.from);
        }
        if (def.where != null) {
            condicoes.add(comValores ? traduz(def.where, binds, contador) : def.where);
        }
        if (where != null && where.trim().length() > 0) {
            condicoes.add(comValores ? traduz(where, binds, contador) : where);
        }
        for (Filtro f : filtros) {
            Object[] v = comValores ? f.valores() : new Object[f.atributos.length];
            if (v == null) {
                return null;
            }
            for (int i = 0; i < v.length; i++) {
                String coluna = def.findAttributeDef(f.atributos[i]).columnName;
                if (comValores && v[i] == null) {
                    condicoes.add(coluna + " IS NULL");
                } else {
                    condicoes.add(coluna + " = ?");
                    binds.add(v[i]);
                }
            }
        }
        for (int i = 0; i < condicoes.size(); i++) {
            sql.append(i == 0 ? " WHERE (" : " AND (").append(condicoes.get(i)).append(")");
        }
        String ordem = orderBy != null && orderBy.trim().length() > 0 ? orderBy : def.orderBy;
        if (ordem != null) {
            sql.append(" ORDER BY ").append(ordem);
        }
        return sql.toString();
    }

    public void executeQuery() {
        verificaRemovido();
        List<Object> binds = new ArrayList<Object>();
        String sql = montaSql(binds, true);
        List<ViewRowImpl> lidas = new ArrayList<ViewRowImpl>();
        // the new rows stay through a query of the same where clause, not of another one
        boolean mesma = whereLida == null || String.valueOf(where).equals(whereLida);
        whereLida = String.valueOf(where);
        for (ViewRowImpl r : linhas) {
            if (mesma && !r.removida && r.entidade != null && r.entidade.estado == EntityImpl.STATUS_NEW) {
                lidas.add(r);
            }
        }
        if (sql != null) {
            le(sql, binds, lidas);
        }
        linhas.clear();
        linhas.addAll(lidas);
        atual = linhas.isEmpty() ? -1 : 0;
        inicial = true;
        rangeStart = 0;
        executado = true;
        RangeRefreshEvent ev = new RangeRefreshEvent(this, linhas.size());
        for (RowSetListener l : ouvintes()) {
            l.rangeRefreshed(ev);
        }
        atualizaDetalhes();
    }

    private void le(String sql, List<Object> binds, List<ViewRowImpl> lidas) {
        List<AttributeDefImpl> colunas = new ArrayList<AttributeDefImpl>();
        for (AttributeDefImpl a : def.atributos) {
            if (a.persistente()) {
                colunas.add(a);
            }
        }
        EntityDefImpl ed = def.entidade;
        boolean[] lidos = new boolean[ed == null ? 0 : ed.getAttributeCount()];
        for (AttributeDefImpl a : colunas) {
            if (a.indiceEntidade >= 0) {
                lidos[a.indiceEntidade] = true;
            }
        }
        try {
            PreparedStatement ps = am.txn.prepara(sql, binds);
            try {
                ResultSet rs = ps.executeQuery();
                int n = Math.min(colunas.size(), rs.getMetaData().getColumnCount());
                while (rs.next()) {
                    Object[] v = new Object[def.getAttributeCount()];
                    for (int i = 0; i < n; i++) {
                        AttributeDefImpl a = colunas.get(i);
                        v[a.index] = TypeConverter.convert(rs.getObject(i + 1), a.javaType);
                    }
                    EntityImpl e = null;
                    if (ed != null) {
                        Object[] ev = new Object[ed.getAttributeCount()];
                        for (AttributeDefImpl a : colunas) {
                            if (a.indiceEntidade >= 0) {
                                ev[a.indiceEntidade] = v[a.index];
                            }
                        }
                        e = am.txn.entidadeLida(ed, ev, lidos);
                        if (e == null) {
                            continue;
                        }
                    }
                    ViewRowImpl r = def.criaLinha(this, e);
                    for (AttributeDefImpl a : def.atributos) {
                        if (a.indiceEntidade < 0) {
                            r.valores[a.index] = v[a.index];
                        }
                    }
                    lidas.add(r);
                }
                rs.close();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new SQLStmtException(sql, e);
        }
    }

    public boolean isExecuted() {
        return executado;
    }

    private void garanteExecutado() {
        verificaRemovido();
        if (!executado) {
            executeQuery();
        }
    }

    /** Forgets the rows read (keeping the new ones) and reads them again when a control listens. */
    void invalida() {
        clearCache();
        if (!ouvintes.isEmpty()) {
            executeQuery();
        }
    }

    private void atualizaDetalhes() {
        for (ViewObjectImpl d : new ArrayList<ViewObjectImpl>(detalhes)) {
            if (!d.removido) {
                d.invalida();
            }
        }
    }

    /**
     * Forgets the rows read, keeping the new ones (a query of the same where clause keeps them too,
     * so they can still be found and removed); they are read again when next needed.
     */
    public void clearCache() {
        List<ViewRowImpl> novas = new ArrayList<ViewRowImpl>();
        for (ViewRowImpl r : linhas) {
            if (!r.removida && r.entidade != null && r.entidade.estado == EntityImpl.STATUS_NEW) {
                novas.add(r);
            }
        }
        linhas.clear();
        linhas.addAll(novas);
        atual = -1;
        executado = false;
    }

    public void closeRowSet() {
        clearCache();
    }

    public void closeRowSetIterator() {
        clearCache();
    }

    /** Removes the view object from its application module. */
    public void remove() {
        if (am != null) {
            am.retira(this);
        }
        clearCache();
        removido = true;
    }

    private void verificaRemovido() {
        if (removido) {
            throw new JboException("O view object " + nome + " foi removido.");
        }
    }

    // ---------------------------------------------------------------- rows

    public Row createRow() {
        verificaRemovido();
        EntityImpl e = null;
        if (def.entidade != null) {
            e = def.entidade.cria(am.txn);
            e.estado = EntityImpl.STATUS_NEW;
            am.txn.pendente(e);
            e.create(null);
        }
        ViewRowImpl r = def.criaLinha(this, e);
        for (Filtro f : filtros) {
            Object[] v = f.valores();
            for (int i = 0; v != null && i < v.length; i++) {
                AttributeDefImpl a = def.findAttributeDef(f.atributos[i]);
                r.setAttributeInternal(a.index, TypeConverter.convert(v[i], a.javaType));
            }
        }
        return r;
    }

    public void insertRow(Row row) {
        insere(atual < 0 ? 0 : Math.min(atual, linhas.size()), row);
    }

    public void insertRowAtRangeIndex(int index, Row row) {
        insere(Math.min(rangeStart + Math.max(index, 0), linhas.size()), row);
    }

    private void insere(int pos, Row row) {
        verificaRemovido();
        ViewRowImpl r = (ViewRowImpl)row;
        linhas.add(pos, r);
        InsertEvent ev = new InsertEvent(this, r, pos);
        for (RowSetListener l : ouvintes()) {
            l.rowInserted(ev);
        }
        Row anterior = linha(atual >= pos ? atual + 1 : atual);
        int indiceAnterior = atual >= pos ? atual + 1 : atual;
        atual = pos;
        inicial = false;
        navegou(anterior, indiceAnterior);
    }

    public void removeCurrentRow() {
        Row r = getCurrentRow();
        if (r != null) {
            r.remove();
        }
    }

    /** Takes a removed row out of the rows. */
    void retira(ViewRowImpl r) {
        int i = -1;
        for (int k = 0; k < linhas.size(); k++) {
            if (linhas.get(k) == r) {
                i = k;
            }
        }
        if (i < 0) {
            return;
        }
        linhas.remove(i);
        DeleteEvent ev = new DeleteEvent(this, r, i);
        for (RowSetListener l : ouvintes()) {
            l.rowDeleted(ev);
        }
        if (i < atual) {
            atual--;
        } else if (i == atual) {
            atual = Math.min(i, linhas.size() - 1);
            navegou(r, i);
        }
    }

    /** Takes out the rows of an entity removed elsewhere. */
    void retiraEntidade(EntityImpl e) {
        for (ViewRowImpl r : new ArrayList<ViewRowImpl>(linhas)) {
            if (r.entidade == e) {
                r.removida = true;
                retira(r);
            }
        }
    }

    void atualizada(ViewRowImpl r, String atributo) {
        if (ouvintes.isEmpty()) {
            return;
        }
        UpdateEvent ev = new UpdateEvent(this, r, linhas.indexOf(r), new String[] { atributo });
        for (RowSetListener l : ouvintes()) {
            l.rowUpdated(ev);
        }
    }

    /** The rows at the other end of a view link, for an accessor attribute. */
    Object acessor(ViewRowImpl row, AttributeDefImpl a) {
        ViewLinkImpl.Definicao d = ViewLinkImpl.definicao(a.link);
        boolean origem = d.origem.equals(def.fullName);
        String[] meus = origem ? d.atributosOrigem : d.atributosDestino;
        Filtro f = new Filtro();
        f.atributos = origem ? d.atributosDestino : d.atributosOrigem;
        f.fixos = new Object[meus.length];
        for (int i = 0; i < meus.length; i++) {
            f.fixos[i] = row.getAttribute(meus[i]);
        }
        ViewObjectImpl vo = ViewDefImpl.findDefObject(origem ? d.destino : d.origem).criaViewObject(nome + "_" + a.name, am);
        vo.filtros.add(f);
        vo.executeQuery();
        return a.umaLinha ? vo.first() : vo;
    }

    // ---------------------------------------------------------------- navigation

    private Row linha(int i) {
        return i >= 0 && i < linhas.size() ? linhas.get(i) : null;
    }

    public void setRowValidation(boolean validate) {
        validaLinha = validate;
    }

    private Row vaiPara(int i) {
        inicial = false;
        int anterior = atual;
        Row linhaAnterior = linha(anterior);
        EntityImpl e = linhaAnterior == null ? null : ((ViewRowImpl)linhaAnterior).entidade;
        if (validaLinha && i != anterior && e != null &&
            (e.estado == EntityImpl.STATUS_NEW || e.estado == EntityImpl.STATUS_MODIFIED)) {
            linhaAnterior.validate();
        }
        atual = i < 0 ? -1 : Math.min(i, linhas.size());
        if (atual != anterior) {
            navegou(linhaAnterior, anterior);
        }
        return linha(atual);
    }

    private void navegou(Row anterior, int indiceAnterior) {
        Row nova = linha(atual);
        if (nova != null && rangeSize > 0 && (atual < rangeStart || atual >= rangeStart + rangeSize)) {
            setRangeStart(atual < rangeStart ? atual : atual - rangeSize + 1);
        }
        NavigationEvent ev = new NavigationEvent(this, anterior, nova, indiceAnterior, atual);
        for (RowSetListener l : ouvintes()) {
            l.navigated(ev);
        }
        atualizaDetalhes();
    }

    public Row first() {
        garanteExecutado();
        return linhas.isEmpty() ? vaiPara(-1) : vaiPara(0);
    }

    public Row last() {
        garanteExecutado();
        return linhas.isEmpty() ? vaiPara(-1) : vaiPara(linhas.size() - 1);
    }

    public Row next() {
        garanteExecutado();
        if (inicial) {
            inicial = false;
            return linha(atual);
        }
        return vaiPara(atual + 1);
    }

    public Row previous() {
        garanteExecutado();
        return vaiPara(atual - 1);
    }

    public boolean hasNext() {
        garanteExecutado();
        return inicial ? atual >= 0 : atual + 1 < linhas.size();
    }

    public boolean hasPrevious() {
        garanteExecutado();
        return atual > 0;
    }

    public void reset() {
        vaiPara(-1);
    }

    public Row getCurrentRow() {
        return linha(atual);
    }

    public int getCurrentRowIndex() {
        return linha(atual) == null ? -1 : atual;
    }

    public boolean setCurrentRow(Row row) {
        for (int i = 0; i < linhas.size(); i++) {
            if (linhas.get(i) == row) {
                vaiPara(i);
                return true;
            }
        }
        return false;
    }

    public Row setCurrentRowAtRangeIndex(int index) {
        garanteExecutado();
        return vaiPara(rangeStart + index);
    }

    public Row getRowAtRangeIndex(int index) {
        garanteExecutado();
        return linha(rangeStart + index);
    }

    public int getRowCount() {
        garanteExecutado();
        return linhas.size();
    }

    public long getEstimatedRowCount() {
        // This stub reads and counts every row of the query through getRowCount; ADF instead runs
        // a separate count query when not all rows have been fetched.
        return getRowCount();
    }

    public int getRowCountInRange() {
        garanteExecutado();
        int n = linhas.size() - rangeStart;
        return rangeSize < 0 ? n : Math.max(0, Math.min(rangeSize, n));
    }

    public Row[] getAllRowsInRange() {
        int n = getRowCountInRange();
        Row[] r = new Row[n];
        for (int i = 0; i < n; i++) {
            r[i] = linhas.get(rangeStart + i);
        }
        return r;
    }

    public int getRangeSize() {
        return rangeSize;
    }

    public int setRangeSize(int size) {
        rangeSize = size;
        return rangeSize;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public int setRangeStart(int start) {
        rangeStart = Math.max(0, start);
        ScrollEvent ev = new ScrollEvent(this, rangeStart);
        for (RowSetListener l : ouvintes()) {
            l.rangeScrolled(ev);
        }
        return rangeStart;
    }

    private boolean combina(ViewRowImpl r, Key key) {
        String[] nomes = key.getAttributeNames();
        if (nomes == null) {
            return key.equals(r.getKey());
        }
        for (int i = 0; i < nomes.length; i++) {
            int k = def.indicePorNomeOuColuna(nomes[i]);
            if (k < 0 || !new Key(new Object[] { r.getAttribute(k) }).equals(new Key(new Object[] { key.getAttribute(i) }))) {
                return false;
            }
        }
        return true;
    }

    public Row getRow(Key key) {
        Row[] r = findByKey(key, 1);
        return r.length == 0 ? null : r[0];
    }

    public Row[] findByKey(Key key, int maxRows) {
        garanteExecutado();
        List<Row> achadas = new ArrayList<Row>();
        for (ViewRowImpl r : linhas) {
            if ((maxRows < 0 || achadas.size() < maxRows) && combina(r, key)) {
                achadas.add(r);
            }
        }
        return achadas.toArray(new Row[0]);
    }

    public Key createKey(AttributeList values) {
        return new NameValuePairs(values.getAttributeNames(), values.getAttributeValues()).toKey();
    }

    // ---------------------------------------------------------------- listeners and names

    public void addListener(RowSetListener listener) {
        if (!ouvintes.contains(listener)) {
            ouvintes.add(listener);
        }
    }

    public void removeListener(RowSetListener listener) {
        ouvintes.remove(listener);
    }

    private List<RowSetListener> ouvintes() {
        return new ArrayList<RowSetListener>(ouvintes);
    }

    public String getName() {
        return nome;
    }

    public String getFullName() {
        return am == null ? nome : am.getName() + "." + nome;
    }

    public String getDefFullName() {
        return def.fullName;
    }

    public ViewDefImpl getViewDef() {
        return def;
    }

    public RowSet getRowSet() {
        return this;
    }

    public ViewObject getViewObject() {
        return this;
    }

    public ApplicationModule getApplicationModule() {
        return am;
    }

    public Object getProperty(String name) {
        return def.propriedades.get(name);
    }

    public int getAttributeCount() {
        return def.getAttributeCount();
    }

    public AttributeDef getAttributeDef(int index) {
        return def.getAttributeDef(index);
    }

    public AttributeDef[] getAttributeDefs() {
        return def.getAttributeDefs();
    }

    public AttributeDef findAttributeDef(String name) {
        return def.findAttributeDef(name);
    }

    public int getAttributeIndexOf(String name) {
        return def.getAttributeIndexOf(name);
    }

    public String toString() {
        return getFullName();
    }

    // ---------------------------------------------------------------- XML

    /** The rows as an element named after the view object, one "<name>Row" child per row. */
    public Node writeXML(long options, HashMap map) {
        // Both options and map are ignored in this stub: every row and every non-null,
        // non-accessor attribute is written. ADF reads the options to choose which rows go out,
        // for example all rows, only the range or only changes.
        garanteExecutado();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element raiz = doc.createElement(nome);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (ViewRowImpl r : linhas) {
                Element e = doc.createElement(nome + "Row");
                for (AttributeDefImpl a : def.atributos) {
                    Object v = a.tipo == AttributeDefImpl.ACESSOR ? null : r.getAttribute(a.index);
                    if (v == null) {
                        continue;
                    }
                    String texto = v instanceof java.sql.Date ? v.toString() :
                                   v instanceof java.util.Date ? fmt.format((java.util.Date)v) :
                                   v instanceof BigDecimal ? ((BigDecimal)v).toPlainString() : v.toString();
                    Element c = doc.createElement(a.name);
                    c.appendChild(doc.createTextNode(texto));
                    e.appendChild(c);
                }
                raiz.appendChild(e);
            }
            return raiz;
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new JboException(e);
        }
    }

    /** Reads each child element that holds attribute elements as a row (see readRowXML). */
    public void readXML(Element element, int depth) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && temFilhos((Element)n)) {
                // The depth is passed on, but readRowXML never reads it, so no nested accessor
                // levels are read; ADF uses the depth to decide how many levels of detail rows to
                // read.
                readRowXML((Element)n, depth);
            }
        }
    }

    private static boolean temFilhos(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads one row element: each child names an attribute (by name or column) and holds its
     * value. The row of the same key is updated; without one a row is inserted.
     */
    public void readRowXML(Element element, int depth) {
        garanteExecutado();
        HashMap<Integer, String> valores = new HashMap<Integer, String>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                int i = def.indicePorNomeOuColuna(((Element)n).getTagName());
                if (i >= 0 && def.getAttributeDef(i).updateable != AttributeDefImpl.READONLY) {
                    valores.put(i, n.getTextContent());
                }
            }
        }
        if (valores.isEmpty()) {
            return;
        }
        int[] chave = def.indicesChave();
        ViewRowImpl r = null;
        for (int k = 0; r == null && chave.length > 0 && k < linhas.size(); k++) {
            boolean igual = true;
            for (int i : chave) {
                Object v = TypeConverter.convert(valores.get(i), def.getAttributeDef(i).javaType);
                igual &= v != null && new Key(new Object[] { v }).equals(new Key(new Object[] { linhas.get(k).getAttribute(i) }));
            }
            r = igual ? linhas.get(k) : null;
        }
        boolean inserir = r == null;
        if (inserir) {
            r = (ViewRowImpl)createRow();
        }
        for (Integer i : valores.keySet()) {
            r.setAttribute(i, valores.get(i));
        }
        if (inserir) {
            insere(linhas.size(), r);
        }
    }
}
