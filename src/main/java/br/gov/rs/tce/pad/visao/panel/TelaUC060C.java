/*
 * Builds a Swing form of fifteen text fields, one per pair of a period row (1º and 2º Semestre, 1º
 * to 3º Quadrimestre) and a channel column (Mural, Jornal, Internet), each bound to a description
 * attribute through an ADF panel binding. setBindingContext stores the context, sets up the
 * binding once and only then runs jbInit to lay out and bind the fields. preparaTela needs that
 * stored context: it hides rows according to the remessa's periodo value and delivery type, nulls
 * the descriptions of those rows, then reads a date per field from the publications view row. A
 * missing date locks the field and writes "Não Publicado"; a present date unlocks it and clears
 * that placeholder. validaTela always returns true and finalizaTela has an empty body.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.Document;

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
 * Panel is both the Swing view and the holder of its binding state; the BindingContext field is
 * set by setBindingContext and read by the preparation methods, so those must run afterwards.
 */
public class TelaUC060C extends JPanel implements JUPanel, PadModelo {
    /**
     * Starts as an unconfigured binding named after the UI model; setBindingContext replaces this
     * reference with the object returned by setup, and every bindUIControl call in jbInit goes
     * through that replacement.
     */
    private JUPanelBinding panelBinding =  new JUPanelBinding("TelaUC060CUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Holds only the two heading labels; its XYLayout places them by absolute pixel coordinates.
     */
    private JPanel PnlNort = new JPanel();
    /**
     * Holds the grid of headers, period labels and the fifteen fields, all placed by absolute
     * coordinates.
     */
    private JPanel PnlCenter = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private XYLayout xYLayout2 = new XYLayout();
    /**
     * Field names end in the period (1s, 2s, 1q, 2q, 3q) and start with the channel; that suffix
     * matches the attribute prefix each one is bound to in jbInit and the date read for it in
     * preparaTela.
     */
    private JTextField iDtInternet3q = new JTextField();
    private JTextField iDtJornal3q = new JTextField();
    private JTextField iDtMural3q = new JTextField();
    private JTextField iDtInternet2q = new JTextField();
    private JTextField iDtJornal2q = new JTextField();
    private JTextField iDtMural2q = new JTextField();
    private JTextField iDtInternet1q = new JTextField();
    private JTextField iDtJornal1q = new JTextField();
    private JTextField iDtMural1q = new JTextField();
    private JTextField iDtInternet2s = new JTextField();
    private JTextField iDtJornal2s = new JTextField();
    private JTextField iDtMural2s = new JTextField();
    private JTextField iDtInternet1s = new JTextField();
    private JTextField iDtJornal1s = new JTextField();
    private JTextField iDtMural1s = new JTextField();
    /**
     * Row labels for the five periods; mostraCamposPeriodo hides and shows them together with
     * their row of fields.
     */
    private JLabel label3q = new JLabel();
    private JLabel label2q = new JLabel();
    private JLabel label1q = new JLabel();
    private JLabel label2s = new JLabel();
    private JLabel label1s = new JLabel();
    /**
     * Column headers stay visible for every periodo value, since no method changes their
     * visibility.
     */
    private JLabel lbHeaderInternet = new JLabel();
    private JLabel lbHeaderJornal = new JLabel();
    private JLabel lbHeaderMural = new JLabel();
    private JLabel lbHeaderPeriodo = new JLabel();
    private JLabel lbCabecalho1 = new JLabel();
    private JLabel lbCabecalho2 = new JLabel();

        /**
         * Lays out the form with fixed pixel coordinates and binds each field's Document to its
         * attribute. Columns sit at x = 140 (Mural), 275 (Jornal) and 410 (Internet), each 135
         * wide, so 140 + 135 = 275 and 275 + 135 = 410 make the fields touch. Rows start at y = 45
         * and step by 20 up to 125, and each period label sits 5 pixels lower than its fields so
         * the text lines up. Must run after panelBinding.setup, because bindUIControl needs a
         * configured binding.
         */
        public void jbInit() throws Exception {
        setLayout(borderLayout1);
        setSize(new Dimension(620, 320));
        PnlNort.setSize(new Dimension(90, 15));
        PnlNort.setPreferredSize(new Dimension(189, 50));
        PnlNort.setMaximumSize(new Dimension(800, 600));
        PnlNort.setMinimumSize(new Dimension(275, 40));
        PnlNort.setLayout(xYLayout2);
        PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        PnlCenter.setLayout(xYLayout1);
        PnlCenter.setSize(new Dimension(620, 270));
        PnlCenter.setMaximumSize(new Dimension(800, 600));
        // Enter in this one field is routed to iDtJornal1s_actionPerformed; no other field gets a
        // listener here.
        iDtJornal1s.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    iDtJornal1s_actionPerformed(e);
                }
            });
        // The four column headers are bold; the period labels keep the default font.
        lbHeaderInternet.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbHeaderJornal.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbHeaderMural.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbHeaderPeriodo.setFont(new Font("Tahoma", Font.BOLD, 11));
        // NORTH gets the heading panel at its preferred height of 50, and CENTER takes the
        // remaining space for the grid.
        add(PnlNort, BorderLayout.NORTH);
        add(PnlCenter, BorderLayout.CENTER);
        label3q.setText("3º Quadrimestre");
        label2q.setText("2º Quadrimestre");
        label1q.setText("1º Quadrimestre");
        label2s.setText("2º Semestre");
        label1s.setText("1º Semestre");
        lbHeaderInternet.setText("Internet");
        lbHeaderJornal.setText("Jornal");
        lbHeaderMural.setText("Mural");
        lbHeaderPeriodo.setText("Período");
        lbCabecalho1.setText("Referem-se ao:");
        lbCabecalho2.setText("Relatório de Gestão Fiscal");
        PnlNort.add(lbCabecalho1, new XYConstraints(20, 5, 110, 15));
        PnlNort.add(lbCabecalho2, new XYConstraints(70, 25, 140, 15));
        // Each add passes x, y, width, height; moving a field means changing these numbers,
        // because XYLayout does not flow components.
        PnlCenter.add(iDtMural1s, new XYConstraints(140, 45, 135, 20));
        PnlCenter.add(lbHeaderMural, new XYConstraints(180, 30, 70, 15));
        PnlCenter.add(lbHeaderPeriodo, new XYConstraints(75, 30, 55, 15));
        PnlCenter.add(lbHeaderJornal, new XYConstraints(315, 30, 75, 15));
        PnlCenter.add(lbHeaderInternet, new XYConstraints(445, 30, 90, 15));
        PnlCenter.add(label1s, new XYConstraints(60, 50, 65, 15));
        PnlCenter.add(label2s, new XYConstraints(60, 70, 65, 15));
        PnlCenter.add(label1q, new XYConstraints(40, 90, 90, 15));
        PnlCenter.add(label2q, new XYConstraints(40, 110, 90, 15));
        PnlCenter.add(label3q, new XYConstraints(40, 130, 90, 15));
        PnlCenter.add(iDtJornal1s, new XYConstraints(275, 45, 135, 20));
        PnlCenter.add(iDtInternet1s, new XYConstraints(410, 45, 135, 20));
        PnlCenter.add(iDtMural2s, new XYConstraints(140, 65, 135, 20));
        PnlCenter.add(iDtJornal2s, new XYConstraints(275, 65, 135, 20));
        PnlCenter.add(iDtInternet2s, new XYConstraints(410, 65, 135, 20));
        PnlCenter.add(iDtMural1q, new XYConstraints(140, 85, 135, 20));
        PnlCenter.add(iDtJornal1q, new XYConstraints(275, 85, 135, 20));
        PnlCenter.add(iDtInternet1q, new XYConstraints(410, 85, 135, 20));
        PnlCenter.add(iDtMural2q, new XYConstraints(140, 105, 135, 20));
        PnlCenter.add(iDtJornal2q, new XYConstraints(275, 105, 135, 20));
        PnlCenter.add(iDtInternet2q, new XYConstraints(410, 105, 135, 20));
        PnlCenter.add(iDtMural3q, new XYConstraints(140, 125, 135, 20));
        PnlCenter.add(iDtJornal3q, new XYConstraints(275, 125, 135, 20));
        PnlCenter.add(iDtInternet3q, new XYConstraints(410, 125, 135, 20));
        // Replacing the field's Document with the one bindUIControl returns ties what is typed to
        // the named attribute. The name is the period prefix, then mura, jorn or inte, then
        // "desc", and the same name without "desc" is the date attribute preparaTela reads for
        // this field.
        iDtInternet1s.setDocument((Document)panelBinding.bindUIControl("Primeirosintedesc",
                                                                                     iDtInternet1s));
        iDtJornal1s.setDocument((Document)panelBinding.bindUIControl("Primeirosjorndesc",
                                                                                  iDtJornal1s));
        iDtMural1s.setDocument((Document)panelBinding.bindUIControl("Primeirosmuradesc",
                                                                                 iDtMural1s));
        iDtInternet2s.setDocument((Document)panelBinding.bindUIControl("Segundosintedesc",
                                                                                     iDtInternet2s));
        iDtJornal2s.setDocument((Document)panelBinding.bindUIControl("Segundosjorndesc",
                                                                                  iDtJornal2s));
        iDtMural2s.setDocument((Document)panelBinding.bindUIControl("Segundosmuradesc",
                                                                                 iDtMural2s));
        iDtInternet1q.setDocument((Document)panelBinding.bindUIControl("Primeiroqintedesc",
                                                                                     iDtInternet1q));
        iDtJornal1q.setDocument((Document)panelBinding.bindUIControl("Primeiroqjorndesc",
                                                                                  iDtJornal1q));
        iDtMural1q.setDocument((Document)panelBinding.bindUIControl("Primeiroqmuradesc",
                                                                                 iDtMural1q));
        iDtInternet2q.setDocument((Document)panelBinding.bindUIControl("Segundoqintedesc",
                                                                                     iDtInternet2q));
        iDtJornal2q.setDocument((Document)panelBinding.bindUIControl("Segundoqjorndesc",
                                                                                  iDtJornal2q));
        iDtMural2q.setDocument((Document)panelBinding.bindUIControl("Segundoqmuradesc",
                                                                                 iDtMural2q));
        iDtInternet3q.setDocument((Document)panelBinding.bindUIControl("Terceiroqintedesc",
                                                                                     iDtInternet3q));
        iDtJornal3q.setDocument((Document)panelBinding.bindUIControl("Terceiroqjorndesc",
                                                                                  iDtJornal3q));
        iDtMural3q.setDocument((Document)panelBinding.bindUIControl("Terceiroqmuradesc",
                                                                                 iDtMural3q));
    }

    /**
     * Stand-alone launcher: tries the platform look and feel and, if that fails, prints the stack
     * trace and continues with the default.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception exemp) {
            exemp.printStackTrace();
        }
            // startTestFrame loads the DataBindings.cpx definitions, shows the panel in a 400 by
            // 300 frame and returns the context. Passing that context to setBindingContext is what
            // builds the UI, so the frame is empty until that call finishes.
            TelaUC060C panel = new TelaUC060C();
            panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                               "null",
                                                               panel,
                                                               panel.getPanelBinding(),
                                                               new Dimension(400,
                                                                             300)));
            // revalidate makes Swing lay out the components that jbInit added after the frame was
            // already shown.
            panel.revalidate();
        }

    /**
     * Returned before setup in main, so the test frame receives the binding object created in the
     * field initializer.
     */
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * Undoes the navigation bar registration made by registerProjectGlobalVariables for the same
     * binding and context.
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers this panel's binding as the navigation bar interface in the given context through
     * JUUtil.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Stores the context first, so preparaTela can find data controls even when setup is skipped.
     * The null-panel guard means setup, registration and jbInit run only on the first call; later
     * calls only swap the stored context. refreshControl runs before jbInit and again after it, so
     * the newly bound fields pick up current values. An exception from jbInit goes to
     * reportException instead of propagating, which can leave the panel only partly laid out.
     */
    public void setBindingContext(BindingContext bindCtx) {
      binding = bindCtx;
      if (panelBinding.getPanel() == null) {
        panelBinding = panelBinding.setup(bindCtx,
                                                                      this);
        registerProjectGlobalVariables(bindCtx);
        panelBinding.refreshControl();
          try {
            jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
             panelBinding.reportException(ex);
          }
      }
    }
    
    /**
     * Null until setBindingContext runs; preparaTela, preparaRowPeriodo and mostraCamposPeriodo
     * call findDataControl on it without a check.
     */
    private BindingContext binding;

    /**
     * Sets visibility first, then takes the dates from the current row of the publications view
     * and the descriptions from the current row of the description view, and adjusts editability
     * and description per field.
     */
    public void preparaTela() {
        mostraCamposPeriodo();
        // The data provider is cast to ServicoPADImpl so its findViewObject can reach both views
        // by name.
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDaRemessaLegislativoView");
        // With no current row every date below stays null, so each of the fifteen fields takes the
        // locked "Não Publicado" branch.
        Row row = vo.getCurrentRow();
        Date primeiroSMural = null;
        Date primeiroSJornal = null;
        Date primeiroSInter = null;
        Date segundoSMural = null;
        Date segundoSJornal = null;
        Date segundoSInter = null;
        Date primeiroQMural = null;
        Date primeiroQJornal = null;
        Date primeiroQInter = null;
        Date segundoQMural = null;
        Date segundoQJornal = null;
        Date segundoQInter = null;
        Date terceiroQMural = null;
        Date terceiroQJornal = null;
        Date terceiroQInter = null;
        if (row != null) {
            primeiroSMural = (Date) row.getAttribute("Primeirosmura");
            primeiroSJornal = (Date) row.getAttribute("Primeirosjorn");
            primeiroSInter = (Date) row.getAttribute("Primeirosinte");
            segundoSMural = (Date) row.getAttribute("Segundosmura");
            segundoSJornal = (Date) row.getAttribute("Segundosjorn");
            segundoSInter = (Date) row.getAttribute("Segundosinte");
            primeiroQMural = (Date) row.getAttribute("Primeiroqmura");
            primeiroQJornal = (Date) row.getAttribute("Primeiroqjorn");
            primeiroQInter = (Date) row.getAttribute("Primeiroqinte");
            segundoQMural = (Date) row.getAttribute("Segundoqmura");
            segundoQJornal = (Date) row.getAttribute("Segundoqjorn");
            segundoQInter = (Date) row.getAttribute("Segundoqinte");
            terceiroQMural = (Date) row.getAttribute("Terceiroqmura");
            terceiroQJornal = (Date) row.getAttribute("Terceiroqjorn");
            terceiroQInter = (Date) row.getAttribute("Terceiroqinte");
        }
        // The descriptions live in a separate view; only its row count decides between changing
        // row attributes and writing text straight into the fields.
        ViewObject voDesc = ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaLegislativoView");
        if (voDesc.getRowCount() > 0) {
            Row rowDesc = voDesc.getCurrentRow();
            // Runs before the per-field checks, so they can overwrite its nulls. Example: with
            // periodo 2, a null Segundosmura date first gets Segundosmuradesc = null here and then
            // "Não Publicado" below. A present date leaves that description null instead.
            preparaRowPeriodo(rowDesc);
            // Reused for each field, and only read right after being assigned, so a value from one
            // field never leaks into the next check.
            String descricao = "";
            // Pattern repeated for all fifteen fields. A present date makes the field editable and
            // turns a leftover "Não Publicado" (compared ignoring case) into an empty string so a
            // description can be typed; any other text is kept. A null date locks the field and
            // writes the placeholder into the bound attribute.
            if (primeiroSMural != null) {
                iDtMural1s.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Primeirosmuradesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Primeirosmuradesc", "");
                    }
                }
            } else {
                iDtMural1s.setEditable(false);
                rowDesc.setAttribute("Primeirosmuradesc", "Não Publicado");
            }
            // Same rule for the first-semester newspaper field, reading Primeirosjorn and writing
            // Primeirosjorndesc.
            if (primeiroSJornal != null) {
                iDtJornal1s.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Primeirosjorndesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Primeirosjorndesc", "");
                    }
                }
            } else {
                iDtJornal1s.setEditable(false);
                rowDesc.setAttribute("Primeirosjorndesc", "Não Publicado");
            }
            // Same rule for the first-semester internet field; its date attribute is
            // Primeirosinte.
            if (primeiroSInter != null) {
                iDtInternet1s.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Primeirosintedesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Primeirosintedesc", "");
                    }
                }
            } else {
                iDtInternet1s.setEditable(false);
                rowDesc.setAttribute("Primeirosintedesc", "Não Publicado");
            }
            // Second-semester fields follow; they are hidden for periodo 2, 3 and 4 and for 6 with
            // type Q, yet the placeholder is still written when their date is null.
            if (segundoSMural != null) {
                iDtMural2s.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Segundosmuradesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Segundosmuradesc", "");
                    }
                }
            } else {
                iDtMural2s.setEditable(false);
                rowDesc.setAttribute("Segundosmuradesc", "Não Publicado");
            }
            if (segundoSJornal != null) {
                iDtJornal2s.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Segundosjorndesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Segundosjorndesc", "");
                    }
                }
            } else {
                iDtJornal2s.setEditable(false);
                rowDesc.setAttribute("Segundosjorndesc", "Não Publicado");
            }
            if (segundoSInter != null) {
                iDtInternet2s.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Segundosintedesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Segundosintedesc", "");
                    }
                }
            } else {
                iDtInternet2s.setEditable(false);
                rowDesc.setAttribute("Segundosintedesc", "Não Publicado");
            }
            // Quadrimestre rows start here with the same rule; the 1º Quadrimestre row is shown
            // for every handled periodo value, so these fields always take part.
            if (primeiroQMural != null) {
                iDtMural1q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Primeiroqmuradesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Primeiroqmuradesc", "");
                    }
                }
            } else {
                iDtMural1q.setEditable(false);
                rowDesc.setAttribute("Primeiroqmuradesc", "Não Publicado");
            }
            if (primeiroQJornal != null) {
                iDtJornal1q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Primeiroqjorndesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Primeiroqjorndesc", "");
                    }
                }
            } else {
                iDtJornal1q.setEditable(false);
                rowDesc.setAttribute("Primeiroqjorndesc", "Não Publicado");
            }
            if (primeiroQInter != null) {
                iDtInternet1q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Primeiroqintedesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Primeiroqintedesc", "");
                    }
                }
            } else {
                iDtInternet1q.setEditable(false);
                rowDesc.setAttribute("Primeiroqintedesc", "Não Publicado");
            }
            // 2º Quadrimestre fields are shown for periodo 4 and 6 only.
            if (segundoQMural != null) {
                iDtMural2q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Segundoqmuradesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Segundoqmuradesc", "");
                    }
                }
            } else {
                iDtMural2q.setEditable(false);
                rowDesc.setAttribute("Segundoqmuradesc", "Não Publicado");
            }
            if (segundoQJornal != null) {
                iDtJornal2q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Segundoqjorndesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Segundoqjorndesc", "");
                    }
                }
            } else {
                iDtJornal2q.setEditable(false);
                rowDesc.setAttribute("Segundoqjorndesc", "Não Publicado");
            }
            if (segundoQInter != null) {
                iDtInternet2q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Segundoqintedesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Segundoqintedesc", "");
                    }
                }
            } else {
                iDtInternet2q.setEditable(false);
                rowDesc.setAttribute("Segundoqintedesc", "Não Publicado");
            }
            // 3º Quadrimestre fields are shown only for periodo 6 with type Q, but this branch
            // runs regardless of visibility.
            if (terceiroQMural != null) {
                iDtMural3q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Terceiroqmuradesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Terceiroqmuradesc", "");
                    }
                }
            } else {
                iDtMural3q.setEditable(false);
                rowDesc.setAttribute("Terceiroqmuradesc", "Não Publicado");
            }
            if (terceiroQJornal != null) {
                iDtJornal3q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Terceiroqjorndesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Terceiroqjorndesc", "");
                    }
                }
            } else {
                iDtJornal3q.setEditable(false);
                rowDesc.setAttribute("Terceiroqjorndesc", "Não Publicado");
            }
            if (terceiroQInter != null) {
                iDtInternet3q.setEditable(true);
                descricao = (String) rowDesc.getAttribute("Terceiroqintedesc");
                if (descricao != null) {
                    if (descricao.equalsIgnoreCase("Não Publicado")) {
                        rowDesc.setAttribute("Terceiroqintedesc", "");
                    }
                }
            } else {
                iDtInternet3q.setEditable(false);
                rowDesc.setAttribute("Terceiroqintedesc", "Não Publicado");
            }
        }else{
            iDtMural1s.setText("Não Publicado");
            iDtJornal1s.setText("Não Publicado");
            iDtInternet1s.setText("Não Publicado");
            iDtMural2s.setText("Não Publicado");
            iDtJornal2s.setText("Não Publicado");
            iDtInternet2s.setText("Não Publicado");
            iDtMural1q.setText("Não Publicado");
            iDtJornal1q.setText("Não Publicado");
            iDtInternet1q.setText("Não Publicado");
            iDtMural2q.setText("Não Publicado");
            iDtJornal2q.setText("Não Publicado");
            iDtInternet2q.setText("Não Publicado");
            iDtMural3q.setText("Não Publicado");
            iDtJornal3q.setText("Não Publicado");
            iDtInternet3q.setText("Não Publicado");
        }
    }

    // Clears the descriptions of the periods that the remessa does not cover
    private void preparaRowPeriodo(Row row) {
        // Reads the same two values as mostraCamposPeriodo, and each branch nulls exactly the rows
        // that branch hides. Example: periodo 4 hides and clears 2º Semestre and 3º Quadrimestre
        // and keeps 1s, 1q and 2q.
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        if (row != null) {
            // For periodo 2 all rows except the 1º Quadrimestre row are cleared: twelve attributes
            // in four rows.
            if (periodo == 2) {
                row.setAttribute("Primeirosmuradesc", null);
                row.setAttribute("Primeirosjorndesc", null);
                row.setAttribute("Primeirosintedesc", null);
                row.setAttribute("Segundosmuradesc", null);
                row.setAttribute("Segundosjorndesc", null);
                row.setAttribute("Segundosintedesc", null);
                row.setAttribute("Segundoqmuradesc", null);
                row.setAttribute("Segundoqjorndesc", null);
                row.setAttribute("Segundoqintedesc", null);
                row.setAttribute("Terceiroqmuradesc", null);
                row.setAttribute("Terceiroqjorndesc", null);
                row.setAttribute("Terceiroqintedesc", null);
            } else if (periodo == 3) {
                row.setAttribute("Segundosmuradesc", null);
                row.setAttribute("Segundosjorndesc", null);
                row.setAttribute("Segundosintedesc", null);
                row.setAttribute("Segundoqmuradesc", null);
                row.setAttribute("Segundoqjorndesc", null);
                row.setAttribute("Segundoqintedesc", null);
                row.setAttribute("Terceiroqmuradesc", null);
                row.setAttribute("Terceiroqjorndesc", null);
                row.setAttribute("Terceiroqintedesc", null);
            } else if (periodo == 4) {
                row.setAttribute("Segundosmuradesc", null);
                row.setAttribute("Segundosjorndesc", null);
                row.setAttribute("Segundosintedesc", null);
                row.setAttribute("Terceiroqmuradesc", null);
                row.setAttribute("Terceiroqjorndesc", null);
                row.setAttribute("Terceiroqintedesc", null);
            } else if (periodo == 6 && tipoEntrega.equals("S")) {
                row.setAttribute("Terceiroqmuradesc", null);
                row.setAttribute("Terceiroqjorndesc", null);
                row.setAttribute("Terceiroqintedesc", null);
            } else if (periodo == 6 && tipoEntrega.equals("Q")) {
                row.setAttribute("Segundosmuradesc", null);
                row.setAttribute("Segundosjorndesc", null);
                row.setAttribute("Segundosintedesc", null);
            }
        }
    }

    /**
     * Shows or hides each row of fields with its label according to the remessa's periodo value
     * and, when it is 6, the delivery type. Visible rows: 2 gives 1º Quadrimestre only; 3 adds 1º
     * Semestre; 4 also adds 2º Quadrimestre; 6 with "S" shows all but 3º Quadrimestre; 6 with "Q"
     * shows all but 2º Semestre. Any other combination calls no setVisible, so components keep
     * whatever visibility they had.
     */
    private void mostraCamposPeriodo() {
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        if (periodo == 2) {
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            label1q.setVisible(true);
            iDtMural1s.setVisible(false);
            iDtJornal1s.setVisible(false);
            iDtInternet1s.setVisible(false);
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);
            iDtMural2q.setVisible(false);
            iDtJornal2q.setVisible(false);
            iDtInternet2q.setVisible(false);
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);
            label1s.setVisible(false);
            label2s.setVisible(false);
            label2q.setVisible(false);
            label3q.setVisible(false);
        } else if (periodo == 3) {
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);
            label1q.setVisible(true);
            label1s.setVisible(true);
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);
            iDtMural2q.setVisible(false);
            iDtJornal2q.setVisible(false);
            iDtInternet2q.setVisible(false);
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);
            label2s.setVisible(false);
            label2q.setVisible(false);
            label3q.setVisible(false);
        } else if (periodo == 4) {
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);
            label1q.setVisible(true);
            label2q.setVisible(true);
            label1s.setVisible(true);
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);
            label2s.setVisible(false);
            label3q.setVisible(false);
        } else if (periodo == 6 && tipoEntrega.equals("S")) {
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);
            iDtMural2s.setVisible(true);
            iDtJornal2s.setVisible(true);
            iDtInternet2s.setVisible(true);
            label1q.setVisible(true);
            label2q.setVisible(true);
            label1s.setVisible(true);
            label2s.setVisible(true);
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);
            label3q.setVisible(false);
        } else if (periodo == 6 && tipoEntrega.equals("Q")) {
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);
            iDtMural3q.setVisible(true);
            iDtJornal3q.setVisible(true);
            iDtInternet3q.setVisible(true);
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);
            label1q.setVisible(true);
            label2q.setVisible(true);
            label3q.setVisible(true);
            label1s.setVisible(true);
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);
            label2s.setVisible(false);
        }
    }
    
    /**
     * Checking the box locks the field, empties it and posts an action event to the field's
     * listeners. Unchecking unlocks it and sets the text to the current selection; with nothing
     * selected getSelectedText returns null and the field ends up empty.
     */
    private void ckbSetEditable_actionPerformed(ActionEvent e, JCheckBox ckb, JTextField tf) {
        if (ckb.isSelected()) {
            tf.setEditable(false);
            tf.setText("");
            tf.postActionEvent();
        } else {
            tf.setEditable(true);
            tf.setText(tf.getSelectedText());
            tf.postActionEvent();
        }
    }

    /**
     * Body is empty, so calling it changes no field, binding or row.
     */
    public final void finalizaTela() {
    }
    
    private void iDtJornal1s_actionPerformed(ActionEvent e) {
    }

    /**
     * Accepts the screen unconditionally; no field content or date is checked before returning
     * true.
     */
    public boolean validaTela() {
        return true;
    }
}
