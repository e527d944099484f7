/*
 * Shows and prints an identification label for a submission medium, a CD or a diskette.
 * criaEtiqueta builds the label text in one of two forms: a single block for the on-screen text
 * area, or separate paragraphs for a printed page. setBindingContext stores the binding context,
 * sets up the panel binding once and then runs jbInit, which builds the preview. The media, print
 * type and disc counters must therefore be set before that call. Each label reads the main
 * submission row and its entity through getRemessaPrincipal. buttonOk_actionPerformed prints a
 * one-page Book whose Document page rebuilds the label and draws it inside a border.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.text.AttributedString;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * ADF-bound panel that also implements PadModelo. Its preparaTela and finalizaTela only log, and
 * validaTela always accepts.
 */
public class TelaUC103B extends JPanel implements JUPanel, PadModelo {

    public static final String CD = "CD";
    public static final String ORIGINAL = "ORIGINAL";
    public static final String BACKUP = "BACKUP";
    /**
     * Compared with the print type in criaEtiqueta, together with two other literal spellings, to
     * pick the Mod. 9 code line instead of the RVE/RDI lines.
     */
    public static final String CONSOLIDADO = "CONSOLIDADO";
    /**
     * Defaults to CD. Callers may replace it through setMidia, and it is compared
     * case-insensitively with CD when choosing print geometry and with DISQUETE when choosing the
     * label wording.
     */
    private String _qualMidia = CD;
    /**
     * Disc counter strings shown as "X de Y". They are printed as given, so if they are never set,
     * string concatenation writes the word null.
     */
    private String _discoAtual;
    private String _totalDiscos;
    /**
     * Print type text inserted after "CD" or "Disquete" on the label. It also selects which
     * barcode lines appear.
     */
    private String _tipoImpressao;
    /**
     * Replaced in setBindingContext by the result of setup. getPanel() returning null marks the
     * panel as not yet initialised.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC103BUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel PnlNort = new JPanel();
    private JPanel PnlCenter = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private XYLayout xYLayout2 = new XYLayout();
    private JTextArea textEtiqueta = new JTextArea();
    private ScrollPane scrollPaneEtiqueta = new ScrollPane();
    /**
     * Must be set before criaEtiqueta runs, because every label lookup goes through it.
     */
    private BindingContext _bindingContext;
    /**
     * Filled as a side effect of each criaEtiqueta call and read by the printed page.
     */
    private String _nomeEntidade;

