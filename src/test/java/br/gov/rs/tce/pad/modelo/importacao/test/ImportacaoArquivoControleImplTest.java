package br.gov.rs.tce.pad.modelo.importacao.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * JUnit 3 suite whose methods are empty placeholders, so they always pass.
 */
public class ImportacaoArquivoControleImplTest extends TestCase {

	public ImportacaoArquivoControleImplTest(String sTestName) {
		super(sTestName);
	}

	public void testcarregaArquivo() {
		// TODO criar a implementação de teste
	}
	
	public void testextraiDadosLinha() {
		// TODO criar a implementação de teste
	
	}
	
	public void testprocessaDados() {
		// TODO criar a implementação de teste
	}
	
	
	public void testtrataFinalizador() {
		// TODO criar a implementação de teste
	}
	
	
	public void testtrataCabecalho() {
		// TODO criar a implementação de teste
	}
	
	public void testprocessaLinha() {
		// TODO criar a implementação de teste
	}
	
	/**
	 * Lets main run this class directly with the text runner.
	 */
	public static Test suite() {
		return new TestSuite(ImportacaoArquivoControleImplTest.class);
	}

	public static void main(java.lang.String[] sArgs) {
		TestRunner.run(suite());
	}

}
