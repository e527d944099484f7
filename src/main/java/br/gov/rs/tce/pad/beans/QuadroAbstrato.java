package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.util.ResolveStringConstantes;

import java.util.Map;

/**
 * Base for QuadroContas and QuadroTotal. See getAsQuadroContas and getAsQuadroTotal.
 */
public class QuadroAbstrato {

	/**
	 * Constante que indica o valor a ser retornado para uma lista não definida
	 * ou NULA
	 */
	public final static int TAMANHO_ARRAY_NULO = -1;

	public final static int TAMANHO_PADRAO_COLUNA_VALORES = 94;
	public final static int TAMANHO_PADRAO_COLUNA_CODIGO_CONTA = 125;
	public final static int TAMANHO_PADRAO_COLUNA_CODIGO_UNIDADE = 53;
	public final static int TAMANHO_PADRAO_COLUNA_DESCRICAO = 194;
	private String _nome;
	private String _tituloWeb;
	private String _tituloColunas;
	private String[] _colunasQuadro;
	protected ParametrosList _parametrosList;
	private String nomeViewObject;
	private String controlBindingName;
	private String _titulo;
	private boolean _hasTituloColunas;

	protected String tipoCamposWeb;

	private String _tamanhoColunas;
	private String _alinhamentoColunas;

	private boolean _hasTamanhoColunas;
	private boolean _hasAlinhamentoColunas;
	public QuadroAbstrato() {
		// Starts empty, not null. getColunasArrayLength therefore returns 0 unless
		// setColunasQuadroArray is given null.
		_colunasQuadro = new String[0];
		_parametrosList = new ParametrosList();
	}
	
	/**
	 * Atribui um parâmetro a este quadro.
	 * 
	 * @param vParametro - parâmetro
	 */
	public void addParametro(Parametro vParametro)
	{
		_parametrosList.adicionaParametro(vParametro);
	}

	/**
	 * Retorna o parâmetro com o nome desejado.
	 * 
	 * @param nome - nome do parâmetro
	 * @return parâmetro correspondente ao nome dado, caso não exista então retorna
	 * <code>null</code>.
	 */
	public Parametro getParametroPorNome(String nome)
	{
		return _parametrosList.getParametroPorNome(nome);
	}

	/**
	 * Retorna todos os parâmetros relativos a este quadro.
	 * @return mapa de parâmetros
	 */
	public Map getParametroMap()
	{
		return _parametrosList.getParametroMap();
	}
	
	/**
	 * Retorna o nome do quadro.
	 *
	 * @return - nome do quadro
	 */
	public String getNome()
	{
		return _nome;
	}
	
	/**
	 * Retorna o título do quadro.
	 *
	 * @return - título do quadro
	 */
	public String getTitulo()
	{
		return _titulo;
	}
	
	/**
	 * Retorna o título para web do quadro.
	 *
	 * @return - título do quadro
	 */
	public String getTituloWeb()
	{
		return _tituloWeb;
	}
	
	/**
	 * Retorna o título formatado do quadro.  
	 * 
	 * @param remessa - remessa sendo importada ou processada
	 * @return - título formatado do quadro
	 */
	public String getTituloFormatado(Remessa remessa)
	{
		return ResolveStringConstantes.formataStringComConstantes(_titulo, remessa, null);
	}
	
	/**
	 * Atribui um nome ao quadro.
	 * 
	 * @param nome - nome do quadro
	 */
	public void setNome(String nome)
	{
		_nome = nome;
	}
	
	/**
	 * Atribui o título de um quadro.
	 *  @param titulo - título
	 */
	public void setTitulo(String titulo)
	{
		_titulo = titulo;
	}
	
	/**
	 * Atribui o título de um quadro para Web.
	 *  @param titulo - título
	 */
	public void setTituloWeb(String titulo)
	{
		_tituloWeb = titulo;
	}
	/**
	 * Atribui títulos para as colunas.
	 * @param tituloColunas
	 */
	public void setTituloColunas(String tituloColunas)
	{
		_tituloColunas = tituloColunas;
		_hasTituloColunas = true;
	}
	
	/**
	 * Retorna todos os títulos das colunas em uma lista separada por vírgula.
	 * @return string com os títulos das colunas.
	 */
	public String getTituloColunas()
	{
		return _tituloColunas;
	}
	
