/*
 * Describes one field of a record layout: its name, start and end positions (each with a flag
 * telling whether it was set), target column, data type, mask, and flags such as numeric, integer,
 * calculated, temporary or date handling, plus a list of BaseRegraCampo rules. The data type is
 * kept twice. setTipoDado stores the class name and derives the numeric id through getTipoDadoId,
 * so the id stays in step with the name only when the name goes through that setter. The static
 * getTipoDado(int) maps an id back to a name.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.modelo.verificacao.regras.BaseRegraCampo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Campo 
implements Serializable {


    private static final long serialVersionUID = 1L;

    /**
     * Equality and hashing rest on this name alone, so changing it after the object is put in a
     * HashSet or used as a HashMap key leaves it unreachable there.
     */
    private String _nome;

    private int _inicio;

    /**
     * True only after setInicio; deleteInicio clears it but leaves _inicio as it was, so callers
     * check hasInicio before trusting getInicio.
     */
    private boolean _has_inicio;

    private int _final;

    /**
     * Same rule as _has_inicio, for the end position.
     */
    private boolean _has_final;

    private String _coluna;

    private String _tipoDado;

    /**
     * Derived from _tipoDado by setTipoDado; it stays 0 until then, and 0 matches none of the type
     * constants.
     */
    private int _tipoDadoId;

    private boolean _numerico;
    
    private boolean _inteiro;
    
    /**
     * Starts true, and only setValida changes it.
     */
    private boolean _valida = true;

    private String _codigoMensagem;

    private String _mascara;
    
    private boolean _calculado;
    
    private String _operacao;
    
    /**
     * Type ids 1 to 6; getTipoDadoId and getTipoDado(int) translate between these ids and the
     * class names below.
     */
    public static final int STRING_DATA_TYPE = 1;
    
    public static final int BIG_DECIMAL_DATA_TYPE = 2;
    
    public static final int INTEGER_DATA_TYPE = 3;
    
    public static final int LONG_DATA_TYPE = 4;
    
    public static final int DATE_DATA_TYPE = 5;
    
    public static final int CNPJ_DATA_TYPE = 6;
    
    private static final String STRING_DATA_TYPE_NAME = String.class.getName();
    
    private static final String BIG_DECIMAL_DATA_TYPE_NAME = BigDecimal.class.getName();
    
    private static final String INTEGER_DATA_TYPE_NAME = Integer.class.getName();
    
    private static final String LONG_DATA_TYPE_NAME = Long.class.getName();
    
    private static final String DATE_DATA_TYPE_NAME = Date.class.getName();

    /**
     * getTipoDadoId accepts this as an alias that also gives DATE_DATA_TYPE, but getTipoDado(int)
     * maps that id back only to java.util.Date's name.
     */
    private static final String SQL_DATE_DATA_TYPE_NAME = java.sql.Date.class.getName();
    
    /**
     * A literal string, so it must match the configured type name character for character.
     */
    private static final String CNPJ_DATA_TYPE_NAME = "br.gov.rs.tce.pad.beans.types.CNPJ";

    private String _argumentos;
    
    private boolean _temporario;

    private boolean _dataLaniente;

    private boolean _aceitaDataVazia;

    private String _label;
    
    /**
     * Starts empty with each instance; addBaseRegraCampo appends in call order and keeps
     * duplicates.
     */
    private List<BaseRegraCampo> _baseRegraCampoList = new ArrayList<BaseRegraCampo>();

    public Campo() {
        super();
    } 

    /**
     * Clears only the presence flag; getFinal still returns the old position.
     */
    public void deleteFinal(
    ) {
        this._has_final= false;
    }

    public void deleteInicio(
    ) {
        this._has_inicio= false;
    }

    public String getArgumentos(
    ) {
        return this._argumentos;
    }

    public boolean getCalculado(
    ) {
        return this._calculado;
    }

    public String getCodigoMensagem(
    ) {
        return this._codigoMensagem;
    }

    public String getColuna(
    ) {
        return this._coluna;
    }

    public int getFinal(
    ) {
        return this._final;
    }

    public int getInicio(
    ) {
        return this._inicio;
    }

    public String getMascara(
    ) {
        return this._mascara;
    }

    public String getNome(
    ) {
        return this._nome;
    }

    public String getOperacao(
    ) {
        return this._operacao;
    }

    public String getTipoDado(
    ) {
        return this._tipoDado;
    }
    
    /**
     * Reverse of getTipoDadoId: id 2 gives java.math.BigDecimal's class name, while an id outside
     * 1 to 6, including 0, gives null instead of throwing.
     */
    public static String getTipoDado( int id ) {
    	String tipoDado = null;
		if ( id == STRING_DATA_TYPE ) {
			tipoDado = STRING_DATA_TYPE_NAME;
		} else if ( id == BIG_DECIMAL_DATA_TYPE ) {
			tipoDado = BIG_DECIMAL_DATA_TYPE_NAME;
		} else if ( id == DATE_DATA_TYPE ) {
			tipoDado = DATE_DATA_TYPE_NAME;
		} else if ( id == INTEGER_DATA_TYPE ) {
			tipoDado = INTEGER_DATA_TYPE_NAME;
		} else if ( id == LONG_DATA_TYPE ) {
			tipoDado = LONG_DATA_TYPE_NAME;
		} else if ( id == CNPJ_DATA_TYPE ) {
			tipoDado = CNPJ_DATA_TYPE_NAME;
		}
		return tipoDado;
    }

    public boolean hasFinal(
    ) {
        return this._has_final;
    }

    public boolean hasInicio(
    ) {
        return this._has_inicio;
    }

    public void setArgumentos(
            final String argumentos
    ) {
        this._argumentos = argumentos;
    }

    public void setCalculado(
            final boolean calculado
    ) {
        this._calculado = calculado;
    }

    public void setCodigoMensagem(
            final String codigoMensagem
    ) {
        this._codigoMensagem = codigoMensagem;
    }

    public void setColuna(
            final String coluna
    ) {
        this._coluna = coluna;
    }

    /**
     * Setting a position also marks it present, so hasFinal becomes true even for the value 0.
     */
    public void setFinal(
            final int _final
    ) {
        this._final = _final;
        this._has_final = true;
    }

    public void setInicio(
            final int inicio
    ) {
        this._inicio = inicio;
        this._has_inicio = true;
    }

    public void setMascara(
            final String mascara
    ) {
        this._mascara = mascara;
    }

    public void setNome(
            final String nome
    ) {
        this._nome = nome;
    }

    public void setOperacao(
            final String operacao 
    ) {
        this._operacao = operacao;
    }

    /**
     * _tipoDado is assigned before the id is derived, so when an unknown name makes getTipoDadoId
     * throw, the name is already stored and the id keeps its earlier value.
     */
    public void setTipoDado(
            final String tipoDado
    ) {
        this._tipoDado = tipoDado;
        this._tipoDadoId = getTipoDadoId(tipoDado);
    }
    
    /**
     * Compares the full, case-sensitive class name with each known type in turn, and both
     * java.util.Date and java.sql.Date give 5. Any other name, such as the short 'String', throws
     * ConfiguracaoException, so there is no fallback id. A null name fails at the first equals
     * call.
     */
    public static int getTipoDadoId(final String nomeTipoDado) {
    	int tipoDado = 0;
    	if ( nomeTipoDado.equals( STRING_DATA_TYPE_NAME ) ) {
    		tipoDado = STRING_DATA_TYPE;
    	} else if (nomeTipoDado.equals(BIG_DECIMAL_DATA_TYPE_NAME)) {
    		tipoDado = BIG_DECIMAL_DATA_TYPE;
    	} else if (nomeTipoDado.equals(DATE_DATA_TYPE_NAME) ||
                nomeTipoDado.equals(SQL_DATE_DATA_TYPE_NAME)) {
    		tipoDado = DATE_DATA_TYPE;
    	} else if (nomeTipoDado.equals(INTEGER_DATA_TYPE_NAME)) {
    		tipoDado = INTEGER_DATA_TYPE;
    	} else if (nomeTipoDado.equals(LONG_DATA_TYPE_NAME)) {
    		tipoDado = LONG_DATA_TYPE;
    	} else if (nomeTipoDado.equals(CNPJ_DATA_TYPE_NAME)) {
    		tipoDado = CNPJ_DATA_TYPE;
    	} else {
    		throw new ConfiguracaoException("Tipo não reconhecido: '"+nomeTipoDado+"'");
    	}
    	return tipoDado;
    }

    public void setTemporario(boolean temporario) {
        this._temporario = temporario;
    }

    public boolean isTemporario() {
        return this._temporario;
    }

    public void addBaseRegraCampo( BaseRegraCampo baseRegraCampo ){
        _baseRegraCampoList.add(baseRegraCampo);
    }

    /**
     * Returns the live list, so additions made through it reach this Campo.
     */
    public List<BaseRegraCampo> getBaseRegrasCampo() {
        return this._baseRegraCampoList;
    }

    public boolean equals(Object obj){
            
            boolean retorno = false;
            // Two fields are equal when they have the same name; hashCode uses the name as well.
            if ( obj == this ) {
                    retorno = true;
            } else if ( obj instanceof Campo ) {
                    String outroNome = ((Campo) obj)._nome;
                    retorno = _nome == null ? outroNome == null : _nome.equals(outroNome);
            }
            return retorno;
    }

    public int hashCode() {
            // A null name hashes to 0, which agrees with equals treating two null names as equal.
            return _nome == null ? 0 : _nome.hashCode();
    }

    /**
     * Returns 0 until setTipoDado has run.
     */
    public int getTipoDadoId() {
            return _tipoDadoId;
    }

    public void setNumerico(boolean numerico) {
        this._numerico = numerico;
    }

    public boolean isNumerico() {
        return this._numerico;
    }

    public void setInteiro(boolean inteiro) {
        this._inteiro = inteiro;
    }

    public boolean isInteiro() {
        return this._inteiro;
    }

	public void setValida(boolean valida) {
		this._valida = valida;
	}

	public boolean isValida() {
		return _valida;
	}

	public void setDataLaniente(final boolean dataLaniente) {
		_dataLaniente = dataLaniente;
	}

	public boolean isDataLaniente() {
		return _dataLaniente;
	}

	public void setAceitaDataVazia(boolean aceitaDataVazia) {
		this._aceitaDataVazia = aceitaDataVazia;
	}

	public boolean isAceitaDataVazia() {
		return this._aceitaDataVazia;
	}

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        this._label = label;
    }

    /**
     * Falls back to the name only when the label is null; an empty label is returned as it is.
     */
    public String getLabelOuNome() {
        String ret = getLabel();
        if (ret == null) {
            ret = getNome();
        }
        return ret;
    }

}
