/*
 * Holds the configuration of one import file: its identifier, name, layout, target table, law, and
 * comma-separated lists of allowed entities, periods, months and operations. The validity checks
 * read those lists, and an unset or empty list allows any value. setDepende turns its list into
 * identifiers, which Arquivos.validaDependencias later checks. Equality and hashing go by name
 * only, while Arquivos keys its map by identifier.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.beans.types.ArquivoContabil;

import java.io.Serializable;

public final class Arquivo implements Serializable {
	
	private IdentificadorArquivo _identificador;

	private String _nome;

	private ArquivoContabil _arquivoContabil;

	private int _tamanhoLinha;

	/**
	 * Records whether setTamanhoLinha was called, because the int default of zero can't show that.
	 * deleteTamanhoLinha clears only this flag and leaves the stored length in place.
	 */
	private boolean _has_tamanhoLinha;
	
    private boolean _has_arquivoVazioCodigoMensagem;

	private String _controleImportacaoClass;
	
	private Formato _formato;

	private Tabela _tabela;
	
	private String _lei;
	
	private String _entidades;
	
	private String _periodos;
	
	private String _meses;
	
	private String _operacoes;
	
	private int _tamanhoLinhaMinimo;
	
	private String _grupoComplementar;
	
	private boolean _criaChavePrimaria;
	
	private boolean _criaChaveEstrangeira;
	
	private RegrasAssociadas _regrasAssociadas;
	
	private String _arquivoVazioCodigoMensagem;
	
	private String _depende;

	private IdentificadorArquivo[] _dependencias = new IdentificadorArquivo[0];

    /**
     * Key creation is on by default. isPossuiChavePrimaria and isPossuiChaveEstrangeira also need
     * the table to define keys or references.
     */
    public Arquivo() {
        _criaChavePrimaria = true;
        _criaChaveEstrangeira = true;
    }

	/**
	 * Two files are equal when their names match. A candidate with a null name is never equal, and
	 * a file with a null name is unequal to any named candidate.
	 */
	public boolean equals(final Object obj) {
		boolean equal = false;
		if (obj != null && 
			obj instanceof Arquivo && 
			((Arquivo) obj).getNome() != null) {
			equal = ((Arquivo)obj).getNome().equals(getNome());
		}
		return equal;
	}
	
	public int hashCode() {
		// Falls back to the identity hash when the name is unset, which fits equals, since unnamed
		// files never compare equal.
		return _nome != null ? _nome.hashCode() : super.hashCode();
	}

	public void deleteTamanhoLinha() {
		this._has_tamanhoLinha = false;
	}

	public void deleteArquivoVazioCodigoMensagem() {
		this._has_arquivoVazioCodigoMensagem= false;
	}	
	
	public String getControleImportacaoClass() {
		return this._controleImportacaoClass;
	}

	public Formato getFormato() {
		return this._formato;
	}

	public String getNome() {
		return this._nome;
	}

	public String getNomeCompleto() {
		if(_arquivoContabil == null) return null;
		return this._arquivoContabil.toString();
	}
	
	/**
	 * Needs the accounting file to be set, unlike getNomeCompleto, which returns null in that
	 * case.
	 */
	public int getArquivoContabilType(){
		return this._arquivoContabil.getType();
	}
	
	public RegrasAssociadas getRegrasAssociadas() {
		return this._regrasAssociadas;
	}

	public Tabela getTabela() {
		return this._tabela;
	}

	public int getTamanhoLinha() {
		return this._tamanhoLinha;
	}

	public boolean hasTamanhoLinha() {
		return this._has_tamanhoLinha;
	}

	public boolean hasArquivoVazioCodigoMensagem() {
		return this._has_arquivoVazioCodigoMensagem;
	}

	public void setControleImportacaoClass(String controleImportacaoClass) {
		this._controleImportacaoClass = controleImportacaoClass;
	}

	public void setFormato(Formato formato) {
		this._formato = formato;
	}

	public void setNome(String nome) {
		this._nome = nome;
	}

	public void setNomeCompleto(String nomeCompleto) {
		// Stores the value parsed by ArquivoContabil.valueOf, and getNomeCompleto later returns
		// that value's toString.
		this._arquivoContabil = ArquivoContabil.valueOf(nomeCompleto);		
	}

	public void setRegrasAssociadas(RegrasAssociadas regrasAssociadas) {
		this._regrasAssociadas = regrasAssociadas;
	}

	public void setTabela(Tabela tabela) {
		this._tabela = tabela;
	}

	public void setTamanhoLinha(int tamanhoLinha) {
		this._tamanhoLinha = tamanhoLinha;
		this._has_tamanhoLinha = true;
	}

	public void setLei(String lei) {
		this._lei = lei;
	}
	
	public String getLei() {
		return this._lei;
	}

	public void setArquivoVazioCodigoMensagem(String arquivoVazioCodigoMensagem) {
		this._arquivoVazioCodigoMensagem = arquivoVazioCodigoMensagem;
		this._has_arquivoVazioCodigoMensagem = true;
	}
	
	public String getArquivoVazioCodigoMensagem() {
		return this._arquivoVazioCodigoMensagem;
	}

	/**
	 * Splits on commas and trims each part, so "A, B" yields two identifiers. The new array
	 * replaces any earlier dependencies, and a null argument fails at the split.
	 */
	public void setDepende(String depende) {
		this._depende = depende;
		String[] nomesArquivo = this._depende.split(",");
		this._dependencias = new IdentificadorArquivo[nomesArquivo.length];
		for(int i=0; i<nomesArquivo.length; i++){
			this._dependencias[i] = criaIdenficadorArquivo(nomesArquivo[i].trim());
		}
	}
	
	public String getDepende() {
		return this._depende;
	}

	public IdentificadorArquivo[] getDependencias() {
		return this._dependencias;
	}

	public void setIdentificador(String identificador) {
		this._identificador = criaIdenficadorArquivo(identificador);
	}

	public String getIdentificadorNome() {
		return this._identificador.toString();
	}

	public IdentificadorArquivo getIdentificador() {
		return this._identificador;
	}

	public static IdentificadorArquivo criaIdenficadorArquivo(String identificador){
		return new IdentificadorArquivo(identificador);
	}
	
	public void setEntidades(String entidades) {
		this._entidades = entidades;
	}
	
	public String getEntidades() {
		return this._entidades;
	}

	public void setPeriodos(String periodos) {
		this._periodos = periodos;
	}
	
	public String getPeriodos() {
		return this._periodos;
	}

	public void setOperacoes(String operacoes) {
		this._operacoes = operacoes;
	}

	public String getOperacoes() {
		return this._operacoes;
	}

	/**
	 * An unset or empty list allows every operation. Otherwise each entry is parsed as an integer,
	 * so "1, 3" accepts 3. A non-numeric entry throws NumberFormatException, and a null operation
	 * never matches.
	 */
	public boolean isOperacaoValida(Integer operacao) {
		boolean operacaoOk = false;
		if(this._operacoes != null && !this._operacoes.equals("")){
			String[] operacoes = this._operacoes.split(",");
			for(int i=0; i<operacoes.length; i++){
				if(Integer.valueOf(operacoes[i].trim()).equals(operacao)){
					operacaoOk = true;
					break;
				}
			}
		} else {
			operacaoOk = true;
		}	
		return operacaoOk;
	}
	
	/**
	 * Follows the same rule as isOperacaoValida, but entries are compared as trimmed strings, so
	 * the caller must pass the period in the same text form.
	 */
	public boolean isPeriodoValido(String periodo) {
		boolean periodoOk = false;
		if(this._periodos != null && !this._periodos.equals("")){
			String[] periodos = this._periodos.split(",");
			for(int i=0; i<periodos.length; i++){
				if(periodos[i].trim().equals(periodo)){
					periodoOk = true;
					break;
				}
			}
		} else {
			periodoOk = true;
		}	
		return periodoOk;
	}
	
	public boolean isEntidadeValida(String entidade) {
		boolean entidadeOk = false;
		if(this._entidades != null && !this._entidades.equals("")){
			String[] entidades = this._entidades.split(",");
			for(int i=0; i<entidades.length; i++){
				if(entidades[i].trim().equals(entidade)){
					entidadeOk = true;
					break;
				}
			}
		} else {
			entidadeOk = true;
		}	
		return entidadeOk;
	}
	
	/**
	 * A table whose auxiliary name has three characters or fewer counts as having none.
	 */
	public boolean isPossuiTabelaAuxiliar() {
		return _tabela != null && this._tabela.getTabelaAuxiliar() != null && 
				this._tabela.getTabelaAuxiliar().length() > 3;
	}

	public boolean isPossuiChavePrimaria() {
		return _criaChavePrimaria && _tabela != null && this._tabela.getChavePrimaria() != null && 
			this._tabela.getChavePrimaria().length > 0;
	}

	public boolean isPossuiChaveEstrangeira() {
		return _criaChaveEstrangeira && _tabela != null && this._tabela.getReferencia() != null && 
			this._tabela.getReferencia().length > 0;
	}

	public void setCriaChavePrimaria(boolean criaChavePrimaria) {
		_criaChavePrimaria = criaChavePrimaria;
	}

	public void setCriaChaveEstrangeira(boolean criaChaveEstrangeira) {
		_criaChaveEstrangeira = criaChaveEstrangeira;
	}

	public void setArquivoContabil(ArquivoContabil arquivoContabil){
		this._arquivoContabil = arquivoContabil;
	}

	public ArquivoContabil getArquivoContabil(){
		return this._arquivoContabil;
	}

	public String getMeses() {
		return this._meses;
	}
	
	public void setMeses(String meses) {
		this._meses = meses;
	}

	/**
	 * Returns early instead of using a flag, but keeps the same rule that an empty list means any
	 * month is allowed.
	 */
	boolean isMesValido(String mes) {
		if(this._meses != null && !this._meses.equals("")){
			String[] meses = this._meses.split(",");
			for(int i=0; i<meses.length; i++){
				if(meses[i].trim().equals(mes)){
					return true;
				}
			}
			return false;
		} 
		return true;
	}

	public String toString(){
		// Needs the identifier to be set; otherwise the call fails.
		return getIdentificadorNome();
	}

	public int getTamanhoLinhaMinimo() {
		return _tamanhoLinhaMinimo;
	}

	public void setTamanhoLinhaMinimo(int tamanhoLinhaMinimo) {
		this._tamanhoLinhaMinimo = tamanhoLinhaMinimo;
	}

	public String getGrupoComplementar() {
		return _grupoComplementar;
	}
	
	public void setGrupoComplementar(String grupo) {
		this._grupoComplementar = grupo;
	}

}
