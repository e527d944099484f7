/*
 * Builds PDF reports for a remessa in two phases: query results are first exported to XML data
 * files through ExportacaoDados, then each XML file is rendered through an XSL stylesheet with
 * Xalan and FOP into a PDF. geraRelatorios loads the extraction query lists and picks the reports
 * from the delivery group, the operation type and the consolidation state of indirect entities.
 * The XML phase runs before the PDF phase, so each PDF reads the XML file of the same base name in
 * the destination directory. Progress and status text sit in two fields and are pushed to an
 * optional ChangeListener on every change. visualiza opens a finished PDF, and
 * geraRelatorioVerificacao renders verification messages the same way.
 */
package br.gov.rs.tce.pad.modelo.relatorio;

import br.gov.rs.tce.command.CommandCallback;
import br.gov.rs.tce.command.CommandRunner;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultasExtracaoList;
import br.gov.rs.tce.pad.beans.MensagensVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.RelatorioControleException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.RemessaControle;
import br.gov.rs.tce.pad.modelo.exportacao.ExportacaoDados;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.IndicadorProgresso;
import br.gov.rs.tce.pad.util.VersaoUtils;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import oracle.jbo.ApplicationModule;

import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.apps.Driver;

/**
 * Each instance keeps its own progress state. transformaPDF builds a fresh instance for every PDF
 * with the caller's listener, so the status set while rendering goes to that listener and is not
 * stored in the instance that called it.
 */
public final class RelatorioControle implements IndicadorProgresso {

    final static Log log = LogFactory.getLog(RelatorioControle.class);
    /**
     * Name of the XSLT parameter that is set to "on" only when VersaoUtils reports debug mode, so
     * a stylesheet can test for it.
     */
    final static String PARAM_DEBUG = "debug";

    /**
     * Null when the no-argument constructor is used, and then fireChangeEvent sends no events.
     */
    private ChangeListener _listenerEventos;
    /**
     * Last value given to setProgresso and read back by getProgresso for IndicadorProgresso.
     */
    private int _progresso;
    /**
     * Last status text, read by getSituacao after each ChangeEvent.
     */
    private String _situacao;

    public RelatorioControle() {
    }

    public RelatorioControle(ChangeListener listener) {
        _listenerEventos = listener;
    }

    /**
     * Reads both the XML and the XSL as UTF-8.
     */
    void constroiRelatorio(File arquivoSaidaPDF, String arquivoXML, String arquivoXSL)
            throws RelatorioControleException {
        constroiRelatorio(arquivoSaidaPDF, arquivoXML, arquivoXSL, true);
    }

