package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.beans.types.IdentificadorConta;

import java.io.Serializable;

public class Tela implements Serializable{
	/**
	 * serial version uid.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final String MENSAGEM_PADRAO = "Clique em \"Avançar\" para continuar, ou \"Fechar\" para sair do PAD";
	
	private String _codigo;
	private String _panelClass;
	private String _titulo;
	private String _subTitulo;
	private String _observacoes;
	private String _proximaTela;
	private String _decisaoProxima;
	
	private ParametrosList _parametroList;
	
	private boolean _dinamica;
	
	// define se o painel é singleton, isto é 
	// existe apenas uma instancia do mesmo durante 
	// toda a execucao.
	private boolean _singletonPanel;
	
	private boolean virtual;
	
	private String _actionAvancar;
	
	private String _actionModelo;
	
	private String _mensagem;
	
	private Quadros _quadros;
	
	private IdentificadorConta _identificadorConta;
	
	private Perguntas _perguntas;
	
	public Tela() {
		this._parametroList = new ParametrosList();
	}
	
	public void addParametro(Parametro vParametro)
	throws IndexOutOfBoundsException
	{
		this._parametroList.adicionaParametro(vParametro);
	}
	
	public String getParametroPorNome(String nome) {
		Parametro param = this._parametroList.getParametroPorNome(nome);
		String valor = null;
		if (param != null) {
			valor = param.getValor();
		}
		return valor;
	}	
	
	public String getCodigo() {
		return _codigo;
	}

	public String getDecisaoProxima() {
		return _decisaoProxima;
	}
	
	public String getPanelClass() {
		return _panelClass;
	}

	public String getProximaTela() {
		return _proximaTela;
	}

	public String getSubTitulo() {
		return _subTitulo;
	}

	public String getTitulo() {
		return _titulo;
	}

	public void setCodigo(String codigo) {
		_codigo = codigo;
	}

	/**
	 * proxima-tela and decisao-proxima are exclusive; setting the second when the first is already
	 * set throws.
	 */
	public void setDecisaoProxima(String decisaoProxima) {
		if (decisaoProxima != null && this._proximaTela != null) {
			throw new IllegalArgumentException("O arquivo config-telas.xml só pode conter " +
					"valor para uma das tags \"proxima-tela\" ou \"decisao-proxima\" (" + _codigo + ").");
		}
		_decisaoProxima = decisaoProxima;
	}

	public void setPanelClass(String panelClass) {
		_panelClass = panelClass;
	}

	public void setProximaTela(String proximaTela) {
		// Mirror of the check in setDecisaoProxima; passing null is always allowed.
		if (_decisaoProxima != null && proximaTela != null) {
			throw new IllegalArgumentException("O arquivo config-telas só pode conter " +
					"valor para uma das tags \"proxima-tela\" ou \"decisao-proxima\" (" + _codigo + ").");
		}
		_proximaTela = proximaTela;
	}

	public void setSubTitulo(String subTitulo) {
		_subTitulo = subTitulo;
	}

	public void setTitulo(String titulo) {
		_titulo = titulo;
	}

    /**
     * Set the actionAvancar.
     *
     * @param actionAvancar The actionAvancar to set.
     */
    public void setActionAvancar(final String actionAvancar)
    {
        this._actionAvancar = actionAvancar;
    }
    
    /**
     * Devolve o nome da action chamada após a 
     * pressão do botão "Avançar". 
     *
     * @return Returns the actionAvancar.
     */
    public String getActionAvancar()
    {
        return this._actionAvancar;
    }

	/**
	 * Set the actionModelo.
	 *
	 * @param actionModelo The actionModelo to set.
	 */
	public void setActionModelo(final String actionModelo)
	{
	    this._actionModelo = actionModelo;
	}

	/**
	 * Devolve o nome da action que executa 
	 * uma determinada ação.
	 *
	 * @return Returns the actionModelo.
	 */
	public String getActionModelo()
	{
	    return this._actionModelo;
	}
	
	public void setMensagem(final String mensagem) {
		this._mensagem = mensagem;
		
	}
	
	/**
	 * Devolve a mensagem da tela, ou a mensagem padrao se nenhuma foi definida.
	 */
	public String getMensagem() {
		// Stores the default, so later calls return MENSAGEM_PADRAO even if it is never set.
		if (this._mensagem == null) {
			this._mensagem = MENSAGEM_PADRAO;
		}
		return this._mensagem;
	}
	
	/**
	 * Set a configuração dos quadros.
	 * 
	 * @param quadros
	 */
	public void setQuadros(Quadros quadros) {
		this._quadros = quadros;
	}
	
	/**
	 * Devolve a configuração dos quadros. 
	 */
	public Quadros getQuadros() {
		return _quadros;
	}

	public void setDinamica(boolean dinamica) {
		this._dinamica = dinamica;
	}

	public boolean isDinamica() {
		return _dinamica;
	}
	
	public void setIdentificadorConta(IdentificadorConta identificadorConta) {
		this._identificadorConta = identificadorConta;
	}
	
	public IdentificadorConta getIdentificadorConta() {
		return _identificadorConta;
	}

	public void setSingletonPanel(boolean singletonPanel) {
		this._singletonPanel = singletonPanel;
	}

	public boolean isSingletonPanel() {
		return _singletonPanel;
	}

	public void setObservacoes(String observacoes) {
		_observacoes = observacoes;
	}

	public String getObservacoes() {
		return _observacoes;
	}
	
	public void setPerguntas(Perguntas p){
		this._perguntas = p;
	}
	
	public Perguntas getPerguntas(){
		return this._perguntas;
	}

	/**
	 * Se é uma tela virtual para navegação.
	 */
	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}
}
