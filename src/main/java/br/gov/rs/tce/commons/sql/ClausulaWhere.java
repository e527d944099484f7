package br.gov.rs.tce.commons.sql;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * Monta cláusulas Where.
 * </p>
 * <p>
 * Todos os métodos são responsáveis por verificar o preenchimento de campos
 * nulos ou corretamente, e validar se a chamada em questão está completa. Se
 * necessário, são montados condicionais de concatenação com, por exemplo, AND
 * </p>
 * <p>
 * Embora a maior parte dos métodos permite que sejam adicionados o padrão de
 * condicional e concatenação, é aconselháveis que estes sejam reservados aos
 * parâmetros padrões da classe
 * </p>
 * <p>
 * É possível inserir condições OR mantendo as demais como AND. Nesses casos,
 * usar 'ClausulaWhere.addInnerWhereClause'. Exemplo:<br/>
 * 1 AND 2 AND (3 OR 4) AND 5 = 1=1 AND 2=2 AND (3=3 OR 4=4) AND 5=5
 * </p>
 * 
 */
public class ClausulaWhere {

	/**
	 * Holds the whole clause, including any initial text from a constructor. A non-empty initial
	 * text makes the first added condition start with its conditional.
	 */
	private StringBuilder whereClause = new StringBuilder("");
	private String defaultConditional = "AND";
	private String defaultCompare = " = ";
	/**
	 * Only DERBY_DB changes the date output. Any other value, null included, gets the TO_DATE
	 * form.
	 */
	private TipoBancoDados tipoBase = TipoBancoDados.ORACLE_DB;

	/**
	 * Conditionals carry no spaces because initCondicao adds one on each side. Comparisons carry
	 * their own spaces because they are appended directly between column and value.
	 */
	public static final String CONDITIONAL_OR = "OR";
	public static final String CONDITIONAL_AND = "AND";
	public static final String COMPARE_LOWER_THAN = " < ";
	public static final String COMPARE_GREATER_THAN = " > ";
	public static final String COMPARE_LOWER_EQUALS_THAN = " <= ";
	public static final String COMPARE_GREATER_EQUALS_THAN = " >= ";
	public static final String COMPARE_EQUALS_THAN = " = ";

	public ClausulaWhere() {

	}

	/**
	 * Mantendo os parâmetros padrões da classe, é possível definir o SGBD do
	 * qual o serviço está usando
	 * 
	 * @param tipoBase
	 */
	public ClausulaWhere(TipoBancoDados tipoBase) {
		this.tipoBase = tipoBase;
	}

	/**
	 * 
	 * O construtor permite definir a clausula a que será concatenada
	 * posteriormente
	 * 
	 * @param clausulaInicial
	 *            Parte do comando que define a cláusula inicial
	 */
	public ClausulaWhere(String clausulaInicial) {
		this.whereClause = new StringBuilder(clausulaInicial);
	}

	/**
	 * 
	 * O construtor permite definir a clausula a que será concatenada
	 * posteriormente
	 * 
	 * @param clausulaInicial
	 *            Parte do comando que define a cláusula inicial
	 * @param tipoBase
	 *            Define o tipo do banco de dados usado
	 */
	public ClausulaWhere(String clausulaInicial, TipoBancoDados tipoBase) {
		this.whereClause = new StringBuilder(clausulaInicial);
		this.tipoBase = tipoBase;
	}

	/**
	 * O construtor permite definir a clausula a que será concatenada
	 * posteriormente. Define um padrão de condicional, podendo ser chamando
	 * usando os parâmetros
	 * 
	 * @param clausulaInicial
	 *            Parte do comando que define a cláusula inicial
	 * @param defaultConditional
	 *            Define o padrão de condicionação usado
	 */
	public ClausulaWhere(String clausulaInicial, String defaultConditional) {
		this.whereClause = new StringBuilder(clausulaInicial);
		this.defaultConditional = defaultConditional;
	}

	/**
	 * O construtor permite definir a clausula a que será concatenada
	 * posteriormente. Define um padrão de condicional e operação padrões,
	 * podendo ser chamando usando os parâmetros
	 * 
	 * @param clausulaInicial
	 *            Parte do comando que define a cláusula inicial
	 * @param defaultConditional
	 *            Define o padrão de condicionação usado
	 * @param defaultCompare
	 *            Define a operação padrão
	 */
	public ClausulaWhere(String clausulaInicial, String defaultConditional,
			String defaultCompare) {
		this.whereClause = new StringBuilder(clausulaInicial);
		this.defaultConditional = defaultConditional;
		this.defaultCompare = defaultCompare;
	}

