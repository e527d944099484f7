/*
 * Mutable record of one reported message occurrence: text, type, message code, file name and file
 * identifier, the column and line where it applies, an integer indicator and a creation timestamp.
 * Each field has plain accessors, and toString joins the main fields for logging. The timestamp
 * has no setter, so it keeps the value set when the object is built.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.Date;

//----------------------------------------------------------------------------------------------------------------------

public class MensagemInstancia implements Serializable {

    /**
     * Column and line default to zero, so an occurrence with no position set reports 0 rather than
     * null.
     */
    protected Integer _coluna = Integer.valueOf(0);
    protected Long _linha = Long.valueOf(0);
    protected String _texto;
    protected String _arquivo;
    private IdentificadorArquivo _idArquivo;
    protected String _tipo;
    protected int _indicador;
    /**
     * Set once when the object is created; only the method below can replace it.
     */
    protected Date _dataHora = new Date();
    protected String codMensagem;

//    --------------------------------------------------------------------------
    public void MensagemInstancia() {
        this._dataHora = new Date();
    }

//----------------------------------------------------------------------------------------------------------------------
    public void setColuna(Integer coluna) {
        this._coluna = coluna;
    }

//    --------------------------------------------------------------------------
    public Integer getColuna() {
        return this._coluna;
    }

//    --------------------------------------------------------------------------
    public void setLinha(Long linha) {
        this._linha = linha;
    }

//    --------------------------------------------------------------------------
    public Long getLinha() {
        return this._linha;
    }

//    --------------------------------------------------------------------------
    public void setTexto(String texto) {
        this._texto = texto;
    }

//    --------------------------------------------------------------------------
    public String getTexto() {
        return this._texto;
    }

//    --------------------------------------------------------------------------
    public void setArquivo(String arquivo) {
        this._arquivo = arquivo;
    }

//    --------------------------------------------------------------------------
    public String getArquivo() {
        return this._arquivo;
    }

//    --------------------------------------------------------------------------
    public void setTipo(String tipo) {
        this._tipo = tipo;
    }

//    --------------------------------------------------------------------------
    public String getTipo() {
        return this._tipo;
    }

//    --------------------------------------------------------------------------
    @Override
    public String toString() {
        // Fields are joined with colons: text Invalid, type E, file a.txt and indicator 3 give
        // Invalid:E:a.txt:id=3. Unset fields print null, and the 40-character buffer grows as
        // needed.
        StringBuffer buf = new StringBuffer(40);
        buf.append(_texto)
                .append(":")
                .append(_tipo)
                .append(":")
                .append(_arquivo)
                .append(":id=")
                .append(_indicador);
        return buf.toString();
    }

//    --------------------------------------------------------------------------
    public void setIndicador(int indicador) {
        this._indicador = indicador;
    }

//    --------------------------------------------------------------------------
    public int getIndicador() {
        return this._indicador;
    }

//    --------------------------------------------------------------------------
    public Date getDataHora() {
        // Returns the stored Date object itself, so a caller that changes it also changes this
        // occurrence's timestamp.
        return _dataHora;
    }

    //    --------------------------------------------------------------------------
    public void setCodigoMensagem(String codMensagem) {
        this.codMensagem = codMensagem;
    }

    //    --------------------------------------------------------------------------
    public String getCodigoMensagem() {
        return this.codMensagem;
    }

    /**
     * @param idArquivo the _idArquivo to set.
     */
    public void setIdArquivo(IdentificadorArquivo idArquivo) {
        // The identifier is kept apart from the file name, and nothing here keeps the two in step.
        this._idArquivo = idArquivo;
    }

    /**
     * Recupera o identificador do arquivo associado a este objeto.
     *
     * @return the _idArquivo.
     */
    public IdentificadorArquivo getIdArquivo() {
        return this._idArquivo;
    }
}