    /**
     * Builds the layout: PnlNort sits at (5,5) inside PnlCenter, and the scroll pane holding the
     * preview text sits at (5,5) inside PnlNort.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(429, 286));
        this.add(PnlCenter, BorderLayout.CENTER);
        PnlNort.setSize(new Dimension(220, 150));
        PnlNort.setPreferredSize(new Dimension(375, 100));
        PnlNort.setMaximumSize(new Dimension(800, 600));
        PnlNort.setMinimumSize(new Dimension(275, 40));
        PnlNort.setLayout(xYLayout2);
        PnlNort.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        PnlCenter.setLayout(xYLayout1);
        PnlCenter.setSize(new Dimension(425, 175));
        PnlCenter.setMaximumSize(new Dimension(800, 600));
        PnlCenter.setPreferredSize(new Dimension(400, 175));
        PnlCenter.setMinimumSize(new Dimension(100, 100));
        PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        // With isPrint false, criaEtiqueta returns a one-element array holding the whole label
        // with embedded newlines.
        String[] aux = criaEtiqueta(getMidia(), false);

        this.textEtiqueta.setText(aux[0]);
        scrollPaneEtiqueta.add(textEtiqueta, null);
        PnlNort.add(scrollPaneEtiqueta, new XYConstraints(5, 5, 390, 250));
        PnlCenter.add(PnlNort, new XYConstraints(5, 5, 405, 265));
    }

    /**
     * Builds the label lines in a fixed order. With isPrint false, all text goes into one
     * StringBuffer; with isPrint true, each entry becomes its own list element, which the printer
     * treats as a separate paragraph.
     */
    private String[] criaEtiqueta(String midia, boolean isPrint) {
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(this
                ._bindingContext);
        // Period and year come from the principal submission row read from the database, while
        // remInfo holds the generated barcodes and generation date and may be null.
        Remessa _remessa = this.getRemessaPrincipal(ser);
        RemessaInfo remInfo = DatacontrolHelper.getRemessaDataControl(this._bindingContext).
                getRemessaInfo();

        String nomeEntidade = ser.getNomeEntidade(_remessa);

        //Para recuperar dados digitados pelo usuario
        DCDataControl dc =
            _bindingContext.findDataControl("RemessaDataControl"); //COLOCAR EM UMA CLASSE UTILITARIO        
        // The data control's provider is used only for its operation type.
        Remessa remessaDC = (Remessa)dc.getDataProvider();

        // Stored so the print page can read the entity name without querying again.
        setNomeDaEntidade(nomeEntidade);

        StringBuffer etiqueta = new StringBuffer();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        // One is added to the stored final month. For example, a stored value of 2 gives month 3,
        // and the next branch turns that into "31/03/" plus the year.
        int mesPeriodo = _remessa.getMesFinalInformacoes().intValue() + 1;
        int anoRef = _remessa.getAnoExercicio();

        // Used only when the operation type is 6, where the period end is this date in dd/MM/yyyy
        // form.
        Date dtFinalRequisicao = _remessa.getDataFinal();

        String disOri = "1";
        // The period always starts on 1 January of the reference year.
        String perDe = "01/01/" + anoRef;
        String perAte = "";
        int index = 0;
        List<String> linhas = new ArrayList<String>();
        
        if (remessaDC.getTipoOperacao() == 6){
            perAte =  new SimpleDateFormat("dd/MM/yyyy").format(dtFinalRequisicao);
        }
        else {
            // Months with 31 days get "31/", and months below 10 are zero-padded, so month 5 of
            // 2023 gives "31/05/2023".
            if (mesPeriodo == 1 || mesPeriodo == 3 || mesPeriodo == 5 || mesPeriodo == 7 || 
                mesPeriodo == 8 || mesPeriodo == 10 || mesPeriodo == 12) {
                perAte = "31/";
                perAte += (mesPeriodo < 10) ? ("0" + mesPeriodo + "/" + anoRef) : (mesPeriodo + "/" + anoRef);
            } else if (mesPeriodo == 4 || mesPeriodo == 6 || mesPeriodo == 9 || mesPeriodo == 11) {
                perAte = "30/";
                perAte += (mesPeriodo < 10) ? ("0" + mesPeriodo + "/" + anoRef) : (mesPeriodo + "/" + anoRef);
            } else if (anoRef % 4 == 0 && anoRef % 100 != 0 || anoRef % 400 == 0) {
                perAte = "29/0" + mesPeriodo + "/" + anoRef;
            } else {
                perAte = "28/0" + mesPeriodo + "/" + anoRef;
            }
        }

        // Each field is written to one of two targets depending on isPrint. The printed separator
        // is shorter to fit the narrower label width.
        if (isPrint) {
            linhas.add(new String("==================================="));
        } else {
            etiqueta.append("=============================================\n");
        }

        if (isPrint) {
            linhas.add(new String("  Tribunal de Contas do Estado do R.S.\n\n"));
        } else {
            etiqueta.append("  Tribunal de Contas do Estado do R.S.\n\n");
        }
        if (isPrint) {
            linhas.add(new String("  SIAPC - Versão 25.0.0.7\n"));
        } else {
            etiqueta.append("  SIAPC - Versão 25.0.0.7\n");
        }
        if (isPrint) {
            linhas.add(new String("  PAD - Programa Autenticador de Dados\n\n"));
        } else {
            etiqueta.append("  PAD - Programa Autenticador de Dados\n\n");
        }
        if (isPrint) {
            linhas.add(new String("  " + nomeEntidade + "\n"));
        } else {
            etiqueta.append("  " + nomeEntidade + "\n");
        }
        if (isPrint) {
            linhas.add(new String("  CNPJ: " + _remessa.getCnpjEntidade() + "\n"));
        } else {
            etiqueta.append("  CNPJ: " + _remessa.getCnpjEntidade() + "\n");
        }
        if (isPrint) {
            linhas.add(new String("  Ano de Referência: " + anoRef + "\n"));
        } else {
            etiqueta.append("  Ano de Referência: " + anoRef + "\n");
        }
        if (isPrint) {
            linhas.add(new String("  Período: " + perDe + " até " + perAte + "\n"));
        } else {
            etiqueta.append("  Período: " + perDe + " até " + perAte + "\n");
        }
        // Consolidation types show the Mod. 9 barcode. Every other type, including null, shows the
        // RVE code. A null remInfo prints an empty code.
        if (CONSOLIDADO.equals(_tipoImpressao) || 
            "CONSOLIDAÇÃO".equals(_tipoImpressao) || 
            "BACKUP CONSOLIDAÇÃO".equals(_tipoImpressao)) {
            if (isPrint) {
                linhas.add(new String("  Código Mod. 9: " + ((remInfo == null) ? "" : remInfo.getCodBarrasModelo9()) + "\n"));
            } else {
                etiqueta.append("  Código Mod. 9: " + ((remInfo == null) ? "" : remInfo.getCodBarrasModelo9()) + "\n");
            }
        } else {
            if (isPrint) {
                linhas.add(new String("  Código RVE: " + ((remInfo == null) ? "" : remInfo.getCodBarrasRve()) + "\n"));
                // The RDI line is added only when remInfo exists and carries an RDI code.
                if (remInfo != null && remInfo.getCodBarrasRdi() != null) {
                    linhas.add(new String("  Código RDI: " + ((remInfo == null) ? "" : remInfo.getCodBarrasRdi()) + "\n"));
                }
            } else {
                etiqueta.append("  Código RVE: " + ((remInfo == null) ? "" : remInfo.getCodBarrasRve()) + "\n");
                if (remInfo != null && remInfo.getCodBarrasRdi() != null) {
                    etiqueta.append("  Código RDI: " + ((remInfo == null) ? "" : remInfo.getCodBarrasRdi()) + "\n");
                }
            }
        }
        // The DISQUETE comparison ignores case. Any other media value, not only CD, falls to the
        // CD wording below. A null remInfo leaves the generation date empty instead of formatting
        // it.
        if (midia.equalsIgnoreCase("DISQUETE")) {
            if (isPrint) {
                linhas.add(new String("  Data Geração " +
                            midia + ": " + ((remInfo == null) ? "" : formatter.format(remInfo.getDataGeracao())) +
                            "\n"));
            } else {
                etiqueta.append("  Data Geração " +
                            midia + ": " + ((remInfo == null) ? "" : formatter.format(remInfo.getDataGeracao())) +
                            "\n");
            }
            if (isPrint) {
                linhas.add(new String("  Disquete " +
                            getTipoImpressao() + " - " + _discoAtual + " de " + _totalDiscos + "\n"));
            } else {
                etiqueta.append("  Disquete " +
                            getTipoImpressao() + " - " + _discoAtual + " de " + _totalDiscos + "\n");
            }
        } else {
            if (isPrint) {
                linhas.add(new String("  Data Geração " +
                            midia + ": " + ((remInfo == null) ? "" : formatter.format(remInfo.getDataGeracao())) +
                            "\n"));
            } else {
                etiqueta.append("  Data Geração " +
                            midia + ": " +((remInfo == null) ? "" : formatter.format(remInfo.getDataGeracao())) +
                            "\n");
            }
            if (isPrint) {
                linhas.add(new String("  CD " + getTipoImpressao() +
                            " - " + _discoAtual + " de " + _totalDiscos + "\n"));
            } else {
                etiqueta.append("  CD " + getTipoImpressao() +
                            " - " + _discoAtual + " de " + _totalDiscos + "\n");
            }
        }

        if (isPrint) {
            linhas.add(new String("==================================="));
        } else {
            etiqueta.append("=============================================\n");
        }
        // The return shape depends on the mode: preview returns exactly one element, and print
        // returns one element per label paragraph.
        String[] retorno;
        if (!isPrint) {
            retorno = new String[] { etiqueta.toString() };
        } else {
            retorno = linhas.toArray(new String[linhas.size()]);
        }
        return retorno;
    }

