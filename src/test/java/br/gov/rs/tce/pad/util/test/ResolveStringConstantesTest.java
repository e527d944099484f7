/*
 * Checks that ResolveStringConstantes.formataStringComConstantes replaces brace-delimited
 * placeholders with values from the fixture's remessa and cabecalho beans; JUnit calls setUp
 * before and tearDown after each test, so the fixture is rebuilt for every test method.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.pad.beans.test.PADBeansTestFixture;
import br.gov.rs.tce.pad.util.ResolveStringConstantes;

import junit.framework.TestCase;

public class ResolveStringConstantesTest extends TestCase {
    PADBeansTestFixture beans = null;

    public ResolveStringConstantesTest(String sTestName) {
        super(sTestName);
    }

    public void testgetValorString() {
    }

    public void testformataStringComConstantes() {
        // Both placeholders are replaced in place and the literal text around them is kept, so
        // with the remessa year and the header start date the result reads "Texto teste <ano> -
        // 01/01/2005".
        String texto = ResolveStringConstantes.formataStringComConstantes("Texto teste {ANO_EXERCICIO_REMESSA} - {DATA_INICIAL_CABECALHO}", beans.getRemessa(), beans.getCabecalho());
        assertEquals("Texto teste " + beans.getRemessa().getAnoExercicio() + " - 01/01/2005", texto);
    }

    protected void setUp() throws Exception {
        beans = new PADBeansTestFixture();
        beans.setUp();
    }

    protected void tearDown() throws Exception {
        beans.tearDown();
        beans = null;
    }
}
