/*
 * Holds the settings of a popup selection screen: title, single or multiple selection, event
 * action, whether automatic entries are shown, the columns to display and a set of named
 * parameters. The columns can be given as an array or as a comma-separated string, and
 * getColunasQuadro settles which one applies, falling back to a default set of three columns.
 * Parameters added with addParametro live in a ParametrosList, which is also what builds the
 * popup's data query for a given remessa and database type.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.io.Serializable;

public class TelaPopup implements Serializable {
    private String _titulo;
    private boolean _selecaoMultipla;
    private String _actionEventos;
    private boolean _mostraAutomaticas;
    private String _colunas;
    private String[] _colunasQuadro;
    private String _tituloColunas;
    /**
     * Default columns returned by getColunasQuadro when neither setColunasQuadro nor setColunas
     * has supplied a value.
     */
    public static final String[] COLUNAS_PADRAO_POPUP = {"CdConta",
                                                         "DsConta",
                                                         "Valor"};
    /**
     * Created with the object, so addParametro and the lookups below always have a list to work
     * on.
     */
    private ParametrosList _parametroList = new ParametrosList();

    public TelaPopup() {
    }

    /**
     * Define se ir? utilizar uma tabela de sele??o (radioButton) ou de 
     * sele??o multipla (checkBox).
     * 
     * @param selecaoMultipla true para o modelo de selecao-multipla
     */
    public void setSelecaoMultipla(boolean selecaoMultipla) {
        this._selecaoMultipla = selecaoMultipla;
    }

    public boolean isSelecaoMultipla() {
        return _selecaoMultipla;
    }

    public void setTitulo(String titulo) {
        this._titulo = titulo;
    }

    public String getTitulo() {
        return _titulo;
    }

    public void setActionEventos(String actionEventos) {
        this._actionEventos = actionEventos;
    }

    public String getActionEventos() {
        return _actionEventos;
    }

    public void setMostraAutomaticas(boolean mostraAutomaticas) {
        this._mostraAutomaticas = mostraAutomaticas;
    }

    public boolean isMostraAutomaticas() {
        return _mostraAutomaticas;
    }

    public void setColunas(String colunas) {
        this._colunas = colunas;
    }

    public String getColunas() {
        return _colunas;
    }

    /**
     * Precedence is the explicit array first, then the comma string, then the default. Example:
     * with _colunasQuadro null and _colunas " CdConta, Valor", the split gives [" CdConta", "
     * Valor"] and the trim loop turns it into ["CdConta", "Valor"]. The string is split again on
     * every call because nothing is stored back, and the default case returns the static array
     * itself, not a copy.
     */
    public String[] getColunasQuadro() {
        String[] colunas = _colunasQuadro;
        if (_colunasQuadro == null) {
            if (_colunas != null) {
                colunas = _colunas.split(",");
                for(int i = 0; i < colunas.length; i++) {
                    colunas[i] = colunas[i].trim();
                }
            } else {
                colunas = COLUNAS_PADRAO_POPUP;
            }
        }
        return colunas;
    }

    public void setTituloColunas(String tituloColunas) {
        this._tituloColunas = tituloColunas;
    }

    public String getTituloColunas() {
        return _tituloColunas;
    }

    public void setColunasQuadro(String[] colunasQuadro) {
        this._colunasQuadro = colunasQuadro;
    }

    public void addParametro(Parametro vParametro) throws
        IndexOutOfBoundsException {
        _parametroList.adicionaParametro(vParametro);
    }

    /**
     * Returns null both when no parameter has that name and when the parameter exists with a null
     * value, so callers cannot tell the two apart.
     */
    public String getParametroPorNome(String nome) {
        Parametro param = _parametroList.getParametroPorNome(nome);
        String valor = null;
        if(param != null) {
            valor = param.getValor();
        }
        return valor;
    }

    /**
     * Passes the fixed key "consulta.parametro" to the parameter list, so the query obtained
     * depends on the parameters added before this call.
     */
    public ConsultaSQL recuperaSQLDadosPopup(Remessa remessa,
                                             TipoBancoDados tpBanco) {
        return _parametroList.recuperaConsultaSQL(remessa, "consulta.parametro",
                                                  tpBanco);
    }

}
