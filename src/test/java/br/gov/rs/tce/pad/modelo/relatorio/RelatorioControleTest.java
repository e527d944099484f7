/*
 * JUnit 4 tests that generate report XML for the RVE, the patrimonial balance and the budget
 * balance by calling the inherited geraXML with each report's queries file and output names. A
 * separate one-argument geraPDF builds the RVE PDF from XML already in the output directory and
 * XSL in the source directory.
 */
package br.gov.rs.tce.pad.modelo.relatorio;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class RelatorioControleTest extends RelatorioAbstractTest {

    @Test
    public void testRVE() throws IOException {
        geraXML("consultas-rve.xml", "rve.pdf", "rve.xml", "rve.xsl");
    }

    @Test
    public void testDcBalancetePatrimonial() throws IOException {
        geraXML("consultas-dc-balpat.xml", "dc-balpat.pdf", "dc-balpat.xml",
                "dc-balpat.xsl");
    }

    @Test
    public void testDcBalanceteOrcamentario() throws IOException {

        geraXML("consultas-dc-balorc.xml", "dc-balorc.pdf",
                "dc-balorc.xml", "dc-balorc.xsl");
    }

    public void testGeraPdfRve() {
        geraPDF("rve");
    }

    /**
     * For doc "rve" this builds "output/test//rve.pdf", "output/test//rve.xml" and
     * "../PAD-Modelo/src/rve.xsl".
     */
    public void geraPDF(String doc) {
        String nomeXsl = null;
        String nomePdf = outputDir + "/" + doc + ".pdf";
        String nomeXml = outputDir + "/" + doc + ".xml";

        nomeXsl = padModeloSrcDir + doc + ".xsl";

        System.out.println("Diretorio atual: " +
                           new File(".").getAbsolutePath());

        File arquivoSaidaPDF = new File(nomePdf);
        File arquivoXsl = new File(nomeXsl);
        File arquivoXml = new File(nomeXml);
        boolean ok = true;

        // Both checks run before the result is used, so a missing XSL file and a missing XML file
        // are each reported.
        if (!arquivoXsl.canRead()) {
            System.err.println("Não é possivel ler o arquivo XSL: " +
                               nomeXsl);
            ok = false;
        }
        if (!arquivoXml.exists()) {
            System.err.println("Não é possivel ler o arquivo XML: " +
                               nomeXml);
            ok = false;
        }

        if (ok) {
            System.out.println("XML: " + arquivoXml.getAbsolutePath());
            System.out.println("XSL: " + arquivoXsl.getAbsolutePath());

            RelatorioControle relatorio = new RelatorioControle();
            // The PDF is built only when both input files passed the checks; otherwise nothing is
            // generated.
            relatorio.constroiRelatorio(arquivoSaidaPDF, nomeXml, nomeXsl);
            System.out.println("PDF gerado: " +
                               arquivoSaidaPDF.getAbsolutePath());
        }
    }

}