	/**
	 * Retorna todos os títulos das colunas em um array.
	 * @return array com os títulos das colunas.
	 */
	public String[] getTituloColunasArray()
	{
		// Throws a NullPointerException if setTituloColunas was never called. Check
		// hasTituloColunas first.
		String[] titulos = _tituloColunas.split(",");
		for(int i = 0; i < titulos.length; i++)
		{
			titulos[i] = titulos[i].trim();
		}
		return titulos;
	}
	
	/**
	 * Quantidade da colunas deste quadro.
	 * @return int com o número de colunas
	 */
	public int getColunasArrayLength()
	{
		String[] colunas = getColunasArray();
		if (colunas != null)
		{
			return colunas.length;
		}else{
			// TAMANHO_ARRAY_NULO (-1) is returned only after the columns were set to null through
			// setColunasQuadroArray.
			return TAMANHO_ARRAY_NULO;
		}		
	}
	
	/**
	 * Retorna as colunas deste quadro para importação em um array
	 * @return array de strings com as colunas
	 */
	public String[] getColunasArray()
	{
		return getColunasQuadroArray();
	}
	
	/**
	 * Atribui o nome da classe que descreve a view.
	 * @param nomeViewObject
	 */
	public void setNomeViewObject(String nomeViewObject)
	{
		this.nomeViewObject = nomeViewObject;
	}
	
	/**
	 * Retorna o nome da classe que descreve a view.
	 * @return nome da classe da view
	 */
	public String getNomeViewObject()
	{
		return nomeViewObject;
	}
	
	public boolean hasTituloColunas()
	{
		return _hasTituloColunas;
	}

	/**
	 * Atribui o nome do objeto que está ligado a página.
	 * @param bindName
	 */
	public void setControlBindingName(String bindName)
	{
		this.controlBindingName = bindName;
	}
	
	/**
	 * Retorna o nome do objeto de controle que é o backing no session bean.
	 * @return nome do objeto de controle
	 */
	public String getControlBindingName()
	{
		return this.controlBindingName;
	}
	
	public String getTipoCamposWeb() {
		return tipoCamposWeb;
	}

	public void setTipoCamposWeb(String tipoCamposWeb) {
		this.tipoCamposWeb = tipoCamposWeb;
	}
	
	public String[] getTipoCamposWebArray()
	{
		// Throws a NullPointerException when tipoCamposWeb was never set.
		String[] tipoCampos = tipoCamposWeb.split(",");
		for(int i = 0; i < tipoCampos.length; i++)
		{
			tipoCampos[i] = tipoCampos[i].trim();
		}
		return tipoCampos;
	}

	/**
	 * Atribui as colunas do quadro
	 * @param colunas
	 */
	public void setColunasQuadro(String colunas)
	{
		// Splits on commas and trims each entry. "a, b ,c" becomes {"a","b","c"}. An empty string
		// gives one empty column.
		_colunasQuadro = colunas.split(",");
		for(int i = 0; i < _colunasQuadro.length; i++)
		{
			_colunasQuadro[i] = _colunasQuadro[i].trim();
		}
	}
	
	/**
	 * Retorna uma coluna das colunas do quadro
	 * @param i indice da coluna desejada
	 * @return nome da coluna i
	 */
	public String getColunasQuadro(int i)
	{
		return _colunasQuadro[i]; 
	}	
	
	/**
	 * Retorna todas as colunas do quadro em um array
	 * @return array de colunas do quadro
	 */
	public String[] getColunasQuadroArray()
	{
		return _colunasQuadro;
	}
	
	/**
	 * Atribui as colunas do quadro utilizando um array de colunas
	 * @param colunas array de colunas
	 */
	public void setColunasQuadroArray(String[] colunas)
	{
		// The array is stored as given, not copied, and null is accepted.
		_colunasQuadro = colunas; 
	}	
	
