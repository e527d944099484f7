/*
 * Only testgetSignificativo has a body; it runs getSignificativo with the spec "22-36;6" on two
 * fixed-width records.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.pad.util.ImportacaoHelper;

import junit.framework.TestCase;

public class ImportacaoHelperTest extends TestCase {

	public ImportacaoHelperTest(String sTestName) {
		super(sTestName);
	}

	public void testinterpretaPosicoes() {

	}

	public void testrealizaSplit() {

	}

	public void testcriaArgumentos() {

	}

	public void testgetSignificativo() {
		
		StringBuilder buf = new StringBuilder("060116000009157502201000021400000000000100002002000010674281220020000000004828+0100036937INSCRICAO EMPENHOS RESTOS A PAGAR");
		// Only the length of the result is checked (six characters), not its content; both records
		// use the same spec.
		String valor = ImportacaoHelper.getSignificativo(buf, "22-36;6");
		assertEquals(valor.length(), 6);
		
		buf = new StringBuilder("040304122004600002108000339039990000000100002003000000366220120030000001350000+0100037070CONFORME REQUISICAO DE DESPE");
		valor = ImportacaoHelper.getSignificativo(buf, "22-36;6");
		assertEquals(valor.length(), 6);
		
	}

	public void testextraiDadoCampo() {

	}

}
