package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.io.Serializable;

/**
 * Configurações da Regra de Verificação de PAD. Guarda as configurações da
 * Regra de Verificação.
 * 
 */
public final class RegraConfig implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Nome da Classe de Regra de Verificação
	 * 
	 */
	private String _nome;

	/**
	 * Código da mensagem que descreve a Regra de Verificacão
	 * 
	 */
	private String _codigoMensagem;

	/**
	 * Nome da classe java da Regra de Verificação
	 * 
	 */
	private String _javaClass;

	/**
	 * Nome da regra que é extendida por esta Regra.
	 */
	private String _extende;
	
	/**
	 * Setores contemplados pela regra. Se vazio contemplará todos os tipos de
	 * setor.
	 * 
	 */
	private char[] _entidades;
	
	/**
	 * Periodos contemplados pela regra. Se vazio contemplará todos os
	 * periodos.
	 */
	private int[] _periodos;	
	
	/**
	 * Meses contemplados pela regra. Se vazio contemplará todos os
	 * meses.
	 */
	private int[] _meses;

	/**
	 * Lista de parâmetros para a regra.
	 * 
	 */
	private ParametrosList _parametrosMap;

	/**
	 * Lista de nome de tabelas das quais depende.
	 */ 
	private String _depende;
	
	/**
	 * Lista de nome de tabelas das quais depende como lista de IdentificadorArquivo
	 */
	private IdentificadorArquivo[] _dependencias;


	/**
	 * Empty arrays mean "applies to all" in the isAssociada checks, so the constructor starts
	 * every rule unrestricted.
	 */
	public RegraConfig() {
		super();
		_parametrosMap = new ParametrosList();
		_entidades = new char[0];
		_periodos = new int[0];
		_meses = new int[0];		
	}

	/**
	 * Adiciona um parâmetro a lista de parâmetros da regra.
	 * 
	 * @param vParametro
	 * @throws IndexOutOfBoundsException
	 */
	public void addParametro(Parametro vParametro)
			throws IndexOutOfBoundsException {
		_parametrosMap.adicionaParametro(vParametro);
	}

	public String getCodigoMensagem() {
		return _codigoMensagem;
	}

	
	/**
	 * Rebuilds the comma text from the stored codes, so "m,c" comes back as "M, C". With no
	 * restriction it returns "" rather than null.
	 */
	public String getEntidades() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < _entidades.length; i++) {
			buf.append(_entidades[i]);
			if (i + 1 < _entidades.length) {
				buf.append(", ");
			}
		}
		return buf.toString();
	}

	public String getJavaClass() {
		return _javaClass;
	}

	public String getNome() {
		return _nome;
	}

	/**
	 * Obtem um parâmetro da lista através de seu nome.
	 * 
	 * @param nome
	 * @return Parametro
	 */
	public Parametro getParametro(String nome) {
		// Lookup is done in lower case, so callers may pass any case. The stored parameter names
		// must be lower case for a match.
		return _parametrosMap.getParametroPorNome(nome.toLowerCase());
	}

	public ParametrosList getParametros() {
		return _parametrosMap;
	}
	
	public void setParametros(ParametrosList parametros) {
		_parametrosMap = parametros;
	}
		
	public String getPeriodos() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < _periodos.length; i++) {
			buf.append(_periodos[i]);
			if (i + 1 < _periodos.length) {
				buf.append(", ");
			}
		}
		return buf.toString();
	}
	
	public String getMeses() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < _meses.length; i++) {
			buf.append(_meses[i]);
			if (i + 1 < _meses.length) {
				buf.append(", ");
			}
		}
		return buf.toString();
	}	

	public void setCodigoMensagem(String codigoMensagem) {
		_codigoMensagem = codigoMensagem;
	}

	/**
	 * Only the first character of each item is kept, upper-cased and trimmed, so "m, c" (the form
	 * getEntidades gives back) stores 'M' and 'C'. Null or "" leaves the current list unchanged.
	 */
	public void setEntidades(String entidades) {
		if (entidades != null && !entidades.equals("")) {
			String listaEntidades[] = entidades.toUpperCase().split(",");
			_entidades = new char[listaEntidades.length];
			for (int i = 0; i < listaEntidades.length; i++) {
				_entidades[i] = listaEntidades[i].trim().charAt(0);
			}
		}
	}

	/**
	 * Compares only the first letter of the abbreviation, ignoring case. An empty string throws
	 * StringIndexOutOfBoundsException.
	 */
	public boolean isAssociadaEntidade(String abreviaturaEntidade) {
		char tipoSetor = abreviaturaEntidade.toUpperCase().charAt(0);
		boolean isAssociada = false;
		if (_entidades.length > 0) {
			for (int i = 0; i < _entidades.length; i++) {
				if (_entidades[i] == tipoSetor) {
					isAssociada = true;
					break;
				}
			}
		} else {
			isAssociada = true;
		}
		return isAssociada;
	}

	public void setJavaClass(String javaClass) {
		_javaClass = javaClass;
	}

	public void setNome(String nome) {
		_nome = nome;
	}

	/**
	 * Items are trimmed before parsing, so "1, 2" gives {1,2}. A non-numeric item throws
	 * NumberFormatException and leaves the previous list in place, because the new array is
	 * assigned before parsing finishes.
	 */
	public void setPeriodos(String periodos) {
		if (periodos != null && !periodos.equals("")) {
			String listaPeriodos[] = periodos.toUpperCase().split(",");
			_periodos = new int[listaPeriodos.length];
			for (int i = 0; i < listaPeriodos.length; i++) {
				_periodos[i] = Integer.parseInt(listaPeriodos[i].trim());
			}
		}
	}

	public void setMeses(String meses) {
		if (meses != null && !meses.equals("")) {
			String listaMeses[] = meses.toUpperCase().split(",");
			_meses = new int[listaMeses.length];
			for (int i = 0; i < listaMeses.length; i++) {
				_meses[i] = Integer.parseInt(listaMeses[i].trim());
			}
		}
	}

	
	/**
	 * An empty list accepts every period. Otherwise only an exact match is accepted.
	 */
	public boolean isAssociadaPeriodo(int periodo) {
		boolean isAssociada = false;
		if (_periodos.length > 0) {
			for (int i = 0; i < _periodos.length; i++) {
				if (_periodos[i] == periodo) {
					isAssociada = true;
					break;
				}
			}
		} else {
			isAssociada = true;
		}
		return isAssociada;
	}
	
	
	public boolean isAssociadaMes(int mes) {
		boolean isAssociada = false;
		if (_meses.length > 0) {
			for (int i = 0; i < _meses.length; i++) {
				if (_meses[i] == mes) { 
					isAssociada = true;
					break;
				}
			}
		} else {
			isAssociada = true;
		}
		return isAssociada;
	}	
	

	/**
	 * The raw text is always stored, but identifiers are rebuilt only for non-empty input. With
	 * null or "", getDependencias keeps its previous value, which may be null.
	 */
	public void setDepende(String depende) {
		_depende = depende;
		if (depende != null && !depende.equals("")) {
			String[] nomesArquivo = _depende.split(",");
			_dependencias = new IdentificadorArquivo[nomesArquivo.length];
			for (int i = 0; i < nomesArquivo.length; i++) {
				_dependencias[i] = Arquivo
						.criaIdenficadorArquivo(nomesArquivo[i].trim());
			}
		}
	}

	public IdentificadorArquivo[] getDependencias() {
		return _dependencias;
	}

	public String getDepende() {
		return _depende;
	}

	/**
	 * Unlike the quadro variants, resolution also receives the file header.
	 */
	public ConsultaSQL recuperaConsultaSQL(Remessa remessa,
			CabecalhoArquivo cabecalhoArquivo, TipoBancoDados tpBanco) {
		return _parametrosMap.recuperaConsultaSQL(remessa, cabecalhoArquivo,
				"consulta.parametro", tpBanco);
	}

	public void setExtende(String extende) {
		_extende = extende;
	}

	public String getExtende() {
		return _extende;
	}

}
