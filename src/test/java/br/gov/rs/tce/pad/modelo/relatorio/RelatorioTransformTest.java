/*
 * Runs one XSLT transform of a sample XML file through the shared static runXslt helper and writes
 * the result into output/test/.
 */
package br.gov.rs.tce.pad.modelo.relatorio;

import java.io.File;
import java.io.FileNotFoundException;

import javax.xml.transform.TransformerException;

import org.junit.Test;

public class RelatorioTransformTest {

	static final String xmlSrcDir = "src/test/resources/src_test/xml/";
	static final String xslSrcDir = "src/main/resources/";
	static final String outputDir = "output/test/";
	int versao = 1;
	
	@Test
	public void test() throws FileNotFoundException, TransformerException {
		File diretorioDestino = new File(outputDir);
		// Creates the output directory and any missing parents before the transform writes into
		// it.
		diretorioDestino.mkdirs();
		
		String xmlInputFile = "rve.xml";
		// requer ../PAD-Modelo/src/rve.xsl
		RelatorioAbstractTest.runXslt(new File(xmlSrcDir+xmlInputFile), new File(xslSrcDir+"rve.xsl"), new File(outputDir+"rve-out.xml"));
	}
}
