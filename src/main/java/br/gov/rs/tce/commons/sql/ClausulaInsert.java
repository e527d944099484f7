package br.gov.rs.tce.commons.sql;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds one INSERT text by appending column names and values to two parallel buffers. Values are
 * written into the SQL text itself, so each insert method decides its own quoting.
 */
public class ClausulaInsert {

	String tableName;
	StringBuilder columnNames = new StringBuilder();
	StringBuilder columnValues = new StringBuilder();

	/**
	 * Cria o comando de inserção para a tabela informada
	 */
	public ClausulaInsert(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Insere o valor sem aspas em volta (usado para valores numéricos)
	 * 
	 * @param columnName
	 * @param value
	 * @return
	 */
	public ClausulaInsert insertObject(String columnName, Object value) {
		// A null value skips the numeric check, and StringBuilder appends it as the text null,
		// which SQL reads as NULL.
		if (value != null) {
			try {
				// This only checks the value. The trim affects the check alone, and the value is
				// appended as its own toString, so "-2.5" or "1E3" pass and are written unchanged.
				new BigDecimal(value.toString().trim());
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException(
						"Valores numéricos devem conter apenas um número");
			}
		}
		init();
		columnNames.append(columnName);
		columnValues.append(value);
		return this;
	}

	/**
	 * Insere um valor literal, colocando ' em volta do conteúdo
	 * 
	 * @param columnName
	 * @param value
	 * @return
	 */
	public ClausulaInsert insertString(String columnName, String value) {
		init();
		columnNames.append(columnName);
		if (value != null) {
			columnValues.append('\'').append(value.replace("'", "''")).append('\'');
		} else {
			columnValues.append("NULL");
		}
		return this;
	}

	/**
	 * Insere um valor literal, colocando ' em volta do conteúdo
	 * 
	 * @param columnName
	 * @param value
	 * @return
	 */
	public ClausulaInsert insertString(String columnName, Object value) {
		init();
		columnNames.append(columnName);
		if (value != null) {
			columnValues.append('\'').append(value.toString().replace("'", "''")).append('\'');
		} else {
			columnValues.append("NULL");
		}
		return this;
	}

	public ClausulaInsert insertDate(String columnName, Date value) {
		init();
		columnNames.append(columnName);
		if (value != null) {
			// Procedimento para formatar a data em string para o banco
			// oracle
			Calendar cal = Calendar.getInstance();
			cal.setTime(value);

			// This pattern and the TO_DATE mask below must describe the same field order. Day 5,
			// month 3 at 14:07:09 is written with leading zeros as 05/03, then the year, then
			// 14:07:09, in the JVM default time zone.
			String format = "dd/MM/yyyy HH:mm:ss";
			SimpleDateFormat df = new SimpleDateFormat(format);
			String dateStr = df.format(cal.getTime()).toString();

			// Formatação final a se usar no statment
			String dataFinal = "TO_DATE('" + dateStr
					+ "','dd/MM/YYYY HH24:mi:ss')";
			columnValues.append(dataFinal);
		} else {
			// O objeto data está em branco
			columnValues.append("NULL");
		}
		return this;
	}

	/**
	 * Deve ser chamado no inicio de cada método de inserir valor. E responsável
	 * pela concatenação de virgulas
	 */
	private boolean init() {
		// Every insert method appends to both buffers, so they always hold the same number of
		// entries. The separator goes before every entry except the first.
		if (columnNames.length() > 0) {
			columnNames.append(", ");
		}
		if (columnValues.length() > 0) {
			columnValues.append(", ");
		}
		return true;
	}

	@Override
	public String toString() {
		// With no columns this still yields INSERT INTO name () VALUES ().
		return "INSERT INTO " + this.tableName + " (" + columnNames.toString()
				+ ") VALUES (" + columnValues.toString() + ")";
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

}
