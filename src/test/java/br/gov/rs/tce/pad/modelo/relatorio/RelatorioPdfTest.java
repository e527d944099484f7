/*
 * Builds a Derby database from the distributed schema plus the relatorio/remessa.sql script and
 * generates the remessa's reports in two phases. The first phase writes the XML data,
 * remessa_info.xml with the barcode is written between the phases, and the second phase produces
 * the PDFs. The text extracted from those PDFs with PDFBox is then checked. A second test checks
 * that the PDF phase only transforms data files already written, and a third checks that viewing a
 * PDF with no program to open it fails quickly instead of blocking.
 */
package br.gov.rs.tce.pad.modelo.relatorio;

import br.gov.rs.tce.command.CommandCallback;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.excecao.RelatorioControleException;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.RemessaControle;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import oracle.jbo.client.Configuration;

import org.apache.derby.tools.ij;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Relatórios da remessa de relatorio/remessa.sql pelo caminho da geração (UC029): dados XML,
 * remessa_info.xml com os códigos de barras, PDFs; e a visualização sem programa para PDF.
 */
public class RelatorioPdfTest {

    /**
     * Cria um banco do esquema distribuído com a remessa de relatorio/remessa.sql e retorna sua URL.
     */
    static String criaBancoComRemessa() throws Exception {
        String url = BancoDerbyFixture.criaBanco("relatorio");
        Connection con = DriverManager.getConnection(url + ";user=PADWEB");
        try {
            InputStream in = RelatorioPdfTest.class.getClassLoader().getResourceAsStream("relatorio/remessa.sql");
            // ij.runScript returns the number of failed statements, so 0 means the whole script
            // ran. Its output is discarded.
            assertEquals(0, ij.runScript(con, in, "UTF-8", OutputStream.nullOutputStream(), "UTF-8"));
            in.close();
            // Commits the script's rows before the connection closes, so the service module
            // created later sees them.
            con.commit();
        } finally {
            con.close();
        }
        return url;
    }

    /**
     * The document is closed in finally even when text extraction fails.
     */
    private static String texto(File pdf) throws IOException {
        PDDocument documento = PDDocument.load(pdf);
        try {
            return new PDFTextStripper().getText(documento);
        } finally {
            documento.close();
        }
    }