	/**
	 * O construtor permite definir a clausula a que será concatenada
	 * posteriormente. Define um padrão de condicional padrão e o tipo de banco
	 * usado, podendo ser chamando usando os parâmetros
	 * 
	 * @param clausulaInicial
	 *            Parte do comando que define a cláusula inicial
	 * @param defaultConditional
	 *            Define o padrão de condicionação usado
	 * @param tipoBase
	 *            Define o tipo do banco de dados usado
	 */
	public ClausulaWhere(String clausulaInicial, String defaultConditional,
			TipoBancoDados tipoBase) {
		this.whereClause = new StringBuilder(clausulaInicial);
		this.defaultConditional = defaultConditional;
		this.tipoBase = tipoBase;
	}

	public ClausulaWhere(String clausulaInicial, String defaultConditional,
			String defaultCompare, TipoBancoDados tipoBase) {
		this.whereClause = new StringBuilder(clausulaInicial);
		this.defaultConditional = defaultConditional;
		this.defaultCompare = defaultCompare;
		this.tipoBase = tipoBase;
	}

	/**
	 * Adiciona uma condição numérica na clausula where gerada. Usa o operador
	 * e o condicional padrão da classe
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @throws IllegalArgumentException
	 *             Se caracteres não permitidos forem passados como valor
	 */
	public void addCondicaoNumerica(String nomeColuna, Object value) {
		addCondicaoNumerica(nomeColuna, value, this.defaultCompare,
				this.defaultConditional);
	}

	/**
	 * Adiciona uma condição numérica na clausula where gerada. Usa o
	 * condicional padrão da classe
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @param comparacao
	 *            Operação
	 * @throws IllegalArgumentException
	 *             Se caracteres não permitidos forem passados como valor
	 */
	public void addCondicaoNumerica(String nomeColuna, Object value,
			String comparacao) {
		addCondicaoNumerica(nomeColuna, value, comparacao,
				this.defaultConditional);
	}

	/**
	 * Adiciona uma condição numérica na clausula where gerada
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @param comparacao
	 *            Operação
	 * @param colunaConditional
	 *            Condicional (AND, OR, ...)
	 * @throws IllegalArgumentException
	 *             Se caracteres não permitidos forem passados como valor
	 */
	public void addCondicaoNumerica(String nomeColuna, Object value,
			String comparacao, String colunaConditional) {
		// initCondicao appends the conditional before the number is checked. This length is kept
		// so a failed check can cut the clause back to what it was.
		int tamanhoAnterior = whereClause.length();
		// A null value adds nothing. An empty string is not skipped here, so it fails the number
		// check instead.
		if (value == null || !initCondicao(nomeColuna, colunaConditional)) {
			return;
		}

		// Validação para manter a segurança do codigo escrito
		String strValue = value.toString();
		// BigDecimal accepts forms such as "-3.5" or "1E5". Surrounding spaces are ignored by the
		// check but kept in the output.
		if (!isNumero(strValue)) {
			whereClause.setLength(tamanhoAnterior);
			throw new IllegalArgumentException(
					"Valores numéricos devem conter apenas um número");
		}

		whereClause.append(nomeColuna).append(comparacao).append(strValue);
	}

	/**
	 * Adiciona uma condição String na clausula where gerada. Usa o operador e
	 * o condicional padrão da classe
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 */
	public void addCondicaoString(String nomeColuna, Object value) {
		addCondicaoString(nomeColuna, value, this.defaultCompare,
				this.defaultConditional);
	}

	/**
	 * Adiciona uma condição String na clausula where gerada. Usa o condicional
	 * padrão da classe
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @param comparacao
	 *            Operação
	 */
	public void addCondicaoString(String nomeColuna, Object value,
			String comparacao) {
		addCondicaoString(nomeColuna, value, comparacao,
				this.defaultConditional);
	}

	/**
	 * Adiciona uma condição String na clausula where gerada
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @param comparacao
	 *            Operação
	 * @param colunaConditional
	 *            Condicional (AND, OR, ...)
	 */
	public void addCondicaoString(String nomeColuna, Object value,
			String comparacao, String colunaConditional) {

		// Null values and empty Strings add nothing. A value made only of spaces is still added.
		if (!initCondicao(nomeColuna, value, colunaConditional)) {
			return;
		}

		// The opening quote follows the comparison directly, so column nome with O'Brien gives
		// nome = 'O''Brien'.
		whereClause.append(nomeColuna).append(comparacao + "'")
				.append(escapeQuotes(value.toString())).append("'");
	}

	/**
	 * Adiciona uma condição de String semelhante na clausula where gerada. A
	 * Comparação sempre usa LIKE. 
	 * Usa o condicional
	 * padrão da classe
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 */
	public void addCondicaoStringSemelhante(String nomeColuna, Object value) {
		addCondicaoStringSemelhante(nomeColuna, value, this.defaultConditional);
	}