    /**
     * Written only by criaEtiqueta, so it stays null until a label has been built.
     */
    private void setNomeDaEntidade(String nomeEntidade) {
        this._nomeEntidade = nomeEntidade;
    }

    public String getNomeDaEntidade() {
        return this._nomeEntidade;
    }

    /**
     * Reverses registerProjectGlobalVariables for the same panel binding.
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(this.panelBinding,
                                                bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(this.panelBinding, bindCtx);
    }

    /*
     * When  binding context is set as root context then registers
     * navigation bar interface and initializes UI
     */
    public void setBindingContext(BindingContext bindCtx) {
        // The context is stored before the setup check, so later calls replace the context used by
        // label lookups even though the UI is built only once.
        this._bindingContext = bindCtx;
        // Setup runs only the first time, while the binding has no panel. The navigation bar
        // interface is registered against the same context.
        if (this.panelBinding.getPanel() == null) { // Initialization
            this.panelBinding = this.panelBinding.setup(bindCtx,
                                                        this); // Set up databinding
            registerProjectGlobalVariables(bindCtx);
            this.panelBinding.refreshControl(); // Display current data
            try {
                jbInit(); // Initializes UI
                // Refreshed again after jbInit so controls created there show the current data.
                // Exceptions from jbInit go to the binding's reporter instead of propagating.
                this.panelBinding.refreshControl(); // Display current data
            } catch (Exception ex) { // Catch Exceptions from jbInit()
                this.panelBinding.reportException(ex);
            }
        }
    }