    @Test
    public void relatoriosDaRemessaEmPdf() throws Exception {
        // pad.banco.url is set before the module is created so the module opens the new database.
        System.setProperty("pad.banco.url", criaBancoComRemessa());
        ServicoPADImpl servico = (ServicoPADImpl)Configuration.createRootApplicationModule("br.gov.rs.tce.pad.modelo.servico.ServicoPAD",
                                                                                          "ServicoPADDerby");
        try {
            Remessa remessa = servico.getRemessaPrincipal();
            assertEquals(Remessa.RVE_MDL9_DC, remessa.getGrupoEntrega());
            // Files go to the shared desktop output folder rather than a temporary one, so they
            // remain after the test.
            File pasta = new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP);
            RelatorioControle relatorios = new RelatorioControle();
            // The first call writes only the data files and the second, after remessa_info.xml
            // exists, writes only the PDFs.
            relatorios.geraRelatorios(remessa, servico, null, pasta, true, false);
            // Entre os dados e os PDFs a geração da remessa grava remessa_info.xml com os códigos.
            RemessaInfo info = new RemessaInfo();
            // This barcode value must come back out of rve.pdf, which shows the PDF phase read
            // remessa_info.xml.
            info.setCodBarrasRve("61301031265428127");
            new RemessaControle(remessa, pasta).geraXml(info, new FileWriter(new File(pasta, "remessa_info.xml")));
            relatorios.geraRelatorios(remessa, servico, null, pasta, false, true);

            String rve = texto(new File(pasta, "rve.pdf"));
            assertTrue(rve, rve.contains("PM DE TAQUARUÇU DO SUL - CNPJ: 92403567000127"));
            assertTrue(rve, rve.contains("JOÃO DA SILVA"));
            assertTrue(rve, rve.contains("61301031265428127"));
            String modelo9 = texto(new File(pasta, "modelo9.pdf"));
            // Amounts appear in Brazilian format, with a dot for thousands and a comma for
            // decimals.
            assertTrue(modelo9, modelo9.contains("1.500,25"));
            assertTrue(texto(new File(pasta, "dc-balpat.pdf")).contains("ATIVO CIRCULANTE"));
            assertTrue(texto(new File(pasta, "dc-balorc.pdf")).contains("120.000,00"));
            assertTrue(texto(new File(pasta, "dc-dvp.pdf")).contains("95.000,00"));
        } finally {
            Configuration.releaseRootApplicationModule(servico, true);
        }
    }

    /**
     * Remessa do PAD com a folha (grupo RVE e RDI) depois de consolidadas todas as indiretas: a fase
     * dos PDFs só transforma os dados que a fase dos dados gravou.
     */
    @Test
    public void complementaresComIndiretasConsolidadasSoGeramPdfsDosDados() throws Exception {
        System.setProperty("pad.banco.url", criaBancoComRemessa());
        ServicoPADImpl servico = (ServicoPADImpl)Configuration.createRootApplicationModule("br.gov.rs.tce.pad.modelo.servico.ServicoPAD",
                                                                                          "ServicoPADDerby");
        try {
            // The indirect entity row has STATUS_CONSOLIDACAO 1 and is committed before the
            // remessa is read.
            servico.getTransaction().executeCommand("INSERT INTO ENT_INDIRETAS (CD_ENTIDADE, CD_REMESSA, CNPJ, NOME_ENTIDADE, STATUS,"
                + " STATUS_CONSOLIDACAO, TIPO_SETOR_GOV) VALUES (71900, 1, '11222333000181', 'AUTARQUIA DE ÁGUA', 'N', 1, 'A')");
            servico.getTransaction().commit();
            Remessa remessa = servico.getRemessaPrincipal();
            // With PD and FP as complementary files, the delivery group becomes RVE_RDI instead of
            // the group of the first test.
            remessa.setArquivosComplementares(Arrays.asList("PD", "FP"));
            assertEquals(Remessa.RVE_RDI, remessa.getGrupoEntrega());
            File pasta = Files.createTempDirectory("relatorios").toFile();
            pasta.deleteOnExit();
            RelatorioControle relatorios = new RelatorioControle();
            relatorios.geraRelatorios(remessa, servico, null, pasta, true, false);
            // The file names listed after the data phase form the set that each later PDF is
            // checked against.
            List<String> dados = Arrays.asList(pasta.list());
            relatorios.geraRelatorios(remessa, servico, null, pasta, false, true);

            for (String nome : pasta.list()) {
                // A PDF passes only if a data file with the same base name exists. For example,
                // rve.pdf needs rve.xml from the data phase, and non-PDF files are not checked.
                assertTrue(nome, !nome.endsWith(".pdf") || dados.contains(nome.replace(".pdf", ".xml")));
            }
        } finally {
            Configuration.releaseRootApplicationModule(servico, true);
        }
    }

    /**
     * Sem programa para abrir o PDF, a visualização não trava: a falha é lançada (Desktop) ou chega
     * ao callback do comando, que roda noutra thread.
     */
    @Test(timeout = 30000)
    public void visualizaSemProgramaParaPdfAvisaSemTravar() throws Exception {
        File pdf = File.createTempFile("relatorio", ".pdf");
        pdf.deleteOnExit();
        // The callback may run on another thread, so notices pass through a blocking queue that
        // the test thread waits on.
        final BlockingQueue<Object> avisos = new LinkedBlockingQueue<Object>();
        try {
            assertTrue(RelatorioControle.visualiza(pdf, new CommandCallback() {
                public void callback(Object notificacao) {
                    avisos.add(notificacao);
                }
            }));
            // poll returns null after 20 seconds with no notice, which fails the test well within
            // the 30-second limit.
            assertNotNull(avisos.poll(20, TimeUnit.SECONDS));
        } catch (RelatorioControleException e) {
            // The other accepted outcome is an immediate exception whose message says the file
            // cannot be viewed.
            assertTrue(e.getMessage(), e.getMessage().contains("não pode ser visualizado"));
        }
    }
}