	/**
	 * Adiciona uma condição de String semelhante na clausula where gerada
	 * compara em caixa alta. A Comparação sempre usa LIKE.
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @param colunaConditional
	 *            Condicional (AND, OR, ...)
	 */
	public void addCondicaoStringSemelhante(String nomeColuna, Object value,
			String colunaConditional) {
		// Both sides are upper-cased so the match ignores case, and abc gives UPPER(col) LIKE
		// '%ABC%'. Only quotes are escaped, so % and _ inside the value keep their LIKE meaning.
		if (!initCondicao(nomeColuna, value, colunaConditional)) {
			return;
		}

		// Envolve o valor com % para buscar em qualquer posição
		whereClause.append("UPPER(").append(nomeColuna).append(") LIKE '%")
				.append(escapeQuotes(value.toString().toUpperCase()))
				.append("%'");
	}

	/**
	 * Adiciona uma condição de data na clausula where gerada
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 */
	public void addCondicaoData(String nomeColuna, Date value) {
		// Goes through the three-argument form, so the class default conditional applies as well.
		addCondicaoComparacaoData(nomeColuna, value, this.defaultCompare);
	}

	/**
	 * Adiciona uma condição de data na clausula where gerada. Aceita operação
	 * como parâmetro
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @param comparacao
	 *            Operação
	 */
	public void addCondicaoComparacaoData(String nomeColuna, Date value,
			String comparacao) {
		addCondicaoComparacaoData(nomeColuna, value, comparacao,
				this.defaultConditional);
	}

	/**
	 * Adiciona uma condição de data na clausula where gerada. Aceita operação e
	 * condicional como parâmetro
	 * 
	 * @param nomeColuna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @param comparacao
	 *            Operação
	 * @param colunaConditional
	 *            Condicional (AND, OR, ...)
	 */
	public void addCondicaoComparacaoData(String nomeColuna, Date value,
			String comparacao, String colunaConditional) {
		if (!initCondicao(nomeColuna, value, colunaConditional)) {
			return;
		}

		// Derby gets DATE('MM/dd/yyyy') with no time part; other databases get TO_DATE down to
		// seconds. formatDate branches on the same tipoBase, so the date text and the mask match.
		whereClause.append(nomeColuna).append(comparacao);
		// A formatação da data difere entre os SGDBs
		if (TipoBancoDados.DERBY_DB.equals(this.tipoBase)) {
			whereClause.append("DATE('");
			whereClause.append(escapeQuotes(formatDate(value)));
			whereClause.append("')");
		} else {
			whereClause.append("TO_DATE('");
			whereClause.append(escapeQuotes(formatDate(value)));
			whereClause.append("','dd/MM/yyyy HH24:mi:ss')");
		}
	}

	/**
	 * Método para formatar uma data em formato String
	 * 
	 * @param dateToFormat
	 * @return
	 */
	private String formatDate(Date dateToFormat) {
		String dataAcaoStr = null;
		SimpleDateFormat df = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(dateToFormat);

		String format = "dd/MM/yyyy HH:mm:ss";
		// Must stay in step with the branch in addCondicaoComparacaoData. The Derby pattern drops
		// the time, so a Derby comparison works on the day alone.
		if (TipoBancoDados.DERBY_DB.equals(this.tipoBase)) {
			format = "MM/dd/yyyy";
			df = new SimpleDateFormat(format);
			dataAcaoStr = df.format(cal.getTime()).toString();
		} else {
			df = new SimpleDateFormat(format);
			dataAcaoStr = df.format(cal.getTime()).toString();
		}
		return dataAcaoStr;
	}

	/**
	 * Adiciona uma condição Genérica na clausula where gerada. Uma condição
	 * genérica não possui uma estrutura padrão, ela é totalmente possível de
	 * qualquer alteração. Por isso é recomendado o uso dos outros métodos para
	 * automatizar o processo. Usa o condicional padrão da classe
	 * 
	 * @param value
	 *            Valor a ser comparado
	 */
	public void addCondicaoGenerica(String value) {
		addCondicaoGenerica(value, this.defaultConditional);
	}

	/**
	 * Adiciona uma condição Genérica na clausula where gerada. Uma condição
	 * genérica não possui uma estrutura padrão, ela é totalmente possível de
	 * qualquer alteração. Por isso é recomendado o uso dos outros métodos para
	 * automatizar o processo.
	 * 
	 * @param value
	 *            Valor a ser comparado
	 * @param colunaConditional
	 *            Condicional (AND, OR, ...)
	 */
	public void addCondicaoGenerica(String value, String colunaConditional) {
		// The text is both the emptiness check and the condition. It is appended with no escaping
		// or parentheses, so "a OR b" after "x" reads as (x AND a) OR b; use addInnerWhereClause
		// to group it.
		if (!initCondicao(value, colunaConditional)) {
			return;
		}

		whereClause.append(value);
	}

