package br.gov.rs.tce.ws.validacao.client;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 *
 * CsvReader é uma classe utilitária, que permite efetuar itens e acessar colunas através dos nomes, em vez de utilizar
 * índices explícitos.
 */
public class CsvReader {

    /**
     * Separators are regular expressions for String.split, so characters such as "|" or "." must
     * be escaped, for example "\\|".
     */
    static final String DEFAULT_SEP = ",";
    final String separator;
    final String[] colNames;
    final List<String> colList;
    final int colNamesLength;

    String[] lineVals;

    /**
     * Cria um CsvReader, usando como parâmetro a primeira linha do arquivo de texto, com os nomes das colunas.
     * <br/><br/>
     * Considera a vírgula como separador padrão.
     * @param line - a linha com os nomes das colunas. Cada nome deve estar separado através de vírgula.
     */
    public CsvReader(String line) {
        this(line, DEFAULT_SEP);
    }

    /**
     * Cria um CsvReader, usando como parâmetro a primeira linha do arquivo de texto, com os nomes das colunas, e o
     * separador desejado.
     * @param line - a linha com os nomes das colunas. Cada nome deve estar separado através do valor em sep.
     * @param sep - o separador a ser utilizado.
     */
    public CsvReader(String line, String sep) {
        separator = sep;

        // split drops trailing empty names, so the header "a,b," gives 2 columns.
        colNames = line.split(separator);

        // Usado para efetuar a pesquisa do índice no hasColumnName
        colList = Arrays.asList(colNames);

        colNamesLength = colNames.length;
    }

    /**
     * Lê a próxima linha normal do arquivo. Esse método deve ser chamado para definir os valores que serão acessados.
     * @param line - a próxima linha a ser lida.
     */
    public void readLine(String line) {
        // The limit stops splitting at the column count. With 3 columns, "1,2,3,4" gives
        // ["1","2","3,4"]. A line with fewer fields gives a shorter array, and reading a column
        // past its end throws ArrayIndexOutOfBoundsException.
        lineVals = line.split(separator, colNamesLength);
    }

    public int getColsLength() {
        return colNamesLength;
    }

    public boolean hasColumnName(String colName) {
        return colList.indexOf(colName) >= 0;
    }

    public String getString(String colName) {
        // An unknown name gives -1, so getString(-1) throws ArrayIndexOutOfBoundsException. With
        // duplicate names, the first one wins.
        int idx = colList.indexOf(colName);

        return getString(idx);
    }

    public String getString(int idx) {
        // Throws NullPointerException if readLine() has not been called yet.
        return (lineVals[idx]);
    }

    public int getInt(String colName) {
        return Integer.parseInt(getString(colName));
    }

    public int getInt(int idx) {
        return Integer.parseInt(getString(idx));
    }

    public double getDouble(String colName) {
        return Double.parseDouble(getString(colName));
    }

    public double getDouble(int idx) {
        return Double.parseDouble(getString(idx));
    }

    public BigDecimal getBigDecimal(String colName) {
        return new BigDecimal(getString(colName));
    }

    public BigDecimal getBigDecimal(int idx) {
        return new BigDecimal(getString(idx));
    }

    public Integer getIntegerOrDefault(String colName, Integer def) {
        // Only NumberFormatException falls back to def, including an empty value. Unknown columns
        // still throw.
        try {
            return getInt(colName);
        }
        catch (NumberFormatException e) {
            return def;
        }
    }

    public BigDecimal getBigDecimalOrDefault(String colName, BigDecimal def) {
        try {
            return getBigDecimal(colName);
        }
        catch (NumberFormatException e) {
            return def;
        }
    }

}
