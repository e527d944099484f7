/*
 * Checks the functions that the classpath script sql/funcoes.sql registers in an in-memory Derby
 * database, calling them through SQL VALUES and SELECT statements. The script runs once before all
 * tests on one static connection that every test shares. After the last test, the connection is
 * closed and the database is dropped.
 */
package br.rs.gov.tce.function.test;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.derby.tools.ij;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * As funções de br.rs.gov.tce.function chamadas pelo SQL de um banco Derby em memória, depois de
 * registradas pelo script sql/funcoes.sql.
 */
public class FuncoesDerbyTest {

    private static Connection con;

    @BeforeClass
    public static void registraFuncoes() throws Exception {
        con = DriverManager.getConnection("jdbc:derby:memory:funcoes;create=true");
        InputStream script = FuncoesDerbyTest.class.getClassLoader().getResourceAsStream("sql/funcoes.sql");
        // ij.runScript returns the number of failed statements, so any error in the script stops
        // the whole class here.
        Assert.assertEquals(0, ij.runScript(con, script, "UTF-8", System.out, "UTF-8"));
        script.close();
    }

    @AfterClass
    public static void fechaBanco() throws Exception {
        con.close();
        try {
            DriverManager.getConnection("jdbc:derby:memory:funcoes;drop=true");
        } catch (SQLException e) {
            // o Derby avisa o fim do banco com uma exceção
        }
    }

    /**
     * Binds parameters by position, starting at 1, and returns the first column of the first row.
     * The query must return a row, because the result of rs.next is not checked. Closing the
     * statement also closes its result set.
     */
    private Object consulta(String sql, Object... parametros) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < parametros.length; i++) {
            ps.setObject(i + 1, parametros[i]);
        }
        ResultSet rs = ps.executeQuery();
        rs.next();
        Object valor = rs.getObject(1);
        ps.close();
        return valor;
    }

    @Test
    public void removeAcentosENormalizaEspacos() throws Exception {
        Assert.assertEquals("ACAO EDUCACAO", consulta("VALUES UPPER_SEM_ACENTOS(NORMALIZA_ESPACOS(CAST(? AS VARCHAR(100))))", "ação   educação"));
        // The cast to Object makes the varargs array hold one null instead of being null itself. A
        // null input comes back as SQL NULL.
        Assert.assertNull(consulta("VALUES NORMALIZA_ESPACOS(CAST(? AS VARCHAR(10)))", (Object) null));
    }

    @Test
    public void validaCpfECnpj() throws Exception {
        // Comparing with an int boxes it to Integer, so the functions must return an integer type.
        // 111.444.777-35 meets the standard CPF check digits: weights 10 to 2 give 162, remainder
        // 8, digit 11-8 = 3; weights 11 to 2 give 204, remainder 6, digit 5.
        Assert.assertEquals(1, consulta("VALUES VALIDA_CPF(?)", 11144477735L));
        Assert.assertEquals(0, consulta("VALUES VALIDA_CPF(?)", 11144477736L));
        Assert.assertEquals(1, consulta("VALUES VALIDA_CNPJ(?)", 11222333000181L));
        Assert.assertEquals(0, consulta("VALUES VALIDA_CNPJ(?)", 11222333000182L));
    }

    @Test
    public void zeroNaoEhCpf() throws Exception {
        // All digits zero pass the check-digit arithmetic (every sum is 0, giving digit 0), so the
        // expected 0 needs a rule beyond the check digits.
        Assert.assertEquals(0, consulta("VALUES VALIDA_CPF(?)", 0L));
    }

    @Test
    public void zeroNaoEhCnpj() throws Exception {
        Assert.assertEquals(0, consulta("VALUES VALIDA_CNPJ(?)", 0L));
    }

    @Test
    public void listAggConcatenaOGrupo() throws Exception {
        con.createStatement().execute("CREATE TABLE NOMES (GRUPO INT, NOME VARCHAR(10))");
        PreparedStatement ps = con.prepareStatement("INSERT INTO NOMES VALUES (?, ?)");
        Object[][] linhas = { { 1, "a" }, { 1, null }, { 1, "b" }, { 2, "c" } };
        for (Object[] linha : linhas) {
            ps.setObject(1, linha[0]);
            ps.setObject(2, linha[1]);
            ps.executeUpdate();
        }
        ps.close();
        String resultado = (String) consulta("SELECT LISTAGG(NOME) FROM NOMES WHERE GRUPO = ?", 1);
        // The null name adds nothing. Without ORDER BY the concatenation order is not fixed, so
        // both orders are accepted.
        Assert.assertTrue(resultado, resultado.equals("ab") || resultado.equals("ba"));
        Assert.assertEquals("c", consulta("SELECT LISTAGG(NOME) FROM NOMES WHERE GRUPO = ?", 2));
    }
}