    /**
     * isUTF8 picks one charset for both readers, UTF-8 or ISO-8859-1. The output file is opened
     * first, FOP is wired to it, the stylesheet is compiled, and then the XML is streamed through
     * the transformer into FOP's SAX handler. Every failure leaves as a RelatorioControleException
     * whose second argument is the PDF file name, and the three streams are closed in the finally
     * block.
     */
    void constroiRelatorio(File arquivoSaidaPDF, String arquivoXML, String arquivoXSL, boolean isUTF8)
            throws RelatorioControleException {
        FileOutputStream outfile = null;
        Reader isXSL = null;
        Reader isXML = null;
        StringBuffer sb = new StringBuffer("Gerando arquivo PDF: ");
        String formatEncoding = "";
        if (isUTF8) {
            formatEncoding = "UTF-8";
        } else {
            formatEncoding = "ISO-8859-1";
        }

        try {
            // The status is sent before the output is opened, so the listener sees which file was
            // being built even when opening fails. For example, rve.pdf gives "Gerando arquivo
            // PDF: rve.pdf".
            setSituacao(sb.append(arquivoSaidaPDF.getName()).toString());
            // Opening truncates any existing PDF. If the file is held open by another program, the
            // FileNotFoundException raised here reaches the first catch and its message.
            outfile = new FileOutputStream(arquivoSaidaPDF);
            // Inicia montagem do driver.
            Driver driver = new Driver();
            driver.setOutputStream(outfile);
            // FOP writes PDF bytes into outfile as it receives SAX events from the transform
            // below.
            driver.setRenderer(Driver.RENDER_PDF);
            // Inicia o objeto de fabrica do transformer.
            System.setProperty("javax.xml.transform.TransformerFactory", "org.apache.xalan.processor.TransformerFactoryImpl");
            TransformerFactory factory = TransformerFactory.newInstance();
            // Carrega o Arquivo XSL (do disco ou, se não existir, do classpath).
            File f = new File(arquivoXSL);
            // A relative name resolves against the working directory first. Only when no such file
            // exists is the class loader searched, so a file on disk takes precedence over a
            // packaged stylesheet of the same name.
            if (f.exists()) {
                isXSL = new InputStreamReader(new FileInputStream(arquivoXSL), formatEncoding);
            } else {
                InputStream recursoXSL = this.getClass().getClassLoader().getResourceAsStream(arquivoXSL);
                if (recursoXSL != null) {
                    isXSL = new InputStreamReader(recursoXSL, formatEncoding);
                }
            }
            // isXSL stays null only when neither the disk nor the classpath had the name.
            if (isXSL == null) {
                throw new RelatorioControleException("Arquivo XSL do relatório não foi encontrado.", arquivoXSL);
            }
            Source source = new StreamSource(isXSL);
            // The stylesheet is compiled before the XML file is opened, so a broken XSL fails
            // without touching the XML.
            Transformer transformer = factory.newTransformer(source);
            // Carrega o Arquivo XML.
            isXML = new InputStreamReader(new FileInputStream(new File(arquivoXML)), formatEncoding);

            //parâmetro para debug do XSLT
            if (VersaoUtils.isDebugModeEnabled()) {
                // Set after the transformer is built and before transform runs, which is when the
                // parameter takes effect.
                transformer.setParameter(PARAM_DEBUG, "on");
            }

            // The RelatorioControleException thrown here or at the XSL check is still inside the
            // try, so one of the catch clauses below wraps it again.
            if (isXML == null) {
                throw new RelatorioControleException("Arquivo XML do relatório não foi encontrado.", arquivoXML);
            }
            // Faz a transformação do Documento XML.
            transformer.transform(new StreamSource(isXML), new SAXResult(driver.getContentHandler()));
        } catch (FileNotFoundException e) {
            // This catch comes before the Throwable one, so a missing output, XSL or XML file gets
            // the message asking the user to close any open report. The JVM properties are printed
            // to the console for diagnosis.
            e.printStackTrace();
            System.out.print(System.getProperties());
            throw new RelatorioControleException(
                    "Verifique se não existe algum relatório aberto antes de gerar a assinatura.",
                    arquivoSaidaPDF.getName(), new Exception(e));
        } catch (Throwable e) {
            // Throwable also catches Errors. The cause's message is embedded in brackets, and the
            // original is chained through a new Exception.
            e.printStackTrace();
            log.warn("Erro " + e + " ; arquivoXML: " + arquivoXML);
            System.out.print(System.getProperties());
            throw new RelatorioControleException("Ocorre um erro durante a geração do relatório ["
                    + e.getMessage() + "]", arquivoSaidaPDF.getName(), new Exception(e));
        } finally {
            // Each helper logs and swallows its own close failure, so one failing close neither
            // stops the other two nor replaces the exception already leaving the try.
            fechaArquivo(isXML);
            fechaArquivo(isXSL);
            fechaArquivo(outfile);
        }
    }

    /**
     * A null stream means it was never opened and is skipped. Close errors are only logged.
     */
    private static void fechaArquivo(OutputStream outfile) {
        try {
            if (null != outfile) {
                outfile.close();
            }
        } catch (Exception e) {
            log.error(new RelatorioControleException("Erro ao fechar o arquivo.", e.getMessage(), e));
        }
    }

    /**
     * Same null-tolerant close for the input readers.
     */
    private static void fechaArquivo(Reader reader) {
        try {
            if (null != reader) {
                reader.close();
            }
        } catch (Exception e) {
            log.error(new RelatorioControleException("Erro ao fechar o arquivo.", e.getMessage(), e));
        }
    }

    /**
     * No path prefix for stylesheets, no listener, and both the XML and the PDF phase.
     */
    public void geraRelatorios(Remessa remessa, ApplicationModule app, File diretorioDestino) {
        geraRelatorios("", remessa, app, null, diretorioDestino, true, true);
    }

