/*
 * JUnit 4 checks for RemoveAcentos: accents vanish after upper-casing, and a double space
 * collapses to one.
 */
package br.rs.gov.tce.function.test;

import br.rs.gov.tce.function.RemoveAcentos;

import org.junit.Assert;
import org.junit.Test;

public class RemoveAcentosTest {

	@Test
	public void testRemoveAcentos() {
		// The apostrophe passes through unchanged; only listed accented capitals are replaced.
		String t1 = "lala é e'é";
		String t1ok = "LALA E E'E";
		Assert.assertEquals(t1ok, RemoveAcentos.upperSemAcentos(t1));
	}

	@Test
	public void testNormalizaEspacos() {
		String t1 = "lala  lele";
		String t1ok = "lala lele";
		Assert.assertEquals(t1ok, RemoveAcentos.normalizaEspacos(t1));
	}
}