    /*
     * Get method for the panel binding object.
     */
    public JUPanelBinding getPanelBinding() {
        return this.panelBinding;
    }

    public void preparaTela() {
        System.out.println("preparaTela");
    }

    public void finalizaTela() {
        System.out.println("finalizaTela");
    }

    public boolean validaTela() {
        return true;
    }

    private void btnCancelar_actionPerformed(ActionEvent e) {
        this.setVisible(false);
    }


    /**
     * Prints the label on a single portrait page using the default PageFormat margins. Nothing
     * prints unless the user confirms the print dialog, and print failures are only written to
     * standard error.
     */
    public void buttonOk_actionPerformed(ActionEvent e) {
        PrinterJob printJob =
            PrinterJob.getPrinterJob(); //Obter objeto printer job
        Book book = new Book();

        PageFormat documentPageFormat =
            new PageFormat(); //cria objeto pageformat para a pagina de impressao
        documentPageFormat.setOrientation(PageFormat.PORTRAIT); //define orientacao

        // Because the Book holds one page, the job asks the Document for page index 0 only.
        book.append(new Document(),
                    documentPageFormat);

        printJob.setPageable(book);

        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Draws the label page. The printing system may call print more than once for the same page,
     * and each call rebuilds the label text and repeats its database reads.
     */
    private class Document implements Printable {
        public int print(Graphics g, PageFormat pageFormat, int page) {

            final String nomeEntidade = TelaUC103B.this.getNomeDaEntidade();
            double widthEntity = 0.5;
            double linha4 = 1.1;

            if (nomeEntidade != null) {
                if (nomeEntidade.length() <= 12) {
                    widthEntity = 0.6;
                } else if (nomeEntidade.length() > 12 && 
                           nomeEntidade.length() <= 22) {
                    widthEntity = 0.9;
                } else if (nomeEntidade.length() > 22) {
                    widthEntity = 1.2;
                }
            }

            // Small-label geometry used for any non-CD media. Positions and widths below are
            // fractions multiplied by POINTS_PER_INCH.
            int POINTS_PER_INCH = 140; // eixos de coordenadas horizontal e vertical
            int SIZE_FONT = 9;
            int LARGURA_ETIQUETA = 205;
            int COMPRIMENTO_ETIQUETA = 150;
            double POSICAO_LATERAL = 0.10;
            double POSICAO_SUPERIOR = 0.01;

            // CD labels use larger text and a larger box. For example, the text starts at 0.15 ×
            // 215 = 32.25 across and 0.20 × 215 = 43 down.
            if (TelaUC103B.this.getMidia().equalsIgnoreCase(CD)) {
                POINTS_PER_INCH = 215;
                SIZE_FONT = 15;
                LARGURA_ETIQUETA = 350;
                COMPRIMENTO_ETIQUETA = 335;
                POSICAO_LATERAL = 0.15;
                POSICAO_SUPERIOR = 0.20;
                linha4 = 1.2;
                if (nomeEntidade != null) {
                    if (nomeEntidade.length() <= 12) {
                        widthEntity = 0.7;
                    } else if (nomeEntidade.length() > 12 && 
                               nomeEntidade.length() <= 22) {
                        widthEntity = 1.1;
                    } else if (nomeEntidade.length() > 23){
                        widthEntity = 1.3;
                    }
                }
            }

            // Drawing is offset to the printable area's origin, so the 205×150 or 350×335 border
            // starts at the margin.
            Graphics2D g2d = (Graphics2D)g;
            // Traduz as coordenadas correntes do graphics para o início da área imprimível.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.setPaint(Color.black);
            g2d.setStroke(new BasicStroke(1.0f));
            // Desenha a borda da etiqueta
            Rectangle2D.Double border =
                new Rectangle2D.Double(0, 0, LARGURA_ETIQUETA, COMPRIMENTO_ETIQUETA);
            // desenha a etiqueta
            g2d.draw(border);

            // Each array element is laid out as its own paragraph, one after another, from the
            // same pen position.
            String[] aaa = criaEtiqueta(TelaUC103B.this.getMidia(), true);
            Point2D.Double pen =
                new Point2D.Double(POSICAO_LATERAL * POINTS_PER_INCH,
                                   POSICAO_SUPERIOR * POINTS_PER_INCH); // Posição inicial para escrever

            // Wrap width for the text: 1.3 × 140 = 182 for the small label and 1.45 × 215 = 311.75
            // for CD.
            double width = 1.3 * POINTS_PER_INCH;
            if (TelaUC103B.this.getMidia().equalsIgnoreCase(CD)) {
                width = 1.45 * POINTS_PER_INCH;
            }

            // The pen's y value carries over between paragraphs, so each paragraph starts right
            // below the previous one.
            for (int a = 0; a < aaa.length; a++) {
                AttributedString paragraphText =
                    new AttributedString(aaa[a]); // Texto a ser impresso
                //As seguintes linhas definem o estilo da fonte do texto.
                paragraphText.addAttribute(TextAttribute.FONT,
                                           new Font("serif", Font.PLAIN,
                                                    SIZE_FONT));

                LineBreakMeasurer lineBreaker =
                    new LineBreakMeasurer(paragraphText.getIterator(),
                                          new FontRenderContext(null, true,
                                                                true));
                TextLayout layout;
                // Objeto do tipo TextLayout, combinado com a lineBreaker para automatica quebra de linha do texto
                Vector lines = new Vector(); // Vetor que guardará as linhas
                // LineBreakMeasurer returns successive lines no wider than width until the
                // paragraph text runs out.
                while ((layout = lineBreaker.nextLayout((float)width)) != null) {
                    lines.add(layout);
                }
                for (int i = 0; i < lines.size(); i++) {
                    layout = (TextLayout)lines.get(i);
                    TextLayout justifyLayout;
                    // Every wrapped line except the last is stretched to the full width. The last
                    // line of each paragraph keeps its natural width.
                    if (i != (lines.size() - 1)) { // justify
                        justifyLayout = layout.getJustifiedLayout((float)width);
                    } else /* última linha: não justificada */ {
                        justifyLayout = layout;
                    }

                    // The baseline moves down by the ascent before drawing, and the descent plus
                    // leading are added afterwards, so lines stack without overlapping.
                    pen.y += justifyLayout.getAscent(); //incrementa y pela altura da linha
                    justifyLayout.draw(g2d, (float)pen.x,
                                       (float)pen.y); //desenha a linha
                    pen.y += (justifyLayout.getDescent() +
                              justifyLayout.getLeading());
                }
            }

            // Always reports that the page exists. The single-page Book limits how many pages are
            // requested.
            return Printable.PAGE_EXISTS;
        }
    }


    /**
     * Read again at print time, so changing it after the preview changes the printed geometry and
     * wording.
     */
    public void setMidia(String pMidia) {
        this._qualMidia = pMidia;
    }

    public String getMidia() {
        return this._qualMidia;
    }

    public void setTipoImpressao(String pTipoImpressao) {
        this._tipoImpressao = pTipoImpressao;
    }

    public String getTipoImpressao() {
        return this._tipoImpressao;
    }

    /**
     * Standalone launcher. The test frame loads DataBindings.cpx and returns the binding context
     * that initialises this panel.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC103B panel = new TelaUC103B();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(500,
                                                                         400)));
        panel.revalidate();
    }

    /**
     * Must be set before setBindingContext for the on-screen preview to show real values.
     */
    public void setDiscoAtual(String disco) {
        this._discoAtual = disco;
    }

    public void setTotalDiscos(String total) {
        this._totalDiscos = total;
    }
    
    /**
     * Reads the submission flagged as principal ('S'). If none exists, it takes the first row of
     * all submissions. It copies the needed columns into a new Remessa and adds CNPJ and sector
     * from the matching entity row.
     */
    private Remessa getRemessaPrincipal(ServicoPAD padModule) {
        ViewObject remessasView = null;
        ViewObject entidadeView = null;
        Remessa remessa = null;
        try {
            // A view object is created from raw SQL under a fixed name. The finally block removes
            // it so a later call can create the same names again.
            remessasView =
                    padModule.createViewObjectFromQueryStmt("RemessaPrincipal", "Select * from remessas where remessa_principal = 'S'");
            remessasView.executeQuery();
            Row remessaRow = remessasView.first();
            // The first view is removed before the fallback view is created under a different
            // name.
            if (remessaRow == null) {
                remessasView.remove();
                remessasView = null;
                remessasView =
                        padModule.createViewObjectFromQueryStmt("RemessaPrincipal_1", "Select * from remessas");
                remessasView.executeQuery();
                remessaRow = remessasView.first();
            }
            remessa = new Remessa();
            remessa.setDiretorioOrigem((String)remessaRow.getAttribute("DIR_ARQUIVOS"));
            // Numeric columns arrive as BigDecimal and are narrowed to int with intValue.
            Integer anoExercicio = ((BigDecimal)remessaRow.getAttribute("ANO_EXERCICIO")).intValue();
            if (anoExercicio != null) {
                remessa.setAnoExercicio(anoExercicio);
            }
            String tpEntrega = (String)remessaRow.getAttribute("TP_ENTREGA");
            remessa.setTipoEntrega(tpEntrega);
            Integer peridodo = ((BigDecimal)remessaRow.getAttribute("PERIODO_INFORMACOES")).intValue();
            remessa.setPeriodoInformacoes(peridodo);
            // The code is fixed at 1 instead of being read from the row.
            remessa.setCdRemessa(1);
            // A load status of 1 means selection has been done, and any other value means it has
            // not.
            remessa.setCargaArquivosSelecaoEfetuada(((BigDecimal)remessaRow.getAttribute("SITUACAO_CARGA")).intValue() ==
                                                    1);
            remessa.setCdEntidade(((BigDecimal)remessaRow.getAttribute("CD_ENTIDADE")).intValue());
            remessa.setDataFinal((java.sql.Date)remessaRow.getAttribute("DT_FINAL_COMPL"));

            // The entity query joins on the entity code just copied into the Remessa.
            entidadeView =
                    padModule.createViewObjectFromQueryStmt("EntidadePrincipal", "Select * from entidades where cd_entidade = " +
                                                            remessa.getCdEntidade());
            entidadeView.executeQuery();
            Row entidadeRow = entidadeView.first();
            // When no entity row matches, CNPJ and sector stay unset, and the label then shows
            // CNPJ as null.
            if (entidadeRow != null) {
                remessa.setCnpjEntidade((String)entidadeRow.getAttribute("CNPJ"));
                remessa.setTipoSetor((String)entidadeRow.getAttribute("TIPO_SETOR_GOV"));
            }
        } finally {
            if (remessasView != null) {
                remessasView.remove();
            }
            if (entidadeView != null) {
                entidadeView.remove();
            }
        }

        return remessa;
    }


}