	/**
	 * Escapa caracteres especiais
	 * 
	 * @param str
	 *            String que vai ser escapada
	 * @return String escapada
	 */
	private static String escapeQuotes(String str) {
		return str.replace("'", "''");
	}

	/**
	 * Verifica se o texto representa um valor numérico
	 * 
	 * @param str
	 *            Texto a ser verificado
	 * @return true se for um número
	 */
	private static boolean isNumero(String str) {
		try {
			new BigDecimal(str.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Método que garante a inserção correta dos parâmetros para montagem das
	 * clausula wher.
	 * 
	 * @param coluna
	 *            Nome da coluna
	 * @param colunaConditional
	 *            Condicional (AND, OR, ...)
	 * @return false se faltar algum parâmetro
	 */
	private boolean initCondicao(String coluna, String colunaConditional) {
		// Only the column text is checked here; callers check the value themselves.
		if (coluna == null || "".equals(coluna)) {
			return false;
		}

		// The conditional goes only between conditions, never before the first one of an empty
		// clause.
		if (whereClause.length() > 0) {
			whereClause.append(' ').append(colunaConditional).append(' ');
		}
		return true;
	}

	/**
	 * Método que garante a inserção correta dos parâmetros para montagem das
	 * clausula wher.
	 * 
	 * @param coluna
	 *            Nome da coluna
	 * @param value
	 *            Valor a ser comparado
	 * @param colunaConditional
	 *            Condicional (AND, OR, ...)
	 * @return false se faltar algum parâmetro
	 */
	private boolean initCondicao(String coluna, Object value,
			String colunaConditional) {
		// "".equals(value) matches only an empty String, not other objects whose text is empty.
		if (value == null || "".equals(value) || coluna == null
				|| "".equals(coluna)) {
			return false;
		}

		if (whereClause.length() > 0) {
			whereClause.append(' ').append(colunaConditional).append(' ');
		}
		return true;
	}

	/**
	 * <p>
	 * Inclui uma cláusula WHERE dentro da atual com o condicional padrão. Deve
	 * ser usada para relações complexas, como quando já houver uma clausula
	 * montada e queira relacionar ela a outra feita já pré-existente
	 * </p>
	 * 
	 * <p>
	 * Um exemplo seria adicionar uma consulta tipo 'ID = 1 ' a sua clausula.
	 * Dentro de outra clausula que é usada ao mesmo tempo em outra parte do
	 * sistema para somar os registros existentes. Para este caso então, a
	 * clausula passada será filha da chamada 'ID = 1 ' AND (outra clausula
	 * montada em outra parte aqui inclusa)
	 * </p>
	 * 
	 * @param innerWhereClause
	 *            Clausula WHERE filha
	 */
	public void addInnerWhereClause(ClausulaWhere innerWhereClause) {
		addInnerWhereClause(innerWhereClause, this.defaultConditional);
	}

	/**
	 * <p>
	 * Inclui uma cláusula WHERE dentro da atual. Deve ser usada para relações
	 * complexas, como quando já houver uma clausula montada e queira relacionar
	 * ela a outra feita já pré-existente
	 * </p>
	 * 
	 * <p>
	 * Um exemplo seria adicionar uma consulta tipo 'ID = 1 ' a sua clausula.
	 * Dentro de outra clausula que é usada ao mesmo tempo em outra parte do
	 * sistema para somar os registros existentes. Para este caso então, a
	 * clausula passada será filha da chamada 'ID = 1 ' AND (outra clausula
	 * montada em outra parte aqui inclusa)
	 * </p>
	 * 
	 * <b>Nota:</b> O conteúdo dessa clausula pode ser afetado pela mudança no
	 * conteudo de outra
	 * 
	 * @param innerWhereClause
	 *            Clausula WHERE filha
	 * @param colunaConditional
	 *            Condicional (AND, OR, ...)
	 */
	public void addInnerWhereClause(ClausulaWhere innerWhereClause,
			String colunaConditional) {
		// A null or empty inner clause adds nothing. Returning here also keeps the toString call
		// below from running on null.
		String whereClauseStr = innerWhereClause == null ? "" : innerWhereClause
				.toString();

		if (!initCondicao(whereClauseStr, colunaConditional)) {
			return;
		}

		// The inner text is copied at this point, so later changes to innerWhereClause do not
		// reach this clause. "ID = 1" plus inner "A = 1 OR B = 2" gives ID = 1 AND (A = 1 OR B =
		// 2).
		whereClause.append("(" + innerWhereClause.toString() + ")");
	}

	/**
	 * Returns only the conditions; the WHERE keyword is never added.
	 */
	@Override
	public String toString() {
		return whereClause.toString();
	}
}
