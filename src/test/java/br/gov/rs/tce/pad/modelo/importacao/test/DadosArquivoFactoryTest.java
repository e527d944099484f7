/*
 * Unit tests for DadosArquivoFactory.criaValor, which turns a text field and a numeric type
 * argument into a typed value. The tests call it with 2 and cast to BigDecimal, with 3 and cast to
 * Integer, and with 5 and cast to Date, and they check that unparsable text throws.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.modelo.importacao.DadosArquivoFactory;

import java.math.BigDecimal;
import java.util.Date;

import junit.framework.TestCase;

public class DadosArquivoFactoryTest extends TestCase {

	public DadosArquivoFactoryTest(String sTestName) {
		super(sTestName);
	}

	public void testcriaValorDecimal() {
		BigDecimal valor = null;
		// BigDecimal.equals also compares scale, so "+3279" must come back as exactly 32.79 with
		// scale 2, not 32.790.
		valor = (BigDecimal) DadosArquivoFactory.criaValor("+3279",2);
		assertEquals(valor, new BigDecimal("+32.79"));
		// Any Exception counts as a pass; fail() throws an Error, so the catch does not hide a
		// missing exception.
		try {
			valor =  (BigDecimal) DadosArquivoFactory.criaValor("*3279",2);
			fail("Deveria ter lancado uma formatoinvalidoexception");
		} catch (Exception e) {
			// ok, deveria chegar aqui.
		}
	}

	public void testcriaValorDecimalDoisDigitos() {
		// Fifty cents written with two digits reads as with a sign or a leading zero.
		assertEquals(new BigDecimal("0.50"), DadosArquivoFactory.criaValor("50", 2));
		// The unsigned and "+" forms must give equal values, scale included.
		assertEquals(DadosArquivoFactory.criaValor("+50", 2), DadosArquivoFactory.criaValor("50", 2));
	}

	public void testcriaValorInteger() {
		Integer valor = null;
		// The leading zeros are dropped: "0000012" yields 12.
		valor = (Integer) DadosArquivoFactory.criaValor("0000012",3);
		
		assertEquals(valor.intValue(), 12);
		// The failing call never assigns, so valor keeps the earlier 12 and the assertNotNull
		// below still holds.
		try {
			valor = (Integer) DadosArquivoFactory.criaValor("asdsd",3);
			fail("Deveria ter lançado um FormatoInvalidoException");
		} catch (FormatoInvalidoException e) {
		}
		assertNotNull(valor);
	}

	public void testcriaValorDate() {
		Date valor = null;
		// Only a non-null Date is checked, not its day, month or year.
		valor = (Date)DadosArquivoFactory.criaValor("20022004",5);
		
		assertNotNull(valor);
	}
	
	
	public void testCriaValorLong(){
		long l3 = Long.MAX_VALUE;
		long l = Long.MAX_VALUE;
		
		// The twenty-digit text is larger than Long.MAX_VALUE (about 9.22e18), so the test passes
		// only if criaValor handles it without throwing.
		Object valor = DadosArquivoFactory.criaValor("10000000000000000000" , 2);
		
		assertNotNull(valor);
	}

}