	/**
	 * Retorna todas as colunas do quadro em uma String
	 * @return string com colunas do quadro separadas por ', '
	 */
	public String getColunasQuadro()
	{
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < _colunasQuadro.length; i++)
		{
			buf.append(_colunasQuadro[i]);
			// Separator only between entries. {"a","b"} gives "a, b".
			if((i + 1) < _colunasQuadro.length){
				buf.append(", ");
			}
		}
		return buf.toString(); 
	}

	/**
	 * Quando o tipo do arquivo for texto então é possível determinar o tamanho
	 * das colunas do quadro
	 * 
	 * @param tamanhoColunas - string com o tamanho de cada coluna
	 */
	public void setTamanhoColunas(String tamanhoColunas) {
		_tamanhoColunas = tamanhoColunas;
		_hasTamanhoColunas = true;
	}
	
	/**
	 * Retorna o tamanho das colunas do arquivo txt, as informações estão armazenadas em uma String.
	 * @return String com o tamanho das colunas, separadas por vírgula.
	 */
	public String getTamanhoColunas() {
		return _tamanhoColunas;
	}
	
	/**
	 * Um quadro PUXADO possui tamanho das colunas, devido aos layouts de arquivos texto não 
	 * possuírem delimitadores ele deve descrever o tamanho em caracteres de cada coluna do arquivo.
	 * 
	 * Este atributo é util somente para arquivos TXT que possuem seus quadros com quadro PUXADO.    
	 * @return um array de números com o tamanho de cada coluna.
	 */
	public int[] getTamanhoColunasArray()
	{
		int[] tamanhos = new int[0];
		// Returns an empty array when no sizes were set. "10, 5" gives {10, 5}. A non-numeric
		// entry throws NumberFormatException.
		if(_tamanhoColunas != null)
		{
			String[] strTamanhos = _tamanhoColunas.split(",");
			tamanhos = new int[strTamanhos.length];
			for(int i = 0; i < tamanhos.length; i++)
			{
				tamanhos[i] = Integer.parseInt(strTamanhos[i].trim());
			}
		}
		return tamanhos;
	}
	
	/**
	 * Indica se o quadro possui o atributo tamanho das colunas.
	 * Esse atributo é utilizado somente para o processamento de TXT's quando o 
	 * quadro é PUXADO.
	 * @return <code>true</code> se o atributo tamanho das colunas foi definido.
	 */
	public boolean hasTamanhoColunas() {
		return _hasTamanhoColunas;
	}
	
	/**
	 * Algumas colunas do quadro possui um alinhamento onde o espaço em branco deve ser 
	 * tratado, este método tem como objetivo atribuir o alinhamento de cada coluna.
	 * 
	 * @param alinhamentoColunas - String com o alinhamento de cada coluna.
	 */
	public void setAlinhamentoColunas(String alinhamentoColunas) {
		_alinhamentoColunas = alinhamentoColunas;
		_hasAlinhamentoColunas = true;
	}
	
	public String getAlinhamentoColunas() {
		return _alinhamentoColunas;
	}

	/**
	 * Algumas colunas o quadro possui um alinhamento onde o espaço em branco deve ser 
	 * tratado.
	 * 
	 * Este atributo é util somente para arquivos TXT que possuem seus quadros com quadro PUXADO.
	 *  
	 * @return um array com o alinhamento de cada coluna.
	 */
	public String[] getAlinhamentoColunasArray()
	{
		String[] tamanhos = new String[0];
		// Returns an empty array when no alignment was set. Otherwise it returns the
		// comma-separated entries, trimmed.
		if(_alinhamentoColunas != null)
		{
			String[] strTamanhos = _alinhamentoColunas.split(",");
			tamanhos = new String[strTamanhos.length];
			for(int i = 0; i < tamanhos.length; i++)
			{
				tamanhos[i] = strTamanhos[i].trim();
					
			}
		}
		return tamanhos;
	}
	
	/**
	 * Indica se o quadro possui o atributo alinhamento das colunas.
	 * Esse atributo é utilizado somente para o processamento de TXT's 
	 * quando o quadro é PUXADO.
	 * @return <code>true</code> se o atributo alinhamento das colunas foi definido.
	 */
	public boolean hasAlinhamentoColunas() {
		return _hasAlinhamentoColunas;
	}
	
	

	/**
	 * Retorna a instancia do quadro como QuadroContas.
	 * @return a instancia do quadro como quadro de contas
	 * @see #getAsQuadroTotal()
	 */
	public QuadroContas getAsQuadroContas() {
		// Throws ClassCastException if this instance is not a QuadroContas.
		return (QuadroContas) this;
	}
	
	/**
	 * Retorna a instancia do quadro como QuadroTotal.
	 * @return a instancia do quadro como quadro de total
	 * @see #getAsQuadroContas()
	 */
	public QuadroTotal getAsQuadroTotal() {
		// Throws ClassCastException if this instance is not a QuadroTotal.
		return (QuadroTotal) this;
	}	
}
