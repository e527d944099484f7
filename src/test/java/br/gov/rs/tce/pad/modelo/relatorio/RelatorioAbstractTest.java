/*
 * Base class for report tests. Before each test, setUp points the "pad.banco.url" system property
 * at a database built with a remessa, creates the remessa and output directories, and starts an
 * ADF binding context fixture. Subclasses then call geraXML, which needs that fixture and
 * diretorioDestino, to run extraction queries and write report XML. They call geraPDF to turn XML
 * and XSL into a PDF through RelatorioControle, or runXslt for a plain XSLT transformation.
 * tearDown releases the fixture after each test.
 */
package br.gov.rs.tce.pad.modelo.relatorio;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultasExtracaoList;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.RemessaControle;
import br.gov.rs.tce.pad.modelo.exportacao.ExportacaoDados;
import br.gov.rs.tce.pad.modelo.test.ADFContextTestFixture;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.event.ChangeListener;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ApplicationModule;

import org.junit.After;
import org.junit.Before;

public abstract class RelatorioAbstractTest {

    /**
     * These directory paths are relative, so they resolve against the working directory the tests
     * run in.
     */
    static final String padModeloSrcDir = "../PAD-Modelo/src/";
    static final String csvXslSrcDir = "../PAD-Modelo/xsl/";
    static final String remessaDir = "remessa/";
    static final String outputDir = "output/test/";
    ADFContextTestFixture fixture1 = new ADFContextTestFixture();
    /**
     * This stays null until setUp runs, and the geraXML and geraPDF overloads without a directory
     * depend on it.
     */
    File diretorioDestino;

    @Before
    public void setUp() throws Exception {
        // The database URL property is set before fixture1.setUp() runs.
        System.setProperty("pad.banco.url", RelatorioPdfTest.criaBancoComRemessa());
        new File(remessaDir).mkdirs();
        diretorioDestino = new File(outputDir);
        diretorioDestino.mkdirs();
        fixture1.setUp();
    }

    @After
    public void tearDown() throws Exception {
        fixture1.tearDown();
    }


    /**
     * Retrieves the "remessa" structure from the data control of the given
     * binding context.
     *
     * @return The "remessa" object.
     */
    public static Remessa getRemessaDataControl(BindingContext binding) {
        return DatacontrolHelper.getRemessaDataControl(binding);
    }

    /**
     * Finds the "ServicoPADDataControl" data control and uses its ApplicationModule to detect the
     * database type. It loads the extraction queries from the given file and replaces the remessa
     * info with fixed barcodes. It then rewrites remessa_info.xml and asks RelatorioControle to
     * write the report XML into diretorioDestino.
     */
    public void geraXML(String arquivoConsultasXml, String relatorioPdf, String relatorioXml,
                        String relatorioXsl) throws IOException {
        boolean geraXML = true;

        DCDataControl dc = fixture1.getBindingContext().findDataControl("ServicoPADDataControl");
        ApplicationModule app = (ApplicationModule)dc.getDataProvider();
        TipoBancoDados tpBanco = DatabaseHelper.recuperaTipoBancoDados(app);

        // No progress listener is used; the same null goes to both ExportacaoDados and
        // geraDadosXML.
        ChangeListener listenerGeracaoXML = null;
        ExportacaoDados exp = new ExportacaoDados(app, listenerGeracaoXML);
        // The third argument, true, is the geraXML flag that carregaDadosArquivoXML receives along
        // with the queries file.
        ConsultasExtracaoList consultas =
            (ConsultasExtracaoList)ConfiguracaoControle.carregaDadosArquivoXML("extracao",
                                                                               new File(arquivoConsultasXml),
                                                                               geraXML);
        RelatorioControle relatorio = new RelatorioControle();
        Remessa remessa = getRemessaDataControl(dc.getBindingContext());
        // A new RemessaInfo replaces whatever the remessa held, so only the three barcodes set
        // below are filled in.
        RemessaInfo ri = new RemessaInfo();
        remessa.setRemessaInfo(ri);
        ri.setCodBarrasRve("61301031265428127");
        ri.setCodBarrasDcBp("61308031265428127");
        ri.setCodBarrasDcBo("61309031265428127");
        // regera o arquivo remessa_info.xml
        geraRemessaInfo(remessa);

        relatorio.geraDadosXML(listenerGeracaoXML, diretorioDestino, relatorioPdf,
                               relatorioXml, relatorioXsl, consultas,
                               remessa,
                               tpBanco,
                               exp);
        System.out.println("xml: " + diretorioDestino.getAbsolutePath() + "/" +
                           relatorioXml);
    }

    /**
     * Writes the remessa info as remessa_info.xml inside remessaDir, using RemessaControle built
     * from the same remessa and directory.
     */
    void geraRemessaInfo(Remessa rem) throws IOException {
        File fout = new File(remessaDir);
        RemessaControle rc = new RemessaControle(rem, fout);
        String remOut = fout.getAbsolutePath() + File.separator + "remessa_info.xml";
        rc.geraXml(rem.getRemessaInfo(), new FileWriter(remOut));
        System.out.println("remessa-info: " + remOut);
    }

    /**
     * Uses the output directory prepared in setUp.
     */
    void geraPDF(String relatorioPdf, String relatorioXml, String relatorioXsl) {
        geraPDF(relatorioPdf, relatorioXml, relatorioXsl, diretorioDestino);
    }

    public static void geraPDF(String relatorioPdf, String relatorioXml,
                               String relatorioXsl, File diretorioDestino) {
        ChangeListener listenerGeracaoXML = null;

        RelatorioControle relatorio = new RelatorioControle();
        // Only the output directory and the three file names are given; the remaining four
        // arguments are null.
        relatorio.transformaPDF(listenerGeracaoXML, diretorioDestino,
                                relatorioPdf, relatorioXml, relatorioXsl, null,
                                null, null, null);
        // The printed path is built by joining the directory and the PDF name, as the output
        // location is expected to be.
        System.out.println("geraPDF: arquivo saida: " +
                           new File(diretorioDestino + File.separator +
                                    relatorioPdf).getAbsolutePath());
    }


    /**
     * Compiles the XSL file into a Transformer and applies it to the input XML, writing the result
     * to the output file. The factory and both system IDs are printed first.
     */
    public static void runXslt(File fileIn, File xslFile,
                               File outputFileName) throws FileNotFoundException,
                                                           TransformerException {
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Source xmlDoc = new StreamSource(fileIn);
        Source xslDoc = new StreamSource(xslFile);

        System.out.println("TransFactory: " + tFactory + "\nxmlDoc: " +
                           xmlDoc.getSystemId() + "\nxslDoc: " + xslDoc.getSystemId());
        OutputStream outFile = new FileOutputStream(outputFileName);

        Transformer trasform = tFactory.newTransformer(xslDoc);
        trasform.transform(xmlDoc, new StreamResult(outFile));
        System.out.println("runXslt: arquivo saida: " +
                           outputFileName.getAbsolutePath());
    }

}
