/*
 * Carries a SQL text with its bound values and a ParametrosList of named parameters. Values come
 * in one of two ways. They are either fixed, set through a constructor or setValores and read with
 * getValoresParametros(), or resolved per call from a Remessa. In the second case
 * getValoresParametros(Remessa, TipoBancoDados) takes the 'consulta.parametro' names for the
 * database type from the list and then fetches their values.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.io.Serializable;
import java.util.List;

public class ConsultaSQL 
implements Serializable {

    private String _codigo;

    private String _sql;

    private Object[] _valores;

    private ParametrosList _parametrosList;

    /**
     * Starts with an empty values array, so getValoresParametros() returns it instead of throwing.
     */
    public ConsultaSQL( final String sql ) {
        this();
        this._sql = sql;
        this._valores = new Object[]{};
    }
    
    public ConsultaSQL( 
            final String sql, 
            final Object[] valoresParametros ) {
        this(sql);
        this._valores = valoresParametros;
    }
    
    /**
     * The no-argument constructor leaves _valores null, so getValoresParametros() throws
     * IllegalStateException until setValores is called with a non-null array.
     */
    public ConsultaSQL() {
        this._parametrosList = new ParametrosList();
    }

    public String getSql() {
        return this._sql;
    }

    public Object[] getValoresParametros() {
        if ( this._valores == null ){
            throw new IllegalStateException("Esta consultaSQL não possui nenhum parametro definido, verifique o codigo de construção do mesmo ou use o outro metodo getValoresParametros(Remessa,TipoBancoDados)");
        }
        return this._valores;
    }
    
    public Object[] getValores() {
        return getValoresParametros();
    }

    public Object[] getValoresParametros( 
            final Remessa remessa, 
            final TipoBancoDados tpBanco ) {
        final List<String> nomes = this._parametrosList.buscaParametros("consulta.parametro", tpBanco);
        return _parametrosList.recuperaValorParametros(nomes, remessa);
    }

    public void addParametro(final Parametro vParametro) {
        _parametrosList.adicionaParametro(vParametro);
    }

    public Parametro getParametroPorNome(String nome) {
        return _parametrosList.getParametroPorNome(nome);
    }

    public void setCodigo(final String codigo) {
        this._codigo = codigo;
    }

    public String getCodigo() {
        return this._codigo;
    }

    public void setSql(String sql) {
        this._sql = sql;
    }

    public void setValores(Object[] valores) {
        this._valores = valores;
    }

    
}
