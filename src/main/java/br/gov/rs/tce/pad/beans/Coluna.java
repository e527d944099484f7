/*
 * Holds a column's name and data type name. setTipoDado derives the numeric id through
 * Campo.getTipoDadoId, so an unknown name throws ConfiguracaoException, and the id stays 0 until
 * the setter runs.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;

public final class Coluna 
implements Serializable {


    private String _nome;

    private String _tipoDado;
    
    private int _tipoDadoId;

    public Coluna() {
        super();
    } 


    public String getNome(
    ) {
        return this._nome;
    }

    public void setNome(
            final String nome
    ) {
        this._nome = nome;
    }

    public void setTipoDado(
            final String tipoDado
    ) {
        this._tipoDado = tipoDado;
        this._tipoDadoId = Campo.getTipoDadoId(tipoDado);
    }

    public String getTipoDado(
    ) {
        return this._tipoDado;
    }


    public int getTipoDadoId() {
            return _tipoDadoId;
    }

}
