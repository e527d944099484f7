/*
 * Swing panel, bound through Oracle ADF JClient, where a user enters the publication dates of the
 * "Relatório de Gestão Fiscal" for up to five reporting periods: two semesters and three
 * quadrimesters. Each period has three date fields, each paired with a checkbox. setBindingContext
 * must run first: on its first call it sets up the panel binding, builds the controls in jbInit
 * and binds each date field to a row attribute. preparaTela then reads periodo and tipoEntrega
 * from the Remessa data provider to decide which period rows stay visible, and sets to null the
 * current row's attributes of every hidden period. Ticking a checkbox clears its field and makes
 * it read-only; verificaDataInformada reports whether any visible field is still empty and
 * unticked. The static flag _habilitarTelaUC060B, when 1, makes the next preparaTela reopen the
 * visible fields and untick their boxes, then drops back to 0.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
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
 * Implements JUPanel so the JClient framework can drive it through getPanelBinding and
 * setBindingContext, and PadModelo so the calling code can invoke preparaTela, validaTela and
 * finalizaTela on it.
 */
public class TelaUC060B extends JPanel implements JUPanel, PadModelo {

    // <editor-fold defaultstate="collapsed" desc="Attributes">
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC060BUIModel");
  /**
   * Layout of the whole panel: a header panel sits in NORTH and the grid of dates sits in CENTER.
   */
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel PnlNort = new JPanel();
  private JPanel PnlCenter = new JPanel();
  /**
   * Absolute-position layout for PnlCenter; every control added there gets explicit x, y, width
   * and height through XYConstraints.
   */
  private XYLayout xYLayout1 = new XYLayout();
  /**
   * Absolute-position layout for the header panel PnlNort, which holds the two heading labels.
   */
  private XYLayout xYLayout2 = new XYLayout();
  /**
   * Fifteen checkboxes, one per date field, named by column (Mural, Jornal, Internet) and period
   * (1s, 2s, 1q, 2q, 3q). A ticked box excuses its date from the check in verificaDataInformada.
   */
  private JCheckBox ckbDtMural3q = new JCheckBox();
  private JCheckBox ckbDtJornal3q = new JCheckBox();
  private JCheckBox ckbDtInternet3q = new JCheckBox();
  private JCheckBox ckbDtMural2q = new JCheckBox();
  private JCheckBox ckbDtJornal2q = new JCheckBox();
  private JCheckBox ckbDtInternet2q = new JCheckBox();
  private JCheckBox ckbDtMural1q = new JCheckBox();
  private JCheckBox ckbDtJornal1q = new JCheckBox();
  private JCheckBox ckbDtInternet1q = new JCheckBox();
  private JCheckBox ckbDtMural2s = new JCheckBox();
  private JCheckBox ckbDtJornal2s = new JCheckBox();
  private JCheckBox ckbDtInternet2s = new JCheckBox();
  private JCheckBox ckbDtInternet1s = new JCheckBox();
  private JCheckBox ckbDtMural1s = new JCheckBox();
  private JCheckBox ckbDtJornal1s = new JCheckBox();
  /**
   * Fifteen date fields, each built with the pattern dd/MM/yyyy and the message shown when its
   * date is not valid. Each field's visibility, editability and text are driven by its own
   * checkbox, by mostraCamposPeriodo and by habilitaCampos.
   */
  private PadDateField iDtInternet3q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Internet seja válida!");
  private PadDateField iDtJornal3q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Jornal seja válida!");
  private PadDateField iDtMural3q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Mural seja válida!");
  private PadDateField iDtInternet2q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Internet seja válida!");
  private PadDateField iDtJornal2q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Jornal seja válida!");
  private PadDateField iDtMural2q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Mural seja válida!");
  private PadDateField iDtInternet1q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Internet seja válida!");
  private PadDateField iDtJornal1q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Jornal seja válida!");
  private PadDateField iDtMural1q = new PadDateField("dd/MM/yyyy", "É preciso que a Data Mural seja válida!");
  private PadDateField iDtInternet2s = new PadDateField("dd/MM/yyyy", "É preciso que a Data Internet seja válida!");
  private PadDateField iDtJornal2s = new PadDateField("dd/MM/yyyy", "É preciso que a Data Jornal seja válida!");
  private PadDateField iDtMural2s = new PadDateField("dd/MM/yyyy", "É preciso que a Data Mural seja válida!");
  private PadDateField iDtInternet1s = new PadDateField("dd/MM/yyyy", "É preciso que a Data Internet seja válida!");
  private PadDateField iDtJornal1s = new PadDateField("dd/MM/yyyy", "É preciso que a Data Jornal seja válida!");
  private PadDateField iDtMural1s = new PadDateField("dd/MM/yyyy", "É preciso que a Data Mural seja válida!");
  /**
   * Row labels for the five periods. mostraCamposPeriodo shows or hides them together with their
   * row of fields.
   */
  private JLabel label3q = new JLabel();
  private JLabel label2q = new JLabel();
  private JLabel label1q = new JLabel();
  private JLabel label2s = new JLabel();
  private JLabel label1s = new JLabel();
  /**
   * Column headings placed above the three columns of date fields.
   */
  private JLabel lbHeaderInternet = new JLabel();
  private JLabel lbHeaderJornal = new JLabel();
  private JLabel lbHeaderMural = new JLabel();
  private JLabel lbCabecalho1 = new JLabel();
  private JLabel lbCabecalho2 = new JLabel();