    /**
     * Same as above, with the caller choosing the listener and which phases run.
     */
    public void geraRelatorios(Remessa remessa, ApplicationModule app, ChangeListener listenerGeracaoXML, File diretorioDestino, boolean geraXML, boolean geraPDF) {
        geraRelatorios("", remessa, app, listenerGeracaoXML, diretorioDestino, geraXML, geraPDF);
    }

    /**
     * path is prefixed only to the stylesheet names in the PDF phase. The XML phase passes bare
     * XSL names, which geraDadosXML only logs. Data and PDF files are always placed in
     * diretorioDestino.
     */
    void geraRelatorios(String path, Remessa remessa, ApplicationModule app, ChangeListener listenerGeracaoXML, File diretorioDestino, boolean geraXML, boolean geraPDF) {
        String pathWeb = path;
        // All eight query lists are loaded from files relative to the working directory on every
        // call, whichever group is processed. geraXML is passed as the third argument.
        ConsultasExtracaoList consultasRVE = (ConsultasExtracaoList) ConfiguracaoControle.carregaDadosArquivoXML("extracao", new File("consultas-rve.xml"), geraXML);
        ConsultasExtracaoList consultasRVELight = (ConsultasExtracaoList) ConfiguracaoControle.carregaDadosArquivoXML(
                "extracao", new File("consultas-rve-lig.xml"), geraXML);
        ConsultasExtracaoList consultasRDI = (ConsultasExtracaoList) ConfiguracaoControle.carregaDadosArquivoXML("extracao", new File("consultas-rdi.xml"), geraXML);
        ConsultasExtracaoList consultasMOD9 = (ConsultasExtracaoList) ConfiguracaoControle.carregaDadosArquivoXML(
                "extracao", new File("consultas-modelo9.xml"), geraXML);
        ConsultasExtracaoList consultasMOD14 = (ConsultasExtracaoList) ConfiguracaoControle.carregaDadosArquivoXML(
                "extracao", new File("consultas-modelo14.xml"), geraXML);

        ConsultasExtracaoList consultasDcBalPat = (ConsultasExtracaoList) ConfiguracaoControle
                .carregaDadosArquivoXML("extracao", new File("consultas-dc-balpat.xml"), geraXML);
        ConsultasExtracaoList consultasDcBalOrc = (ConsultasExtracaoList) ConfiguracaoControle
                .carregaDadosArquivoXML("extracao", new File("consultas-dc-balorc.xml"), geraXML);
        ConsultasExtracaoList consultasDcDVP = (ConsultasExtracaoList) ConfiguracaoControle.carregaDadosArquivoXML(
                "extracao", new File("consultas-dc-dvp.xml"), geraXML);

        // One ExportacaoDados is shared by every XML export of this call and receives
        // listenerGeracaoXML.
        ExportacaoDados exp = new ExportacaoDados(app, listenerGeracaoXML);
        // The database type is looked up once and passed to every export.
        TipoBancoDados tpBanco = DatabaseHelper.recuperaTipoBancoDados(app);
        // Resets progress to 0 and notifies the listener. No other line of this class changes the
        // progress value.
        setProgresso(0);

        int periodo = remessa.getPeriodoInformacoes();
        // app must also be a ServicoPAD, or this cast throws ClassCastException before any report
        // is produced.
        boolean temIndiretas = ((ServicoPAD) app).existeIndiretasConsolidacao();
        boolean naoConsolidou = ((ServicoPAD) app).existemIndiretasNaoConsolidadas();
        log.info("geraRelatorios:: periodo: " + periodo + " ; grupo-entrega: " + remessa.getGrupoEntrega()
                + " ; geraXML: " + geraXML + " ; geraPDF: " + geraPDF + " ; temIndiretas: " + temIndiretas
                + " ; naoConsolidou: " + naoConsolidou);
        // When geraXML is false and geraPDF is true, the PDF phase reads XML files left in
        // diretorioDestino by an earlier run.
        if (geraXML) {
            if (remessa.getGrupoEntrega() == 1
                    || remessa.getGrupoEntrega() == 5
                    || remessa.getGrupoEntrega() == 11
                    || remessa.getGrupoEntrega() == 12) {
                // Because && binds tighter than ||, this reads as !temIndiretas || naoConsolidou.
                // The Modelo 9 test below reads as !temIndiretas || !naoConsolidou. With no
                // indirect entities both reports run. With temIndiretas true and naoConsolidou
                // false, this test is false || false and RVE is skipped, while the Modelo 9 test
                // is true && true and Modelo 9 runs.
                if (temIndiretas && naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    geraDadosXML(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", "rve.xsl", consultasRVE,
                            remessa, tpBanco, exp);
                    // Groups 11 and 12 add the three accounting statements, including BalOrc,
                    // under the same RVE condition.
                    if (remessa.getGrupoEntrega() == 11
                            || remessa.getGrupoEntrega() == 12) {
                        geraDemonstrativosContabeis(remessa, listenerGeracaoXML, diretorioDestino, exp,
                                tpBanco, consultasDcBalPat, consultasDcBalOrc,
                                consultasDcDVP);
                    }
                }

                // The complement of the RVE condition when indirect entities exist, so exactly one
                // of RVE and Modelo 9 is produced in that case.
                if (temIndiretas && !naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do Modelo 9");
                    geraDadosXML(listenerGeracaoXML, diretorioDestino, "modelo9.pdf", "modelo9.xml", "modelo9.xsl",
                            consultasMOD9, remessa, tpBanco, exp);
                }
            } else if (remessa.getGrupoEntrega() == 2
                    || remessa.getGrupoEntrega() == 13) {
                // Groups 2 and 13 follow the same split, with Modelo 14 taking the place of Modelo
                // 9.
                if (temIndiretas && naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    geraDadosXML(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", "rve.xsl", consultasRVE,
                            remessa, tpBanco, exp);
                }
                if (temIndiretas && !naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do Modelo 14");
                    geraDadosXML(listenerGeracaoXML, diretorioDestino, "modelo14.pdf", "modelo14.xml", "modelo14.xsl",
                            consultasMOD14, remessa, tpBanco, exp);
                }
                // Group 13 gets the statements regardless of the consolidation flags. Passing null
                // for BalOrc limits them to BalPat and DVP.
                if (remessa.getGrupoEntrega() == 13) {
                    geraDemonstrativosContabeis(remessa, listenerGeracaoXML, diretorioDestino, exp,
                            tpBanco, consultasDcBalPat, null,
                            consultasDcDVP);
                }
            } else if (remessa.getGrupoEntrega() == 3
                    || remessa.getGrupoEntrega() == 14) {
                // With operation type 6, RVE uses the light query list and skips the consolidation
                // test. Otherwise the full list is used under the usual RVE condition. Groups 3
                // and 14 never produce Modelo 9 or Modelo 14.
                if (remessa.getTipoOperacao() == 6) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    geraDadosXML(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", "rve.xsl",
                            consultasRVELight, remessa, tpBanco, exp);
                } else if (temIndiretas && naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    geraDadosXML(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", "rve.xsl", consultasRVE,
                            remessa, tpBanco, exp);
                }
                // Group 14 gets all three statements regardless of the consolidation flags.
                if (remessa.getGrupoEntrega() == 14) {
                    geraDemonstrativosContabeis(remessa, listenerGeracaoXML, diretorioDestino, exp,
                            tpBanco, consultasDcBalPat, consultasDcBalOrc,
                            consultasDcDVP);
                }
            } else if (remessa.getGrupoEntrega() == 7) {
                // Group 7 produces RVE with the light query list plus RDI, and both depend on the
                // RVE condition.
                if (temIndiretas && naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    geraDadosXML(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", "rve.xsl",
                            consultasRVELight, remessa, tpBanco, exp);
                    setSituacao("Gerando arquivos para relatório do RDI");
                    geraDadosXML(listenerGeracaoXML, diretorioDestino, "rdi.pdf", "rdi.xml", "rdi.xsl", consultasRDI,
                            remessa, tpBanco, exp);
                }
            } else {
                // Unchecked, and thrown before any export of this phase. When geraXML is false,
                // the PDF phase below raises the same error.
                throw new RuntimeException("GrupoEntrega desconhecido: " + remessa.getGrupoEntrega());
            }
        }
        if (geraPDF) {
            // Used only for the RVE stylesheet. With path "" it stays "rve.xsl", which
            // constroiRelatorio looks up on disk first and then on the classpath.
            String arquivoXSL = "rve.xsl";
            // This phase mirrors the XML phase branch for branch, so each PDF finds the XML
            // written for it. A change to one phase's branches has to be made in the other as
            // well.
            if (remessa.getGrupoEntrega() == 1
                    || remessa.getGrupoEntrega() == 5
                    || remessa.getGrupoEntrega() == 11
                    || remessa.getGrupoEntrega() == 12) {
                if (temIndiretas && naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    // The XML name matches the one written above and is joined to diretorioDestino
                    // inside transformaPDF.
                    transformaPDF(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", pathWeb + arquivoXSL,
                            consultasRVE, remessa, tpBanco, exp);
                    if (remessa.getGrupoEntrega() == 11
                            || remessa.getGrupoEntrega() == 12) {
                        transformaPdfDemonstrativosContabeis(remessa, pathWeb, listenerGeracaoXML,
                                diretorioDestino, exp, tpBanco,
                                consultasDcBalPat, consultasDcBalOrc,
                                consultasDcDVP);
                    }
                }

                if (temIndiretas && !naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do Modelo 9");
                    transformaPDF(listenerGeracaoXML, diretorioDestino, "modelo9.pdf", "modelo9.xml", pathWeb
                            + "modelo9.xsl", consultasMOD9, remessa, tpBanco, exp);
                }
            } else if (remessa.getGrupoEntrega() == 2
                    || remessa.getGrupoEntrega() == 13) {
                // Same split as in the XML phase for groups 2 and 13.
                if (temIndiretas && naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    transformaPDF(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", pathWeb + arquivoXSL,
                            consultasRVE, remessa, tpBanco, exp);
                }
                if (temIndiretas && !naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do Modelo 14");
                    transformaPDF(listenerGeracaoXML, diretorioDestino, "modelo14.pdf", "modelo14.xml", pathWeb
                            + "modelo14.xsl", consultasMOD14, remessa, tpBanco, exp);
                }
                // As in the XML phase, null for BalOrc leaves only the BalPat and DVP PDFs.
                if (remessa.getGrupoEntrega() == 13) {
                    transformaPdfDemonstrativosContabeis(remessa, pathWeb, listenerGeracaoXML,
                            diretorioDestino, exp, tpBanco,
                            consultasDcBalPat, null, consultasDcDVP);
                }
            } else if (remessa.getGrupoEntrega() == 3
                    || remessa.getGrupoEntrega() == 14) {
                // Keeps the light query list for operation type 6, matching the XML written for
                // that case.
                if (remessa.getTipoOperacao() == 6) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    transformaPDF(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", pathWeb + arquivoXSL,
                            consultasRVELight, remessa, tpBanco, exp);
                } else if (temIndiretas && naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    transformaPDF(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", pathWeb + arquivoXSL,
                            consultasRVE, remessa, tpBanco, exp);
                }
                if (remessa.getGrupoEntrega() == 14) {
                    transformaPdfDemonstrativosContabeis(remessa, pathWeb, listenerGeracaoXML,
                            diretorioDestino, exp, tpBanco,
                            consultasDcBalPat, consultasDcBalOrc,
                            consultasDcDVP);
                }
            } else if (remessa.getGrupoEntrega() == 7) {
                // Group 7 renders RVE and RDI only under the same condition that produced their
                // XML.
                if (temIndiretas && naoConsolidou || !temIndiretas) {
                    setSituacao("Gerando arquivos para relatório do RVE");
                    transformaPDF(listenerGeracaoXML, diretorioDestino, "rve.pdf", "rve.xml", pathWeb + arquivoXSL,
                            consultasRVELight, remessa, tpBanco, exp);
                    setSituacao("Gerando arquivos para relatório do RDI");
                    transformaPDF(listenerGeracaoXML, diretorioDestino, "rdi.pdf", "rdi.xml",
                            pathWeb + "rdi.xsl", consultasRDI, remessa, tpBanco, exp);
                }
            } else {
                // Reached only for a group that none of the branches above handle.
                throw new RuntimeException("GrupoEntrega desconhecido: " + remessa.getGrupoEntrega());
            }
        }
    }

    /**
     * BalPat and DVP are always exported. BalOrc is exported only when its list is non-null, which
     * is how groups 2 and 13 leave it out.
     */
    void geraDemonstrativosContabeis(Remessa remessa, ChangeListener listenerGeracaoXML, File diretorioDestino,
                                     ExportacaoDados exp, TipoBancoDados tpBanco, ConsultasExtracaoList consultasDcBalPat,
                                     ConsultasExtracaoList consultasDcBalOrc, ConsultasExtracaoList consultasDcDvp) {
        setSituacao("Gerando arquivos para relatório DC-BalPat");
        geraDadosXML(listenerGeracaoXML, diretorioDestino, "dc-balpat.pdf", "dc-balpat.xml", "dc-balpat.xsl",
                consultasDcBalPat, remessa, tpBanco, exp);
        if (null != consultasDcBalOrc) {
            setSituacao("Gerando arquivos para relatório DC-BalOrc");
            geraDadosXML(listenerGeracaoXML, diretorioDestino, "dc-balorc.pdf", "dc-balorc.xml", "dc-balorc.xsl",
                    consultasDcBalOrc, remessa, tpBanco, exp);
        }
        setSituacao("Gerando arquivos para relatório DC-Dvp");
        geraDadosXML(listenerGeracaoXML, diretorioDestino, "dc-dvp.pdf", "dc-dvp.xml", "dc-dvp.xsl", consultasDcDvp,
                remessa, tpBanco, exp);
    }

    /**
     * Mirrors geraDemonstrativosContabeis, with pathWeb prefixed to each stylesheet name and the
     * same null check on BalOrc.
     */
    void transformaPdfDemonstrativosContabeis(Remessa remessa, String pathWeb, ChangeListener listenerGeracaoXML,
                                              File diretorioDestino, ExportacaoDados exp, TipoBancoDados tpBanco,
                                              ConsultasExtracaoList consultasDcBalPat,
                                              ConsultasExtracaoList consultasDcBalOrc, ConsultasExtracaoList consultasDcDvp) {
        setSituacao("Gerando arquivos para relatório DC-BalPat");

        transformaPDF(listenerGeracaoXML, diretorioDestino, "dc-balpat.pdf", "dc-balpat.xml", pathWeb
                + "dc-balpat.xsl", consultasDcBalPat, remessa, tpBanco, exp);

        if (null != consultasDcBalOrc) {
            setSituacao("Gerando arquivos para relatório DC-BalOrc");
            transformaPDF(listenerGeracaoXML, diretorioDestino, "dc-balorc.pdf", "dc-balorc.xml", pathWeb
                    + "dc-balorc.xsl", consultasDcBalOrc, remessa, tpBanco, exp);
        }
        setSituacao("Gerando arquivos para relatório DC-Dvp");

        transformaPDF(listenerGeracaoXML, diretorioDestino, "dc-dvp.pdf", "dc-dvp.xml", pathWeb + "dc-dvp.xsl",
                consultasDcDvp, remessa, tpBanco, exp);
    }

    /**
     * Writes the data file at diretorioDestino, then the platform separator, then the name. For
     * example, "/tmp/out" with "rve.xml" gives "/tmp/out/rve.xml" on Unix. The XSL name appears
     * only in the log line.
     */
    void geraDadosXML(ChangeListener listener, File diretorioDestino, String nomeArquivoDadosPDF,
                      String nomeArquivoDadosXML, String nomeArquivoXSL, ConsultasExtracaoList consultasSQL, Remessa remessa,
                      TipoBancoDados tpBanco, ExportacaoDados exp) {
        setSituacao("Preparando para gerar dados XML.");
        log.info("processando XML: " + nomeArquivoDadosXML + " [XSL = " + nomeArquivoXSL + "]");
        preparaArquivoDadosRelatorio(diretorioDestino + File.separator + nomeArquivoDadosXML, consultasSQL,
                remessa, tpBanco, exp);
    }

    /**
     * Always reads the XML and XSL as ISO-8859-1. The File is returned only after
     * constroiRelatorio finishes without throwing.
     */
    File transformaPDF(ChangeListener listener, File diretorioDestino, String nomeArquivoDadosPDF,
                       String nomeArquivoDadosXML, String nomeArquivoXSL, ConsultasExtracaoList consultasSQL, Remessa remessa,
                       TipoBancoDados tpBanco, ExportacaoDados exp) {
        setSituacao("Preparando transformação do Relatório.");
        // A separate instance carries the listener, so its "Gerando arquivo PDF" status reaches
        // that listener directly.
        RelatorioControle relatorio = new RelatorioControle(listener);
        File saidaPDF = new File(diretorioDestino + File.separator + nomeArquivoDadosPDF);
        relatorio.constroiRelatorio(saidaPDF, diretorioDestino + File.separator + nomeArquivoDadosXML,
                nomeArquivoXSL, false);
        return saidaPDF;
    }

    /**
     * Any exception from the export is rethrown as a RelatorioControleException carrying the file
     * path, which stops the remaining reports of geraRelatorios.
     */
    private void preparaArquivoDadosRelatorio(String arquivo, ConsultasExtracaoList consultas, Remessa remessa,
                                              TipoBancoDados tpBanco, ExportacaoDados exp) {
        try {
            exp.montaXMLsaida(consultas, new File(arquivo), remessa, tpBanco, false);
        } catch (Exception e) {
            throw new RelatorioControleException("Erro durante a geração do arquivo de saída do relatório.", arquivo, e);
        }
    }

    /**
     * Prefers java.awt.Desktop and otherwise builds an OS-specific command. It returns true after
     * Desktop.open and after a threaded launch. Without a callback, it returns whether the int
     * from runner.execute is below 1: 0 gives true and 1 gives false.
     */
    public static boolean visualiza(File arquivoRelatorio, CommandCallback callback) {
        try {
            if (Desktop.isDesktopSupported()) {
                log.info("Usando Desktop.getDesktop().open(): " + arquivoRelatorio + " [callback "
                        + (callback == null ? "null" : "not null") + "]");
                Desktop.getDesktop().open(arquivoRelatorio);
                log.info("Usou Desktop.getDesktop().open()...");
                return true;
            } else {
                String comando = null;
                // The Windows commands are run with wait true, while open and xdg-open are run
                // with wait false.
                boolean wait = true;
                // Windows 95, 98 and ME use command.com, while the other Windows versions use
                // cmd.exe. The absolute path is quoted so that spaces in it stay in a single
                // argument.
                if (SystemUtils.IS_OS_WINDOWS_95 || SystemUtils.IS_OS_WINDOWS_98 || SystemUtils.IS_OS_WINDOWS_ME) {
                    comando = "command.com /C start acrord32 \"" + arquivoRelatorio.getAbsolutePath() + "\"";
                } else if (SystemUtils.IS_OS_WINDOWS) {
                    comando = "cmd.exe /C start acrord32 \"" + arquivoRelatorio.getAbsolutePath() + "\"";
                } else if (SystemUtils.IS_OS_MAC_OSX) {
                    comando = "open \"" + arquivoRelatorio.getAbsolutePath() + "\"";
                    wait = false;
                } else if (SystemUtils.IS_OS_UNIX) {
                    comando = "xdg-open \"" + arquivoRelatorio.getAbsolutePath() + "\"";
                    wait = false;
                } else {
                    // Any other OS falls back to the same cmd.exe command used for Windows.
                    log.warn("sistema operacional desconhecido (utilizando como se Windows NT+) - os.name="
                            + System.getProperty("os.name"));
                    comando = "cmd.exe /C start acrord32 \"" + arquivoRelatorio.getAbsolutePath() + "\"";
                }
                CommandRunner runner = new CommandRunner();
                System.out.println("Comando para Abrir PDF: " + comando + " [callback "
                        + (callback == null ? "null" : "not null") + " ; wait = " + wait + "]");
                // With a callback, the command runs in a thread and true is returned at once,
                // before its outcome is known.
                if (callback != null) {
                    runner.executeInThread(comando, null, callback);
                    return true;
                } else {
                    return runner.execute(comando, wait) < 1;
                }
            }
        } catch (Exception error) {
            // Any exception, including from Desktop.open, is logged here. The thrown
            // RelatorioControleException carries only the absolute path, so the cause is found
            // only in the log.
            log.error("Exception ao visualizar", error);
            throw new RelatorioControleException("O Arquivo solicitado não pode ser visualizado.", arquivoRelatorio
                    .getAbsoluteFile().toString());
        }
    }

    /**
     * destino is concatenated directly, so it must end with a separator. isUTF8 chooses the
     * encoding the XML is written in and read back with for rendering.
     */
    public File geraRelatorioVerificacao(String destino, MensagensVerificacao envioXml, boolean isUTF8) {
        // Used only to serialise the messages. It is built with two null arguments.
        RemessaControle remessaControle = new RemessaControle(null, null);
        final String arquivoXML = destino + "mensagensVerificacao.xml";
        final String arquivoXSL = "mensagensVerificacao.xsl";
        File arquivoPdf = new File(destino + "mensagensVerificacao.pdf");

        try {
            String encoding = isUTF8 ? "UTF-8" : "ISO-8859-1";
            // The writer's charset and the encoding name passed to geraXml are the same string, so
            // the encoding named to geraXml matches the bytes written, and constroiRelatorio reads
            // them back with the same isUTF8.
            FileWriter writer = new FileWriter(arquivoXML, Charset.forName(encoding));
            try {
                remessaControle.geraXml(envioXml, writer, encoding);
            } finally {
                // Closing before rendering flushes the XML so FOP reads the complete file.
                writer.close();
            }

        } catch (IOException exp) {
            throw new RelatorioControleException("Erro durante a geração do arquivo de saída do relatório.",
                    arquivoXML, exp);
        }
        // The relative XSL name is looked up on disk and then on the classpath. Its exceptions
        // propagate to the caller.
        constroiRelatorio(arquivoPdf, arquivoXML, arquivoXSL, isUTF8);
        return arquivoPdf;
    }

    /**
     * Every change fires a ChangeEvent whose source is this instance, so the listener reads the
     * new value through getProgresso.
     */
    private void setProgresso(int progresso) {
        _progresso = progresso;
        fireChangeEvent();
    }

    @Override
    public int getProgresso() {
        return _progresso;
    }

    /**
     * Each status change notifies the listener, which reads the text through getSituacao.
     */
    private void setSituacao(String situacao) {
        _situacao = situacao;
        fireChangeEvent();
    }

    @Override
    public String getSituacao() {
        return _situacao;
    }

    /**
     * The event is delivered synchronously on the thread that changed the state.
     */
    private void fireChangeEvent() {
        if (_listenerEventos != null) {
            ChangeEvent change = new ChangeEvent(this);
            _listenerEventos.stateChanged(change);
        }
    }

    /**
     * Para testes do XSL
     */
    public static void main(String[] args) {
        // Renders one report from fixed relative paths with backslash separators, such as
        // "remessa\\rve.pdf" and "src\\rve.xsl", using the UTF-8 overload of constroiRelatorio.
        String doc = null;
        String nomeXsl = null;
        doc = "rve";
        String nomePdf = "remessa\\" + doc + ".pdf";
        String nomeXml = "remessa\\" + doc + ".xml";
        if ("rve_leg".equals(doc)) {
            doc = "rve";
        }
        nomeXsl = "src\\" + doc + ".xsl";

        System.out.println("Diretorio atual: " + new File(".").getAbsolutePath());
        File arquivoSaidaPDF = new File(nomePdf);
        File arquivoXsl = new File(nomeXsl);
        File arquivoXml = new File(nomeXml);
        boolean ok = true;
        // The XSL is checked with canRead and the XML with exists. Both checks always run, so both
        // messages print when both files are missing.
        if (!arquivoXsl.canRead()) {
            System.err.println("Não é possivel ler o arquivo XSL: " + nomeXsl);
            ok = false;
        }
        if (!arquivoXml.exists()) {
            System.err.println("Não é possivel ler o arquivo XML: " + nomeXml);
            ok = false;
        }
        // Rendering and viewing happen only when both checks passed.
        if (ok) {
            System.out.println("PDF:" + arquivoSaidaPDF.getAbsolutePath());
            System.out.println("XML:" + arquivoXml.getAbsolutePath());
            System.out.println("XSL:" + arquivoXsl.getAbsolutePath());

            RelatorioControle relatorio = new RelatorioControle();
            relatorio.constroiRelatorio(arquivoSaidaPDF, nomeXml, nomeXsl);

            CommandRunner cmd = new CommandRunner();
            StringWriter writer = new StringWriter();
            // The command's output is captured in the StringWriter and printed after it returns.
            cmd.execute("cmd.exe /c start acrord32 " + arquivoSaidaPDF.getAbsolutePath(), writer);
            System.out.println(writer);
        }
    }
}
