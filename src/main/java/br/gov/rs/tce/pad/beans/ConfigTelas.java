/*
 * Registry of Tela screens keyed by code, plus the codes of the initial and final screens. A
 * TreeMap holds the screens, so enumerateTela yields them in ascending code order rather than
 * insertion order. addTela rejects a repeated code and getTelaPorCodigo throws on an unknown one,
 * so a lookup never returns null.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.excecao.ConfiguracaoException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;

import org.exolab.castor.util.IteratorEnumeration;

public class ConfigTelas
implements Serializable {
	

	private static final long serialVersionUID = 1L;

	private Map<String, Tela> _telaList = new TreeMap<String, Tela>();

    private String _telaInicial;

    private String _telaFinal;

    public ConfigTelas() {
        super();
    } 

    public void addTela(final Tela vTela) 
    throws IndexOutOfBoundsException {
    	// put stores the new Tela before the check, so when a code repeats, the earlier screen has
    	// already been replaced by the time the exception is raised.
    	Tela tela = _telaList.put( vTela.getCodigo(), vTela );
    	if ( tela != null ) {
    		throw new ConfiguracaoException("O codigo de tela encontra-se repetido no arquivo config-telas.xml: " + vTela.getCodigo());
    	}
    }

    public void clearTela(
    ) {
        this._telaList.clear();
    }

    @SuppressWarnings("unchecked")
	public Enumeration<Tela> enumerateTela(
    ) {
        return new IteratorEnumeration(this._telaList.values().iterator());
    }

    public Tela getTelaPorCodigo(final String codigoTela) {
    	Tela tela = _telaList.get(codigoTela);
    	if (tela == null) {
    		throw new IllegalArgumentException("Código da Tela não encontrado: "+codigoTela);
    	}
    	return tela;
    }


    public int getQuantidadeTelas(
    ) {
        return this._telaList.size();
    }

    public void setTelaInicial(
            final String telaInicial
    ) {
        this._telaInicial = telaInicial;
    }

    public String getTelaInicial(
    ) {
        return this._telaInicial;
    }
    
    public void setTelaFinal(
            final String telaFinal
    ) {
        this._telaFinal = telaFinal;
    }

    public String getTelaFinal(
    ) {
        return this._telaFinal;
    }
    
}