    /**
     * Context received in setBindingContext. preparaRowPeriodo and mostraCamposPeriodo look up
     * their data controls through it, so preparaTela throws a NullPointerException if it is called
     * before a context is set.
     */
    private BindingContext binding;

    /**
     * Static, so one value is shared by every instance of this panel. Code elsewhere sets it to 1
     * to ask for a reset. The next mostraCamposPeriodo then calls habilitaCampos, which sets it
     * back to 0, so each request is served only once.
     */
    public static int _habilitarTelaUC060B = 0;
    // </editor-fold>

    public TelaUC060B() {
    }

    // <editor-fold defaultstate="collapsed" desc="Build">
    public void jbInit() throws Exception {
    // jbInit has no caller here except setBindingContext, so the panel stays empty until a binding
    // context is supplied. The sizes set below are initial hints; BorderLayout decides the final
    // bounds of both child panels.
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(620, 320));
    PnlNort.setSize(new Dimension(90, 15));
    PnlNort.setPreferredSize(new Dimension(189, 50));
    PnlNort.setMaximumSize(new Dimension(800, 600));
    PnlNort.setMinimumSize(new Dimension(275, 40));
    PnlNort.setLayout(xYLayout2);
    // Lowered etched border framing the grid of dates.
    PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    PnlCenter.setLayout(xYLayout1);
    PnlCenter.setSize(new Dimension(620, 270));
    PnlCenter.setMaximumSize(new Dimension(800, 600));
    label3q.setText("3º Quadrimestre");
    label3q.setFont(new Font("Tahoma", Font.BOLD, 11));
    label2q.setText("2º Quadrimestre");
    label2q.setFont(new Font("Tahoma", Font.BOLD, 11));
    label1q.setText("1º Quadrimestre");
    label1q.setFont(new Font("Tahoma", Font.BOLD, 11));
    label2s.setText("2º Semestre");
    label2s.setFont(new Font("Tahoma", Font.BOLD, 11));
    label1s.setText("1º Semestre");
    label1s.setFont(new Font("Tahoma", Font.BOLD, 11));
    lbHeaderInternet.setText("Data Internet :");
    lbHeaderJornal.setText("Data Jornal :");
    lbHeaderMural.setText("Data Mural :");
    lbCabecalho1.setText("Referem-se ao:");
    lbCabecalho2.setText("Relatório de Gestão Fiscal");
    // Each of the fifteen listeners passes its own checkbox and the matching date field to the
    // shared handler ckbSetEditable_actionPerformed. The pair in each call must match, or ticking
    // one box would clear another field.
    ckbDtMural1s.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtMural1s, iDtMural1s); // disenable
        }
      }
      );
    ckbDtMural2s.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtMural2s, iDtMural2s); // disenable
        }
      }
      );
    ckbDtMural1q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtMural1q, iDtMural1q); // disenable
        }
      }
      );
    ckbDtMural2q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtMural2q, iDtMural2q); // disenable
        }
      }
      );
    ckbDtMural3q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtMural3q, iDtMural3q); // disenable
        }
      }
      );
    ckbDtJornal1s.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtJornal1s, iDtJornal1s); // disenable
        }
      }
      );
    ckbDtJornal2s.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtJornal2s, iDtJornal2s); // disenable
        }
      }
      );
    ckbDtJornal1q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtJornal1q, iDtJornal1q); // disenable
        }
      }
      );
    ckbDtJornal2q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtJornal2q, iDtJornal2q); // disenable
        }
      }
      );
    ckbDtJornal3q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtJornal3q, iDtJornal3q); // disenable
        }
      }
      );
    ckbDtInternet1s.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtInternet1s, iDtInternet1s); // disenable
        }
      }
      );
    ckbDtInternet2s.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtInternet2s, iDtInternet2s); // disenable
        }
      }
      );
    ckbDtInternet1q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtInternet1q, iDtInternet1q); // disenable
        }
      }
      );
    ckbDtInternet2q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtInternet2q, iDtInternet2q); // disenable
        }
      }
      );
    ckbDtInternet3q.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckbSetEditable_actionPerformed(e, ckbDtInternet3q, iDtInternet3q); // disenable
        }
      }
      );
    // Heading labels inside PnlNort, positioned as (x, y, width, height).
    PnlNort.add(lbCabecalho1, new XYConstraints(20, 5, 110, 15));
    PnlNort.add(lbCabecalho2, new XYConstraints(70, 25, 140, 15));
    // The two panels are attached only after their own layouts are set.
    this.add(PnlNort, BorderLayout.NORTH);
    this.add(PnlCenter, BorderLayout.CENTER);
    // Grid rows are at y = 45, 80, 115, 150 and 185 (35 px apart), in the order 1º semestre, 2º
    // semestre, 1º, 2º and 3º quadrimestre. Columns start at x = 175 for mural, 285 for jornal and
    // 395 for internet. Each field is 75 px wide, so the mural field covers 175 to 250 and its
    // checkbox starts at 255.
    PnlCenter.add(iDtMural1s, new XYConstraints(175, 45, 75, 20));
    PnlCenter.add(lbHeaderMural, new XYConstraints(180, 20, 80, 15));
    PnlCenter.add(lbHeaderJornal, new XYConstraints(285, 20, 80, 15));
    PnlCenter.add(lbHeaderInternet, new XYConstraints(395, 20, 90, 15));
    // Row labels sit left of the grid, each at y = row field's y + 5 so the text lines up with the
    // 20 px high field.
    PnlCenter.add(label1s, new XYConstraints(95, 50, 75, 15));
    PnlCenter.add(label2s, new XYConstraints(95, 85, 75, 15));
    PnlCenter.add(label1q, new XYConstraints(70, 120, 100, 15));
    PnlCenter.add(label2q, new XYConstraints(70, 155, 100, 15));
    PnlCenter.add(label3q, new XYConstraints(70, 190, 100, 15));
    PnlCenter.add(iDtJornal1s, new XYConstraints(285, 45, 75, 20));
    PnlCenter.add(iDtInternet1s, new XYConstraints(395, 45, 75, 20));
    PnlCenter.add(iDtMural2s, new XYConstraints(175, 80, 75, 20));
    PnlCenter.add(iDtJornal2s, new XYConstraints(285, 80, 75, 20));
    PnlCenter.add(iDtInternet2s, new XYConstraints(395, 80, 75, 20));
    PnlCenter.add(iDtMural1q, new XYConstraints(175, 115, 75, 20));
    PnlCenter.add(iDtJornal1q, new XYConstraints(285, 115, 75, 20));
    PnlCenter.add(iDtInternet1q, new XYConstraints(395, 115, 75, 20));
    PnlCenter.add(iDtMural2q, new XYConstraints(175, 150, 75, 20));
    PnlCenter.add(iDtJornal2q, new XYConstraints(285, 150, 75, 20));
    PnlCenter.add(iDtInternet2q, new XYConstraints(395, 150, 75, 20));
    PnlCenter.add(iDtMural3q, new XYConstraints(175, 185, 75, 20));
    PnlCenter.add(iDtJornal3q, new XYConstraints(285, 185, 75, 20));
    PnlCenter.add(iDtInternet3q, new XYConstraints(395, 185, 75, 20));
    // Each checkbox sits 5 px right of its 75 px field, at x = 255, 365 and 475, on the same y as
    // its row.
    PnlCenter.add(ckbDtJornal1s, new XYConstraints(365, 45, 20, 20));
    PnlCenter.add(ckbDtMural1s, new XYConstraints(255, 45, 20, 25));
    PnlCenter.add(ckbDtInternet1s, new XYConstraints(475, 45, 20, 25));
    PnlCenter.add(ckbDtInternet2s, new XYConstraints(475, 80, 20, 25));
    PnlCenter.add(ckbDtJornal2s, new XYConstraints(365, 80, 20, 25));
    PnlCenter.add(ckbDtMural2s, new XYConstraints(255, 80, 20, 25));
    PnlCenter.add(ckbDtInternet1q, new XYConstraints(475, 115, 20, 25));
    PnlCenter.add(ckbDtJornal1q, new XYConstraints(365, 115, 20, 25));
    PnlCenter.add(ckbDtMural1q, new XYConstraints(255, 115, 20, 25));
    PnlCenter.add(ckbDtInternet2q, new XYConstraints(475, 150, 20, 25));
    PnlCenter.add(ckbDtJornal2q, new XYConstraints(365, 150, 20, 25));
    PnlCenter.add(ckbDtMural2q, new XYConstraints(255, 150, 20, 25));
    PnlCenter.add(ckbDtInternet3q, new XYConstraints(475, 185, 20, 25));
    PnlCenter.add(ckbDtJornal3q, new XYConstraints(365, 185, 20, 25));
    PnlCenter.add(ckbDtMural3q, new XYConstraints(255, 185, 20, 25));
    // Replaces each field's document with the one returned by PadTextFieldBinding, which ties the
    // field to one attribute of the named iterator through panelBinding. This must run after
    // panelBinding.setup in setBindingContext. The fifteen attribute names are the same ones that
    // preparaRowPeriodo sets to null.
    iDtMural1s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural1s, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Primeirosmura"));
    iDtJornal1s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal1s, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Primeirosjorn"));
    iDtInternet1s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet1s, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Primeirosinte"));
    iDtMural2s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural2s, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Segundosmura"));
    iDtJornal2s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal2s, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Segundosjorn"));
    iDtInternet2s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet2s, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Segundosinte"));
    iDtMural1q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural1q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Primeiroqmura"));
    iDtJornal1q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal1q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Primeiroqjorn"));
    iDtInternet1q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet1q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Primeiroqinte"));
    iDtMural2q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural2q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Segundoqmura"));
    iDtJornal2q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal2q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Segundoqjorn"));
    iDtInternet2q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet2q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Segundoqinte"));
    iDtMural3q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural3q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Terceiroqmura"));
    iDtJornal3q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal3q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Terceiroqjorn"));
    iDtInternet3q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet3q, "TabelaDePublicacoesDaRemessaLegislativoView", null, "TabelaDePublicacoesDaRemessaLegislativoViewIterator", "Terceiroqinte"));
  }

    /**
     * Standalone launcher: it opens the panel in a JClient test frame, using the DataBindings.cpx
     * application definition, instead of the application's own window.
     */
    public static void main(String[] args) {
        try {
            // If the system look and feel can't be set, the stack trace is printed and the default
            // look and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC060B panel = new TelaUC060B();

        // startTestFrame creates the frame and returns its BindingContext. Passing that context to
        // setBindingContext is what triggers setup and jbInit.
        panel.setBindingContext(
                JUTestFrame.startTestFrame(
                        "DataBindings.cpx", // Application Definition
                        "null", // Connection name
                        panel, // JClient Panel instance
                        panel.getPanelBinding(), // Binding Definition
                        new Dimension(400, 300) // Frame size
                )
        );
        // Lays the panel out again now that jbInit has added its controls.
        panel.revalidate();
    }

    /**
     * Returns the panel binding. Before setBindingContext this is the unconfigured instance
     * created with the field; afterwards it is the one returned by setup.
     */
    public JUPanelBinding getPanelBinding() {
        return this.panelBinding;
    }

    /**
     * Undoes registerProjectGlobalVariables for the given context.
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers panelBinding as a navigation-bar interface with the context through JUUtil.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Stores the binding context and, on the first call, sets up the panel binding and builds the UI.
     * @param bindCtx the binding context
     */
    public void setBindingContext(BindingContext bindCtx) {
        // Stored on every call, so preparaTela always uses the latest context, even though the
        // block below runs only once.
        binding = bindCtx;
        // getPanel is null until setup has run, so setup, registration and jbInit happen once per
        // instance. Calling this again with another context does not rebind the controls.
        if (panelBinding.getPanel() == null) {
            // setup returns the binding to keep using, and it replaces the field. The attribute
            // bindings created in jbInit use this returned instance.
            panelBinding = panelBinding.setup(bindCtx, this);
            this.registerProjectGlobalVariables(bindCtx);
            // First refresh happens before any control exists. It runs again after jbInit, once
            // the date fields have their attribute bindings.
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // An exception in jbInit is passed to the panel binding's reporting instead of
                // propagating. The panel may then be left partly built.
                panelBinding.reportException(ex);
            }
        }
    }
    // </editor-fold>

    @Override
    public void preparaTela() {
        // Visibility is set before the row is changed. mostraCamposPeriodo may also call
        // habilitaCampos when the static flag is 1.
        mostraCamposPeriodo();
        preparaRowPeriodo();
    }

    /**
     * Sets to null, on the current row of the view object TabelaDePublicacoesDaRemessaView, the
     * date attributes of every period that mostraCamposPeriodo hides for the same periodo and
     * tipoEntrega. That way no value is kept for a period the user cannot see.
     */
    private void preparaRowPeriodo() {
        // The RemessaDataControl's data provider is cast to Remessa. A provider of another type
        // throws ClassCastException.
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();

        dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        // The view object comes from ServicoPADImpl's data provider, not from this panel's
        // binding.
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDaRemessaView");
        Row row = vo.getCurrentRow();

        // With no current row, nothing is changed.
        if (row != null) {
            int periodo = remessa.getPeriodoInformacoes();
            String tipoEntrega = remessa.getTipoEntrega();
            // periodo 2 keeps only the three 1º quadrimestre attributes (Primeiroq*) and sets the
            // other twelve to null.
            if (periodo == 2) {
                row.setAttribute("Primeirosmura", null);
                row.setAttribute("Primeirosjorn", null);
                row.setAttribute("Primeirosinte", null);
                row.setAttribute("Segundosmura", null);
                row.setAttribute("Segundosjorn", null);
                row.setAttribute("Segundosinte", null);
                row.setAttribute("Segundoqmura", null);
                row.setAttribute("Segundoqjorn", null);
                row.setAttribute("Segundoqinte", null);
                row.setAttribute("Terceiroqmura", null);
                row.setAttribute("Terceiroqjorn", null);
                row.setAttribute("Terceiroqinte", null);
            } else if (periodo == 3) {
                row.setAttribute("Segundosmura", null);
                row.setAttribute("Segundosjorn", null);
                row.setAttribute("Segundosinte", null);
                row.setAttribute("Segundoqmura", null);
                row.setAttribute("Segundoqjorn", null);
                row.setAttribute("Segundoqinte", null);
                row.setAttribute("Terceiroqmura", null);
                row.setAttribute("Terceiroqjorn", null);
                row.setAttribute("Terceiroqinte", null);
            } else if (periodo == 4) {
                row.setAttribute("Segundosmura", null);
                row.setAttribute("Segundosjorn", null);
                row.setAttribute("Segundosinte", null);
                row.setAttribute("Terceiroqmura", null);
                row.setAttribute("Terceiroqjorn", null);
                row.setAttribute("Terceiroqinte", null);
            } else if (periodo == 6 && tipoEntrega.equals("S")) {
                row.setAttribute("Terceiroqmura", null);
                row.setAttribute("Terceiroqjorn", null);
                row.setAttribute("Terceiroqinte", null);
            } else if (periodo == 6 && tipoEntrega.equals("Q")) {
                row.setAttribute("Segundosmura", null);
                row.setAttribute("Segundosjorn", null);
                row.setAttribute("Segundosinte", null);
            }
        }
    }

    /**
     * Shows or hides each period's row, meaning its label, its three date fields and its three
     * checkboxes, according to periodo and tipoEntrega. It follows the same cases as
     * preparaRowPeriodo. A periodo outside 2, 3, 4 and 6 changes nothing, so every control keeps
     * its current visibility; Swing components start visible.
     */
    private void mostraCamposPeriodo() {

        // DADOS DA REMESSA
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        // Read again here rather than shared with preparaRowPeriodo. Both methods read them from
        // the same data provider.
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();

        //DADOS TELA
        if (periodo == 2) {
            // 1 Q
            iDtMural1q.setVisible(true);
            // periodo 2: only the 1º quadrimestre row (fields, checkboxes and label) is shown. All
            // four other rows are hidden.
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);

            //checks
            ckbDtMural1q.setVisible(true);
            ckbDtJornal1q.setVisible(true);
            ckbDtInternet1q.setVisible(true);

            //labels
            label1q.setVisible(true);

            // 1 S
            iDtMural1s.setVisible(false);
            iDtJornal1s.setVisible(false);
            iDtInternet1s.setVisible(false);

            // 2 S
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);

            // 2 Q
            iDtMural2q.setVisible(false);
            iDtJornal2q.setVisible(false);
            iDtInternet2q.setVisible(false);

            // 3 Q 
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);

            // TODOS CHECKS FALSE
            ckbDtMural1s.setVisible(false);
            ckbDtJornal1s.setVisible(false);
            ckbDtInternet1s.setVisible(false);

            ckbDtMural2s.setVisible(false);
            ckbDtJornal2s.setVisible(false);
            ckbDtInternet2s.setVisible(false);

            ckbDtMural2q.setVisible(false);
            ckbDtJornal2q.setVisible(false);
            ckbDtInternet2q.setVisible(false);

            ckbDtMural3q.setVisible(false);
            ckbDtJornal3q.setVisible(false);
            ckbDtInternet3q.setVisible(false);

            // ALL LABELS FALSE (com excecao de 1Q)
            label1s.setVisible(false);

            label2s.setVisible(false);

            label2q.setVisible(false);

            label3q.setVisible(false);

        } else if (periodo == 3) {
            // 1 Q
            iDtMural1q.setVisible(true);
            // periodo 3: the 1º quadrimestre and 1º semestre rows are shown. 2º semestre, 2º
            // quadrimestre and 3º quadrimestre are hidden.
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);

            // 1 S
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);

            //check 1 Q
            ckbDtMural1q.setVisible(true);
            ckbDtJornal1q.setVisible(true);
            ckbDtInternet1q.setVisible(true);

            //checks 1 S
            ckbDtMural1s.setVisible(true);
            ckbDtJornal1s.setVisible(true);
            ckbDtInternet1s.setVisible(true);

            //label 1 q
            label1q.setVisible(true);

            //label 1 S
            label1s.setVisible(true);

            // 2 S
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);

            // 2 Q
            iDtMural2q.setVisible(false);
            iDtJornal2q.setVisible(false);
            iDtInternet2q.setVisible(false);

            // 3 Q 
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);

            //checks 2 s
            ckbDtMural2s.setVisible(false);
            ckbDtJornal2s.setVisible(false);
            ckbDtInternet2s.setVisible(false);

            //checks 2 q
            ckbDtMural2q.setVisible(false);
            ckbDtJornal2q.setVisible(false);
            ckbDtInternet2q.setVisible(false);

            //checks 3 q
            ckbDtMural3q.setVisible(false);
            ckbDtJornal3q.setVisible(false);
            ckbDtInternet3q.setVisible(false);

            // ALL LABELS FALSE (com excecao de 1Q e 1 S)
            label2s.setVisible(false);

            label2q.setVisible(false);

            label3q.setVisible(false);
        } else if (periodo == 4) {
            // 1 Q
            iDtMural1q.setVisible(true);
            // periodo 4: 1º quadrimestre, 2º quadrimestre and 1º semestre are shown. 2º semestre
            // and 3º quadrimestre are hidden.
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);

            // 2 Q
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);

            // 1 S
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);

            // 2 S
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);

            // 3 Q 
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);

            //check 1 Q
            ckbDtMural1q.setVisible(true);
            ckbDtJornal1q.setVisible(true);
            ckbDtInternet1q.setVisible(true);

            //checks 2 q
            ckbDtMural2q.setVisible(true);
            ckbDtJornal2q.setVisible(true);
            ckbDtInternet2q.setVisible(true);

            //checks 1 S
            ckbDtMural1s.setVisible(true);
            ckbDtJornal1s.setVisible(true);
            ckbDtInternet1s.setVisible(true);

            //checks 2 s
            ckbDtMural2s.setVisible(false);
            ckbDtJornal2s.setVisible(false);
            ckbDtInternet2s.setVisible(false);

            //checks 3 q
            ckbDtMural3q.setVisible(false);
            ckbDtJornal3q.setVisible(false);
            ckbDtInternet3q.setVisible(false);


            //label 1 q
            label1q.setVisible(true);

            //label 1 S
            label1s.setVisible(true);

            //label 2 Q
            label2q.setVisible(true);

            // ALL LABELS FALSE (com excecao de 1Q e 1 S e 2 Q)
            label2s.setVisible(false);

            label3q.setVisible(false);
        } else if (periodo == 6 && tipoEntrega.equals("S")) {
            // 1 Q
            iDtMural1q.setVisible(true);
            // periodo 6 with "S": every row except 3º quadrimestre is shown.
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);

            // 2 Q
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);

            // 1 S
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);

            // 2 S
            iDtMural2s.setVisible(true);
            iDtJornal2s.setVisible(true);
            iDtInternet2s.setVisible(true);

            // 3 Q 
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);

            //check 1 Q
            ckbDtMural1q.setVisible(true);
            ckbDtJornal1q.setVisible(true);
            ckbDtInternet1q.setVisible(true);

            //checks 2 q
            ckbDtMural2q.setVisible(true);
            ckbDtJornal2q.setVisible(true);
            ckbDtInternet2q.setVisible(true);

            //checks 1 S
            ckbDtMural1s.setVisible(true);
            ckbDtJornal1s.setVisible(true);
            ckbDtInternet1s.setVisible(true);

            //checks 2 s
            ckbDtMural2s.setVisible(true);
            ckbDtJornal2s.setVisible(true);
            ckbDtInternet2s.setVisible(true);

            //checks 3 q
            ckbDtMural3q.setVisible(false);
            ckbDtJornal3q.setVisible(false);
            ckbDtInternet3q.setVisible(false);


            //label 1 q
            label1q.setVisible(true);

            //label 1 S
            label1s.setVisible(true);

            //label 2 Q
            label2q.setVisible(true);

            //label 2 S
            label2s.setVisible(true);

            // ALL LABELS TRUE (com excecao do 3 q)
            label3q.setVisible(false);
        } else if (periodo == 6 && tipoEntrega.equals("Q")) {
            // 1 Q
            iDtMural1q.setVisible(true);
            // periodo 6 with "Q": every row except 2º semestre is shown.
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);

            // 2 Q
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);

            // 3 Q 
            iDtMural3q.setVisible(true);
            iDtJornal3q.setVisible(true);
            iDtInternet3q.setVisible(true);

            // 1 S
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);

            // 2 S
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);

            //check 1 Q
            ckbDtMural1q.setVisible(true);
            ckbDtJornal1q.setVisible(true);
            ckbDtInternet1q.setVisible(true);

            //checks 2 q
            ckbDtMural2q.setVisible(true);
            ckbDtJornal2q.setVisible(true);
            ckbDtInternet2q.setVisible(true);

            //checks 3 q
            ckbDtMural3q.setVisible(true);
            ckbDtJornal3q.setVisible(true);
            ckbDtInternet3q.setVisible(true);

            //checks 1 S
            ckbDtMural1s.setVisible(true);
            ckbDtJornal1s.setVisible(true);
            ckbDtInternet1s.setVisible(true);

            //checks 2 s
            ckbDtMural2s.setVisible(false);
            ckbDtJornal2s.setVisible(false);
            ckbDtInternet2s.setVisible(false);

            //label 1 q
            label1q.setVisible(true);

            //label 1 S
            label1s.setVisible(true);

            //label 2 Q
            label2q.setVisible(true);

            //label 3 Q
            label3q.setVisible(true);

            //label 2 s
            label2s.setVisible(false);
        }
        
        // The reset request is served only after visibility is settled, and habilitaCampos
        // receives the same periodo and tipoEntrega.
        if(_habilitarTelaUC060B == 1){
            this.habilitaCampos(periodo, tipoEntrega);
        }
    }

    /**
     * Returns true as soon as one visible date field has empty text from getTextSemMascara while
     * its checkbox is unticked. It returns false when every visible field is either filled or
     * excused by its box. Hidden fields are skipped, so text left in a hidden row never affects
     * the result. Example: with periodo 2, an empty iDtMural1q and ckbDtMural1q unticked, the
     * first two checks fail on isVisible and the check for iDtMural1q returns true. Fields are
     * checked in the order 1s, 2s, 1q, 2q, 3q.
     */
    public boolean verificaDataInformada() {
        // isVisible is tested first, so the text of a hidden field is never read.
        if (iDtMural1s.isVisible() && iDtMural1s.getTextSemMascara().equals("") && !ckbDtMural1s.isSelected()) {
            return true;
        }
        if (iDtJornal1s.isVisible() && iDtJornal1s.getTextSemMascara().equals("") && !ckbDtJornal1s.isSelected()) {
            return true;
        }
        if (iDtInternet1s.isVisible() && iDtInternet1s.getTextSemMascara().equals("") && !ckbDtInternet1s.isSelected()) {
            return true;
        }
        if (iDtMural2s.isVisible() && iDtMural2s.getTextSemMascara().equals("") && !ckbDtMural2s.isSelected()) {
            return true;
        }
        if (iDtJornal2s.isVisible() && iDtJornal2s.getTextSemMascara().equals("") && !ckbDtJornal2s.isSelected()) {
            return true;
        }
        if (iDtInternet2s.isVisible() && iDtInternet2s.getTextSemMascara().equals("") && !ckbDtInternet2s.isSelected()) {
            return true;
        }
        if (iDtMural1q.isVisible() && iDtMural1q.getTextSemMascara().equals("") && !ckbDtMural1q.isSelected()) {
            return true;
        }
        if (iDtJornal1q.isVisible() && iDtJornal1q.getTextSemMascara().equals("") && !ckbDtJornal1q.isSelected()) {
            return true;
        }
        if (iDtInternet1q.isVisible() && iDtInternet1q.getTextSemMascara().equals("") && !ckbDtInternet1q.isSelected()) {
            return true;
        }
        if (iDtMural2q.isVisible() && iDtMural2q.getTextSemMascara().equals("") && !ckbDtMural2q.isSelected()) {
            return true;
        }
        if (iDtJornal2q.isVisible() && iDtJornal2q.getTextSemMascara().equals("") && !ckbDtJornal2q.isSelected()) {
            return true;
        }
        if (iDtInternet2q.isVisible() && iDtInternet2q.getTextSemMascara().equals("") && !ckbDtInternet2q.isSelected()) {
            return true;
        }
        if (iDtMural3q.isVisible() && iDtMural3q.getTextSemMascara().equals("") && !ckbDtMural3q.isSelected()) {
            return true;
        }
        if (iDtJornal3q.isVisible() && iDtJornal3q.getTextSemMascara().equals("") && !ckbDtJornal3q.isSelected()) {
            return true;
        }
        if (iDtInternet3q.isVisible() && iDtInternet3q.getTextSemMascara().equals("") && !ckbDtInternet3q.isSelected()) {
            return true;
        }
        // Reached only when no visible field is both empty and unexcused.
        return false;
    }

    /**
     * Shared handler for all fifteen checkboxes. The event argument is not read; only the checkbox
     * state decides what happens.
     */
    private void ckbSetEditable_actionPerformed(ActionEvent e, JCheckBox ckb, JTextField tf) {
        // Ticked means the date is declared absent, so the field becomes read-only and its text is
        // cleared. That empty text is then accepted by verificaDataInformada because the box is
        // ticked.
        if (ckb.isSelected()) {
            tf.setEditable(false);
            // Setting the text to null empties the field's document, which is the document
            // installed by the attribute binding in jbInit.
            tf.setText(null);
            // postActionEvent notifies the field's action listeners right after the clear.
            tf.postActionEvent();
        } else {
            // Unticking only makes the field editable again. The cleared text is not restored, so
            // the user has to type the date again.
            tf.setEditable(true);
        }
        // Runs in both branches, so ticking posts two action events to the field and unticking
        // posts one.
        tf.postActionEvent();
    }

    /**
     * Required by PadModelo; this panel does nothing when the screen is closed.
     */
    @Override
    public void finalizaTela() {
    }

    /**
     * Always accepts. The check for missing dates is a separate public method,
     * verificaDataInformada, that callers invoke on their own.
     */
    @Override
    public boolean validaTela() {
        return true;
    }
    
    /**
     * Public and callable directly, as well as through mostraCamposPeriodo. For each row shown
     * under the given periodo and tipoEntrega, it makes the three date fields editable and unticks
     * their checkboxes. setSelected on a JCheckBox fires no ActionEvent, so
     * ckbSetEditable_actionPerformed does not run and the fields keep whatever text they hold.
     * Rows outside the matching branch, and any periodo other than 2, 3, 4 and 6, are left
     * untouched.
     */
    public void habilitaCampos(int periodo, String tipoEntrega){
        // Cleared before any branch runs, so the request counts as served even when periodo
        // matches no case. The field is static, so the reset applies to every instance.
        this._habilitarTelaUC060B = 0;
        
        // Each branch covers the same rows that mostraCamposPeriodo shows for that case. For
        // periodo 2 that is only the 1º quadrimestre row.
        if (periodo == 2) {
            // 1 Q
            this.iDtMural1q.setEditable(true);
            this.iDtJornal1q.setEditable(true);
            this.iDtInternet1q.setEditable(true);

            this.ckbDtMural1q.setSelected(false);
            this.ckbDtJornal1q.setSelected(false);
            this.ckbDtInternet1q.setSelected(false);
        } else if (periodo == 3) {
            // 1 Q
            this.iDtMural1q.setEditable(true);
            this.iDtJornal1q.setEditable(true);
            this.iDtInternet1q.setEditable(true);

            this.ckbDtMural1q.setSelected(false);
            this.ckbDtJornal1q.setSelected(false);
            this.ckbDtInternet1q.setSelected(false);

            // 1 S
            this.iDtMural1s.setEditable(true);
            this.iDtJornal1s.setEditable(true);
            this.iDtInternet1s.setEditable(true);

            this.ckbDtMural1s.setSelected(false);
            this.ckbDtJornal1s.setSelected(false);
            this.ckbDtInternet1s.setSelected(false);
        } else if (periodo == 4) {
            // 1 Q
            this.iDtMural1q.setEditable(true);
            this.iDtJornal1q.setEditable(true);
            this.iDtInternet1q.setEditable(true);

            this.ckbDtMural1q.setSelected(false);
            this.ckbDtJornal1q.setSelected(false);
            this.ckbDtInternet1q.setSelected(false);

            // 1 S
            this.iDtMural1s.setEditable(true);
            this.iDtJornal1s.setEditable(true);
            this.iDtInternet1s.setEditable(true);

            this.ckbDtMural1s.setSelected(false);
            this.ckbDtJornal1s.setSelected(false);
            this.ckbDtInternet1s.setSelected(false);

            // 2 Q
            this.iDtMural2q.setEditable(true);
            this.iDtJornal2q.setEditable(true);
            this.iDtInternet2q.setEditable(true);

            this.ckbDtMural2q.setSelected(false);
            this.ckbDtJornal2q.setSelected(false);
            this.ckbDtInternet2q.setSelected(false);
        } else if (periodo == 6 && tipoEntrega.equals("S")) {
            // 1 Q
            this.iDtMural1q.setEditable(true);
            // periodo 6 with "S" reopens 1º quadrimestre, 1º semestre, 2º quadrimestre and 2º
            // semestre. 3º quadrimestre is hidden in this case and is not touched.
            this.iDtJornal1q.setEditable(true);
            this.iDtInternet1q.setEditable(true);

            this.ckbDtMural1q.setSelected(false);
            this.ckbDtJornal1q.setSelected(false);
            this.ckbDtInternet1q.setSelected(false);

            // 1 S
            this.iDtMural1s.setEditable(true);
            this.iDtJornal1s.setEditable(true);
            this.iDtInternet1s.setEditable(true);

            this.ckbDtMural1s.setSelected(false);
            this.ckbDtJornal1s.setSelected(false);
            this.ckbDtInternet1s.setSelected(false);

            // 2 Q
            this.iDtMural2q.setEditable(true);
            this.iDtJornal2q.setEditable(true);
            this.iDtInternet2q.setEditable(true);

            this.ckbDtMural2q.setSelected(false);
            this.ckbDtJornal2q.setSelected(false);
            this.ckbDtInternet2q.setSelected(false);

            // 2 S
            this.iDtMural2s.setEditable(true);
            this.iDtJornal2s.setEditable(true);
            this.iDtInternet2s.setEditable(true);

            this.ckbDtMural2s.setSelected(false);
            this.ckbDtJornal2s.setSelected(false);
            this.ckbDtInternet2s.setSelected(false);

            // 2 S
            this.iDtMural2s.setEditable(true);
            this.iDtJornal2s.setEditable(true);
            this.iDtInternet2s.setEditable(true);

            this.ckbDtMural2s.setSelected(false);
            this.ckbDtJornal2s.setSelected(false);
            this.ckbDtInternet2s.setSelected(false);
        } else if (periodo == 6 && tipoEntrega.equals("Q")) {
            // 1 Q
            this.iDtMural1q.setEditable(true);
            // periodo 6 with "Q" reopens 1º quadrimestre, 1º semestre, 2º quadrimestre and 3º
            // quadrimestre, leaving 2º semestre as it is. As in the other methods, tipoEntrega
            // must be non-null when periodo is 6.
            this.iDtJornal1q.setEditable(true);
            this.iDtInternet1q.setEditable(true);

            this.ckbDtMural1q.setSelected(false);
            this.ckbDtJornal1q.setSelected(false);
            this.ckbDtInternet1q.setSelected(false);

            // 1 S
            this.iDtMural1s.setEditable(true);
            this.iDtJornal1s.setEditable(true);
            this.iDtInternet1s.setEditable(true);

            this.ckbDtMural1s.setSelected(false);
            this.ckbDtJornal1s.setSelected(false);
            this.ckbDtInternet1s.setSelected(false);

            // 2 Q
            this.iDtMural2q.setEditable(true);
            this.iDtJornal2q.setEditable(true);
            this.iDtInternet2q.setEditable(true);

            this.ckbDtMural2q.setSelected(false);
            this.ckbDtJornal2q.setSelected(false);
            this.ckbDtInternet2q.setSelected(false);

            // 3 Q
            this.iDtMural3q.setEditable(true);
            this.iDtJornal3q.setEditable(true);
            this.iDtInternet3q.setEditable(true);

            this.ckbDtMural3q.setSelected(false);
            this.ckbDtJornal3q.setSelected(false);
            this.ckbDtInternet3q.setSelected(false);
        }
    }
}
