/*
 * A Swing panel for entering the publication dates (mural, jornal, internet) of the fiscal report,
 * one row per semester or quadrimester, with each date field bound to an attribute of
 * TabelaDePublicacoesDaRemessaView. setBindingContext sets up the ADF panel binding and only then
 * calls jbInit, which lays out the controls and attaches the attribute bindings. preparaTela then
 * uses the remessa's periodo and tipoEntrega twice: it shows only the matching rows, and it sets
 * the attributes of the hidden rows to null in the current publications row. A checkbox beside
 * each date marks it as not informed, which clears and locks the field. verificaDataInformada
 * reports any visible date left empty and unchecked, and the static flag _habilitarTelaUC060
 * triggers a one-shot reset of editability and checkbox state.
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
 * ADF panel and PadModelo screen. The screen hooks preparaTela, validaTela and finalizaTela come
 * from PadModelo, and the binding lifecycle comes from JUPanel.
 */
public class TelaUC060 extends JPanel implements JUPanel, PadModelo {
    /**
     * Starts as an unconfigured binding for the "TelaUC060UIModel" model. setBindingContext
     * replaces it with the object returned by setup, and its getPanel() being null is how the
     * first setup is detected.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC060UIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel PnlNort = new JPanel();
    private JPanel PnlCenter = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private XYLayout xYLayout2 = new XYLayout();
    /**
     * One checkbox per date field, paired by the same suffix. When selected, the paired field is
     * emptied and made read-only by ckbSetEditable_actionPerformed.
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
     * Date fields with a dd/MM/yyyy pattern and a per-channel validation message. Suffixes 1s and
     * 2s sit on the semester rows and 1q, 2q and 3q on the quadrimester rows, as labelled in
     * jbInit.
     */
    private PadDateField iDtInternet3q = new PadDateField("dd/MM/yyyy","É preciso que a Data Internet seja válida!");
    private PadDateField iDtJornal3q = new PadDateField("dd/MM/yyyy","É preciso que a Data Jornal seja válida!");
    private PadDateField iDtMural3q = new PadDateField("dd/MM/yyyy","É preciso que a Data Mural seja válida!");
    private PadDateField iDtInternet2q = new PadDateField("dd/MM/yyyy","É preciso que a Data Internet seja válida!");
    private PadDateField iDtJornal2q = new PadDateField("dd/MM/yyyy","É preciso que a Data Jornal seja válida!");
    private PadDateField iDtMural2q = new PadDateField("dd/MM/yyyy","É preciso que a Data Mural seja válida!");
    private PadDateField iDtInternet1q = new PadDateField("dd/MM/yyyy","É preciso que a Data Internet seja válida!");
    private PadDateField iDtJornal1q = new PadDateField("dd/MM/yyyy","É preciso que a Data Jornal seja válida!");
    private PadDateField iDtMural1q = new PadDateField("dd/MM/yyyy","É preciso que a Data Mural seja válida!");
    private PadDateField iDtInternet2s = new PadDateField("dd/MM/yyyy","É preciso que a Data Internet seja válida!");
    private PadDateField iDtJornal2s = new PadDateField("dd/MM/yyyy","É preciso que a Data Jornal seja válida!");
    private PadDateField iDtMural2s = new PadDateField("dd/MM/yyyy","É preciso que a Data Mural seja válida!");
    private PadDateField iDtInternet1s = new PadDateField("dd/MM/yyyy","É preciso que a Data Internet seja válida!");
    private PadDateField iDtJornal1s = new PadDateField("dd/MM/yyyy","É preciso que a Data Jornal seja válida!");
    private PadDateField iDtMural1s = new PadDateField("dd/MM/yyyy","É preciso que a Data Mural seja válida!");
    /**
     * Row labels for the five periods. mostraCamposPeriodo hides or shows each one together with
     * its row of fields and checkboxes.
     */
    private JLabel label3q = new JLabel();
    private JLabel label2q = new JLabel();
    private JLabel label1q = new JLabel();
    private JLabel label2s = new JLabel();
    private JLabel label1s = new JLabel();
    /**
     * Column headers above the mural, jornal and internet columns of PnlCenter.
     */
    private JLabel lbHeaderInternet = new JLabel();
    private JLabel lbHeaderJornal = new JLabel();
    private JLabel lbHeaderMural = new JLabel();
    /**
     * Two-line heading placed in PnlNort.
     */
    private JLabel lbCabecalho1 = new JLabel();
    private JLabel lbCabecalho2 = new JLabel();
    /**
     * Context stored by setBindingContext. Both preparaRowPeriodo and mostraCamposPeriodo look up
     * data controls through it, so preparaTela before setBindingContext would throw a
     * NullPointerException.
     */
    private BindingContext binding;
    
    /**
     * Static, so one flag is shared by every instance. When it is 1, the next mostraCamposPeriodo
     * call runs habilitaCampos, which sets it back to 0, making the reset happen once per raise.
     */
    public static int _habilitarTelaUC060 = 0;

    /**
     * Builds the layout, wires the checkbox listeners and binds each date field. It runs from
     * setBindingContext after panelBinding.setup, so the attribute bindings created at the end
     * attach to the binding object that setup returned.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        PnlNort.setSize(new Dimension(90, 15));
        // BorderLayout gives the NORTH panel its preferred height, here 50 px. The two heading
        // labels at y 5 and y 25, each 15 px tall, fit inside it.
        PnlNort.setPreferredSize(new Dimension(189, 50));
        PnlNort.setMaximumSize(new Dimension(800, 600));
        PnlNort.setMinimumSize(new Dimension(275, 40));
        PnlNort.setLayout(xYLayout2);
        // Both inner panels use XYLayout, so every child is added with XYConstraints(x, y, width,
        // height) in absolute pixels.
        PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        PnlCenter.setLayout(xYLayout1);
        // 270 px for the centre plus the 50 px north panel gives the 320 px height set on the
        // whole panel.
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
        // Each checkbox gets its own listener that passes its matching date field. A mismatched
        // pair would clear and lock a date in a different row from the one clicked.
        ckbDtMural1s.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtMural1s,iDtMural1s);
            }
        });
        ckbDtMural2s.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtMural2s,iDtMural2s);
            }
        });
        ckbDtMural1q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtMural1q,iDtMural1q);
            }
        });
        ckbDtMural2q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtMural2q,iDtMural2q);
            }
        });
        ckbDtMural3q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtMural3q,iDtMural3q);
            }
        });
        ckbDtJornal1s.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtJornal1s,iDtJornal1s);
            }
        });
        ckbDtJornal2s.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtJornal2s,iDtJornal2s);
            }
        });   
        ckbDtJornal1q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtJornal1q,iDtJornal1q);
            }
        });   
        ckbDtJornal2q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtJornal2q,iDtJornal2q);
            }
        });
        ckbDtJornal3q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtJornal3q,iDtJornal3q);
            }
        });
        ckbDtInternet1s.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtInternet1s,iDtInternet1s);
            }
        });
        ckbDtInternet2s.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtInternet2s,iDtInternet2s);
            }
        });
        ckbDtInternet1q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtInternet1q,iDtInternet1q);
            }
        });
        ckbDtInternet2q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtInternet2q,iDtInternet2q);
            }
        });
        ckbDtInternet3q.addActionListener( new ActionListener(){
           @Override
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckbDtInternet3q,iDtInternet3q);
            }
        });
        // The heading labels are offset horizontally, at x 20 and x 70, so the second line is
        // indented under the first.
        this.PnlNort.add(lbCabecalho1, new XYConstraints(20, 5, 110, 15));
        this.PnlNort.add(lbCabecalho2, new XYConstraints(70, 25, 170,15));
        this.add(PnlNort, BorderLayout.NORTH);
        this.add(PnlCenter, BorderLayout.CENTER);
        // The grid uses three field columns at x 175 (mural), 285 (jornal) and 395 (internet),
        // each with its checkbox 80 px to the right (255, 365, 475). The five rows sit 35 px apart
        // at y 45, 80, 115, 150 and 185, in the order 1s, 2s, 1q, 2q, 3q.
        PnlCenter.add(iDtMural1s, new XYConstraints(175, 45, 75, 20));
        PnlCenter.add(lbHeaderMural, new XYConstraints(180, 20, 80, 15));
        PnlCenter.add(lbHeaderJornal, new XYConstraints(285, 20, 80, 15));
        PnlCenter.add(lbHeaderInternet, new XYConstraints(395, 20, 90, 15));
        // Row labels sit 5 px below their row's field top, e.g. label1s at y 50 against fields at
        // y 45, which centres the 15 px text on the 20 px field.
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
        // Checkboxes share their row's y, so each stays on the same line as the field it controls.
        PnlCenter.add(ckbDtJornal1s, new XYConstraints(365, 45, 20,20));
        PnlCenter.add(ckbDtMural1s, new XYConstraints(255, 45, 20,25));
        PnlCenter.add(ckbDtInternet1s, new XYConstraints(475, 45, 20,25));
        PnlCenter.add(ckbDtInternet2s, new XYConstraints(475, 80, 20,25));
        PnlCenter.add(ckbDtJornal2s, new XYConstraints(365, 80, 20,25));
        PnlCenter.add(ckbDtMural2s, new XYConstraints(255, 80, 20,25));
        PnlCenter.add(ckbDtInternet1q, new XYConstraints(475, 115, 20,25));
        PnlCenter.add(ckbDtJornal1q, new XYConstraints(365, 115, 20,25));
        PnlCenter.add(ckbDtMural1q, new XYConstraints(255, 115, 20,25));
        PnlCenter.add(ckbDtInternet2q, new XYConstraints(475, 150, 20,25));
        PnlCenter.add(ckbDtJornal2q, new XYConstraints(365, 150, 20,25));
        PnlCenter.add(ckbDtMural2q, new XYConstraints(255, 150, 20,25));
        PnlCenter.add(ckbDtInternet3q, new XYConstraints(475, 185, 20,25));
        PnlCenter.add(ckbDtJornal3q, new XYConstraints(365, 185, 20,25));
        PnlCenter.add(ckbDtMural3q, new XYConstraints(255, 185, 20,25));
        
        // Each field's Document is replaced by one from PadTextFieldBinding, tying it to a named
        // attribute of TabelaDePublicacoesDaRemessaView through its iterator. preparaRowPeriodo
        // sets these same attribute strings to null, so renaming one means changing it in both
        // places.
        this.iDtMural1s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural1s,
  "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Primeirosmura"));
        this.iDtJornal1s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal1s,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Primeirosjorn"));
        this.iDtInternet1s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet1s,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Primeirosinte"));
        this.iDtMural2s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural2s,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Segundosmura"));
        this.iDtJornal2s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal2s,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Segundosjorn"));
        this.iDtInternet2s.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet2s,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Segundosinte"));
        this.iDtMural1q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural1q,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Primeiroqmura"));
        this.iDtJornal1q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal1q,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Primeiroqjorn"));
        this.iDtInternet1q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet1q,
"TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Primeiroqinte"));
        this.iDtMural2q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural2q,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Segundoqmura"));
        this.iDtJornal2q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal2q,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Segundoqjorn"));
        this.iDtInternet2q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet2q,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Segundoqinte"));
        this.iDtMural3q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtMural3q,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Terceiroqmura"));
        this.iDtJornal3q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtJornal3q,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Terceiroqjorn"));
        this.iDtInternet3q.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, iDtInternet3q,
 "TabelaDePublicacoesDaRemessaView", null, "TabelaDePublicacoesDaRemessaViewIterator", "Terceiroqinte"));
    }

    /**
     * Standalone launcher. It starts a JUTestFrame with DataBindings.cpx and feeds the returned
     * BindingContext to setBindingContext, which is also what builds the layout.
     */
    public static void main(String[] args) {
        // If the system look and feel cannot be set, the stack trace is printed and the panel
        // still opens with the default look and feel.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC060 panel = new TelaUC060();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
  panel.getPanelBinding(), new Dimension(400, 300)));
        // Revalidated because jbInit added all the child components only after setBindingContext
        // ran.
        panel.revalidate();
    }

    /**
     * Before setBindingContext this returns the unconfigured binding created in the field
     * initialiser; afterwards it returns the one produced by setup.
     */
    @Override
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers this panel's binding as the navigation bar interface in the given context; called
     * once, during the first setup.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * The context is stored on every call, but the binding setup, registration and layout happen
     * only on the first call. Later calls swap the context used by preparaTela without rebuilding
     * the controls.
     */
    @Override
    public void setBindingContext(BindingContext bindCtx) {
        binding = bindCtx;
        if(panelBinding.getPanel() == null) {
            
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            // Refreshed before jbInit and again after it, so the controls bound inside jbInit are
            // also filled from the current row.
            panelBinding.refreshControl();
              // Any exception from building the layout or the attribute bindings is passed to
              // reportException instead of propagating to the caller.
              try {
            jbInit();
                panelBinding.refreshControl();
            } catch(Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Shows the rows for the remessa's period first, then clears the attributes of the rows left
     * hidden.
     */
    @Override
    public void preparaTela() {
        mostraCamposPeriodo();
        preparaRowPeriodo();
    }
    

    /**
     * Reads periodo and tipoEntrega from the service's main remessa and sets every publication
     * attribute outside those periods to null in the current row.
     */
    private void preparaRowPeriodo(){
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        // The data provider is cast to ServicoPADImpl; a different provider type throws
        // ClassCastException.
        dc = binding.findDataControl("ServicoPADDataControl");                
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        Remessa remessa = ser.getRemessaPrincipal();
        ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
        //Posiciona na remessa principal quando não há linha corrente.
        if(voRemessa.getCurrentRow()==null){
          Row r=null;
          // next() moves the current row forward, and breaking on the first RemessaPrincipal of
          // "S" leaves that row current. If no row matches, the loop runs to the end of the rows.
          while ((r = voRemessa.next()) != null) {
            String principal = (String) r.getAttribute("RemessaPrincipal");
            if(principal.equals("S")){
              break;
            }
          } 
        }       
        // The publications row is read only after the remessa row has been positioned.
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDaRemessaView");
        Row row = vo.getCurrentRow();
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        
        // Each branch keeps exactly the rows mostraCamposPeriodo shows. periodo 2 keeps 1q; 3
        // keeps 1q and 1s; 4 keeps 1q, 2q and 1s; 6 with "S" drops only 3q; 6 with "Q" drops only
        // 2s. Any other periodo leaves the row untouched. tipoEntrega is dereferenced only when
        // periodo is 6, because && short-circuits.
        if(row!=null){
            if(periodo==2){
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
            }else if(periodo==3){
                row.setAttribute("Segundosmura", null);
                row.setAttribute("Segundosjorn", null);
                row.setAttribute("Segundosinte", null);
                row.setAttribute("Segundoqmura", null);
                row.setAttribute("Segundoqjorn", null);
                row.setAttribute("Segundoqinte", null);
                row.setAttribute("Terceiroqmura", null);
                row.setAttribute("Terceiroqjorn", null);
                row.setAttribute("Terceiroqinte", null);
            }else if(periodo==4){
                row.setAttribute("Segundosmura", null);
                row.setAttribute("Segundosjorn", null);
                row.setAttribute("Segundosinte", null);
                row.setAttribute("Terceiroqmura", null);
                row.setAttribute("Terceiroqjorn", null);
                row.setAttribute("Terceiroqinte", null);
            }else if(periodo==6 && tipoEntrega.equals("S")){
                row.setAttribute("Terceiroqmura", null);
                row.setAttribute("Terceiroqjorn", null);
                row.setAttribute("Terceiroqinte", null);
            }else if(periodo==6 && tipoEntrega.equals("Q")){
                row.setAttribute("Segundosmura", null);
                row.setAttribute("Segundosjorn", null);
                row.setAttribute("Segundosinte", null);
            }
        }
        
    }

    /**
     * Reads the Remessa from RemessaDataControl, not from the service used by preparaRowPeriodo.
     * If the two sources disagree on periodo or tipoEntrega, the rows shown and the attributes
     * cleared no longer match.
     */
    private void mostraCamposPeriodo() {
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        // Every branch sets all 15 date fields, 15 checkboxes and 5 row labels, so no state from
        // an earlier call survives. A periodo matching no branch leaves visibility exactly as it
        // was.
        if (periodo==2){
            this.iDtMural1q.setVisible(true);
            this.iDtJornal1q.setVisible(true);
            this.iDtInternet1q.setVisible(true);
            this.ckbDtMural1q.setVisible(true);
            this.ckbDtJornal1q.setVisible(true);
            this.ckbDtInternet1q.setVisible(true);
            this.label1q.setVisible(true);
            this.iDtMural1s.setVisible(false);
            this.iDtJornal1s.setVisible(false);
            this.iDtInternet1s.setVisible(false);
            this.iDtMural2s.setVisible(false);
            this.iDtJornal2s.setVisible(false);
            this.iDtInternet2s.setVisible(false);
            this.iDtMural2q.setVisible(false);
            this.iDtJornal2q.setVisible(false);
            this.iDtInternet2q.setVisible(false);
            this.iDtMural3q.setVisible(false);
            this.iDtJornal3q.setVisible(false);
            this.iDtInternet3q.setVisible(false);
            this.ckbDtMural1s.setVisible(false);
            this.ckbDtJornal1s.setVisible(false);
            this.ckbDtInternet1s.setVisible(false);
            this.ckbDtMural2s.setVisible(false);
            this.ckbDtJornal2s.setVisible(false);
            this.ckbDtInternet2s.setVisible(false);
            this.ckbDtMural2q.setVisible(false);
            this.ckbDtJornal2q.setVisible(false);
            this.ckbDtInternet2q.setVisible(false);
            this.ckbDtMural3q.setVisible(false);
            this.ckbDtJornal3q.setVisible(false);
            this.ckbDtInternet3q.setVisible(false);
            this.label1s.setVisible(false);
            this.label2s.setVisible(false);
            this.label2q.setVisible(false);
            this.label3q.setVisible(false);
            
        }else if (periodo==3){
            this.iDtMural1q.setVisible(true);
            this.iDtJornal1q.setVisible(true);
            this.iDtInternet1q.setVisible(true);
            this.iDtMural1s.setVisible(true);
            this.iDtJornal1s.setVisible(true);
            this.iDtInternet1s.setVisible(true);
            this.ckbDtMural1q.setVisible(true);
            this.ckbDtJornal1q.setVisible(true);
            this.ckbDtInternet1q.setVisible(true);
            this.ckbDtMural1s.setVisible(true);
            this.ckbDtJornal1s.setVisible(true);
            this.ckbDtInternet1s.setVisible(true);
            this.label1q.setVisible(true);
            this.label1s.setVisible(true);
            this.iDtMural2s.setVisible(false);
            this.iDtJornal2s.setVisible(false);
            this.iDtInternet2s.setVisible(false);
            this.iDtMural2q.setVisible(false);
            this.iDtJornal2q.setVisible(false);
            this.iDtInternet2q.setVisible(false);
            this.iDtMural3q.setVisible(false);
            this.iDtJornal3q.setVisible(false);
            this.iDtInternet3q.setVisible(false);
            this.ckbDtMural2s.setVisible(false);
            this.ckbDtJornal2s.setVisible(false);
            this.ckbDtInternet2s.setVisible(false);
            this.ckbDtMural2q.setVisible(false);
            this.ckbDtJornal2q.setVisible(false);
            this.ckbDtInternet2q.setVisible(false);
            this.ckbDtMural3q.setVisible(false);
            this.ckbDtJornal3q.setVisible(false);
            this.ckbDtInternet3q.setVisible(false);
            this.label2s.setVisible(false);
            this.label2q.setVisible(false);
            this.label3q.setVisible(false);            
        }else if (periodo==4){
            this.iDtMural1q.setVisible(true);
            this.iDtJornal1q.setVisible(true);
            this.iDtInternet1q.setVisible(true);
            this.iDtMural2q.setVisible(true);
            this.iDtJornal2q.setVisible(true);
            this.iDtInternet2q.setVisible(true);
            this.iDtMural1s.setVisible(true);
            this.iDtJornal1s.setVisible(true);
            this.iDtInternet1s.setVisible(true);
            this.ckbDtMural1q.setVisible(true);
            this.ckbDtJornal1q.setVisible(true);
            this.ckbDtInternet1q.setVisible(true);
            this.ckbDtMural2q.setVisible(true);
            this.ckbDtJornal2q.setVisible(true);
            this.ckbDtInternet2q.setVisible(true);
            this.ckbDtMural1s.setVisible(true);
            this.ckbDtJornal1s.setVisible(true);
            this.ckbDtInternet1s.setVisible(true);
            this.label1q.setVisible(true);
            this.label2q.setVisible(true);
            this.label1s.setVisible(true);
            this.iDtMural2s.setVisible(false);
            this.iDtJornal2s.setVisible(false);
            this.iDtInternet2s.setVisible(false);
            this.iDtMural3q.setVisible(false);
            this.iDtJornal3q.setVisible(false);
            this.iDtInternet3q.setVisible(false);
            this.ckbDtMural2s.setVisible(false);
            this.ckbDtJornal2s.setVisible(false);
            this.ckbDtInternet2s.setVisible(false);
            this.ckbDtMural3q.setVisible(false);
            this.ckbDtJornal3q.setVisible(false);
            this.ckbDtInternet3q.setVisible(false);
            this.label2s.setVisible(false);
            this.label3q.setVisible(false);
        }else if (periodo==6 && tipoEntrega.equals("S")){
            this.iDtMural1q.setVisible(true);
            this.iDtJornal1q.setVisible(true);
            this.iDtInternet1q.setVisible(true);
            this.iDtMural2q.setVisible(true);
            this.iDtJornal2q.setVisible(true);
            this.iDtInternet2q.setVisible(true);
            this.iDtMural1s.setVisible(true);
            this.iDtJornal1s.setVisible(true);
            this.iDtInternet1s.setVisible(true);
            this.iDtMural2s.setVisible(true);
            this.iDtJornal2s.setVisible(true);
            this.iDtInternet2s.setVisible(true);
            this.ckbDtMural1q.setVisible(true);
            this.ckbDtJornal1q.setVisible(true);
            this.ckbDtInternet1q.setVisible(true);
            this.ckbDtMural2q.setVisible(true);
            this.ckbDtJornal2q.setVisible(true);
            this.ckbDtInternet2q.setVisible(true);
            this.ckbDtMural1s.setVisible(true);
            this.ckbDtJornal1s.setVisible(true);
            this.ckbDtInternet1s.setVisible(true);
            this.ckbDtMural2s.setVisible(true);
            this.ckbDtJornal2s.setVisible(true);
            this.ckbDtInternet2s.setVisible(true);
            this.label1q.setVisible(true);
            this.label2q.setVisible(true);
            this.label1s.setVisible(true);
            this.label2s.setVisible(true);
            this.iDtMural3q.setVisible(false);
            this.iDtJornal3q.setVisible(false);
            this.iDtInternet3q.setVisible(false);
            this.ckbDtMural3q.setVisible(false);
            this.ckbDtJornal3q.setVisible(false);
            this.ckbDtInternet3q.setVisible(false);
            this.label3q.setVisible(false);           
        }else if (periodo==6 && tipoEntrega.equals("Q")){
            this.iDtMural1q.setVisible(true);
            this.iDtJornal1q.setVisible(true);
            this.iDtInternet1q.setVisible(true);
            this.iDtMural2q.setVisible(true);
            this.iDtJornal2q.setVisible(true);
            this.iDtInternet2q.setVisible(true);
            this.iDtMural3q.setVisible(true);
            this.iDtJornal3q.setVisible(true);
            this.iDtInternet3q.setVisible(true);
            this.iDtMural1s.setVisible(true);
            this.iDtJornal1s.setVisible(true);
            this.iDtInternet1s.setVisible(true);
            this.ckbDtMural1q.setVisible(true);
            this.ckbDtJornal1q.setVisible(true);
            this.ckbDtInternet1q.setVisible(true);
            this.ckbDtMural2q.setVisible(true);
            this.ckbDtJornal2q.setVisible(true);
            this.ckbDtInternet2q.setVisible(true);
            this.ckbDtMural3q.setVisible(true);
            this.ckbDtJornal3q.setVisible(true);
            this.ckbDtInternet3q.setVisible(true);
            this.ckbDtMural1s.setVisible(true);
            this.ckbDtJornal1s.setVisible(true);
            this.ckbDtInternet1s.setVisible(true);
            this.label1q.setVisible(true);
            this.label2q.setVisible(true);
            this.label3q.setVisible(true);
            this.label1s.setVisible(true);
            this.iDtMural2s.setVisible(false);
            this.iDtJornal2s.setVisible(false);
            this.iDtInternet2s.setVisible(false);
            this.ckbDtMural2s.setVisible(false);
            this.ckbDtJornal2s.setVisible(false);
            this.ckbDtInternet2s.setVisible(false);
            this.label2s.setVisible(false);
        }
    // Runs after visibility is set, with the same periodo and tipoEntrega, so only the rows just
    // shown get reset.
    if(_habilitarTelaUC060 ==1 ) {
      habilitaCampos(periodo, tipoEntrega);
    }
    }
    
    /**
     * Always passes. The empty-date check for this panel is verificaDataInformada, which is not
     * called from here.
     */
    @Override
    public boolean validaTela() {
        return true;
    }
    
    /**
     * Returns true as soon as one date is visible, has empty text from getTextSemMascara and has
     * its checkbox unchecked; otherwise false. Hidden rows never count, so the result depends on
     * mostraCamposPeriodo having run. Example with periodo 3: an empty iDtJornal1q with
     * ckbDtJornal1q unchecked gives true, and ticking that checkbox gives false unless another
     * visible date is empty.
     */
    public boolean verificaDataInformada(){
        if(iDtMural1s.isVisible() && iDtMural1s.getTextSemMascara().equals("") && !ckbDtMural1s.isSelected() )return true;
        else if (iDtJornal1s.isVisible() && iDtJornal1s.getTextSemMascara().equals("") && !ckbDtJornal1s.isSelected() )return true;
        else if (iDtInternet1s.isVisible() && iDtInternet1s.getTextSemMascara().equals("") && !ckbDtInternet1s.isSelected() )return true;
        else if (iDtMural2s.isVisible() && iDtMural2s.getTextSemMascara().equals("") && !ckbDtMural2s.isSelected() )return true;
        else if (iDtJornal2s.isVisible() && iDtJornal2s.getTextSemMascara().equals("") && !ckbDtJornal2s.isSelected() )return true;
        else if (iDtInternet2s.isVisible() && iDtInternet2s.getTextSemMascara().equals("") && !ckbDtInternet2s.isSelected() )return true;
        else if (iDtMural1q.isVisible() && iDtMural1q.getTextSemMascara().equals("") && !ckbDtMural1q.isSelected() )return true;
        else if (iDtJornal1q.isVisible() && iDtJornal1q.getTextSemMascara().equals("") && !ckbDtJornal1q.isSelected() )return true;
        else if (iDtInternet1q.isVisible() && iDtInternet1q.getTextSemMascara().equals("") && !ckbDtInternet1q.isSelected() )return true;
        else if (iDtMural2q.isVisible() && iDtMural2q.getTextSemMascara().equals("") && !ckbDtMural2q.isSelected() )return true;
        else if (iDtJornal2q.isVisible() && iDtJornal2q.getTextSemMascara().equals("") && !ckbDtJornal2q.isSelected() )return true;
        else if (iDtInternet2q.isVisible() && iDtInternet2q.getTextSemMascara().equals("") && !ckbDtInternet2q.isSelected() )return true;
        else if (iDtMural3q.isVisible() && iDtMural3q.getTextSemMascara().equals("") && !ckbDtMural3q.isSelected() )return true;
        else if (iDtJornal3q.isVisible() && iDtJornal3q.getTextSemMascara().equals("") && !ckbDtJornal3q.isSelected() )return true;
        else if (iDtInternet3q.isVisible() && iDtInternet3q.getTextSemMascara().equals("") && !ckbDtInternet3q.isSelected() )return true;
        // Reached only when every visible date is filled or marked as not informed.
        return false;
    }
    
    //funcao utilizada para setar se os campos de data sera editaveis ou não.
    private void ckbSetEditable_actionPerformed(ActionEvent e, JCheckBox ckb, JTextField tf) {
            // Selecting locks the field and empties it before posting an action event, so the
            // field's ActionListeners see the cleared text. Unselecting makes the field editable
            // again but does not restore the earlier date.
            if(ckb.isSelected()){
                   tf.setEditable(false);
                   tf.setText(null);
                   tf.postActionEvent();           
            }else{
              tf.setEditable(true);
            }
            // Posted in both branches, so selecting the checkbox notifies the field's listeners
            // twice and unselecting notifies them once.
            tf.postActionEvent();
    }

    /**
     * Nothing to release when leaving the screen; marked final so subclasses cannot override it.
     */
    @Override
    public final void finalizaTela() {
    }

    /**
     * Clears the static flag first, so the reset is one-shot. For the rows of the given period it
     * makes the date fields editable and unticks the checkboxes. setSelected does not fire
     * ActionEvents, so the listeners in jbInit do not run and any text in the fields is kept.
     */
    public void habilitaCampos(int periodo,String tipoEntrega) {
      _habilitarTelaUC060=0;
      // periodo 2 resets only the 1q row, matching the single row shown for that period.
      if (periodo==2){
          this.iDtMural1q.setEditable(true);
          this.iDtJornal1q.setEditable(true);
          this.iDtInternet1q.setEditable(true);
          this.ckbDtMural1q.setSelected(false);
          this.ckbDtJornal1q.setSelected(false);
          this.ckbDtInternet1q.setSelected(false);
          
      }else if (periodo==3){
          this.iDtMural1q.setEditable(true);
          this.iDtJornal1q.setEditable(true);
          this.iDtInternet1q.setEditable(true);
          this.ckbDtMural1q.setSelected(false);
          this.ckbDtJornal1q.setSelected(false);
          this.ckbDtInternet1q.setSelected(false);
          this.iDtMural1s.setEditable(true);
          this.iDtJornal1s.setEditable(true);
          this.iDtInternet1s.setEditable(true);
          this.ckbDtMural1s.setSelected(false);
          this.ckbDtJornal1s.setSelected(false);
          this.ckbDtInternet1s.setSelected(false);
      }else if (periodo==4){
          this.iDtMural1q.setEditable(true);
          this.iDtJornal1q.setEditable(true);
          this.iDtInternet1q.setEditable(true);
          this.ckbDtMural1q.setSelected(false);
          this.ckbDtJornal1q.setSelected(false);
          this.ckbDtInternet1q.setSelected(false);
          this.iDtMural1s.setEditable(true);
          this.iDtJornal1s.setEditable(true);
          this.iDtInternet1s.setEditable(true);
          this.ckbDtMural1s.setSelected(false);
          this.ckbDtJornal1s.setSelected(false);
          this.ckbDtInternet1s.setSelected(false);
          this.iDtMural2q.setEditable(true);
          this.iDtJornal2q.setEditable(true);
          this.iDtInternet2q.setEditable(true);
          this.ckbDtMural2q.setSelected(false);
          this.ckbDtJornal2q.setSelected(false);
          this.ckbDtInternet2q.setSelected(false);
      }else if (periodo==6 && tipoEntrega.equals("S")){
          this.iDtMural1q.setEditable(true);
          this.iDtJornal1q.setEditable(true);
          this.iDtInternet1q.setEditable(true);
          this.ckbDtMural1q.setSelected(false);
          this.ckbDtJornal1q.setSelected(false);
          this.ckbDtInternet1q.setSelected(false);
          this.iDtMural1s.setEditable(true);
          this.iDtJornal1s.setEditable(true);
          this.iDtInternet1s.setEditable(true);
          this.ckbDtMural1s.setSelected(false);
          this.ckbDtJornal1s.setSelected(false);
          this.ckbDtInternet1s.setSelected(false);
          this.iDtMural2q.setEditable(true);
          this.iDtJornal2q.setEditable(true);
          this.iDtInternet2q.setEditable(true);
          this.ckbDtMural2q.setSelected(false);
          this.ckbDtJornal2q.setSelected(false);
          this.ckbDtInternet2q.setSelected(false);
          this.iDtMural2s.setEditable(true);
          this.iDtJornal2s.setEditable(true);
          this.iDtInternet2s.setEditable(true);
          this.ckbDtMural2s.setSelected(false);
          this.ckbDtJornal2s.setSelected(false);
          this.ckbDtInternet2s.setSelected(false);
          this.iDtMural2s.setEditable(true);
          this.iDtJornal2s.setEditable(true);
          this.iDtInternet2s.setEditable(true);
          this.ckbDtMural2s.setSelected(false);
          this.ckbDtJornal2s.setSelected(false);
          this.ckbDtInternet2s.setSelected(false);
      }else if (periodo==6 && tipoEntrega.equals("Q")){
          this.iDtMural1q.setEditable(true);
          this.iDtJornal1q.setEditable(true);
          this.iDtInternet1q.setEditable(true);
          this.ckbDtMural1q.setSelected(false);
          this.ckbDtJornal1q.setSelected(false);
          this.ckbDtInternet1q.setSelected(false);
          this.iDtMural1s.setEditable(true);
          this.iDtJornal1s.setEditable(true);
          this.iDtInternet1s.setEditable(true);
          this.ckbDtMural1s.setSelected(false);
          this.ckbDtJornal1s.setSelected(false);
          this.ckbDtInternet1s.setSelected(false);
          this.iDtMural2q.setEditable(true);
          this.iDtJornal2q.setEditable(true);
          this.iDtInternet2q.setEditable(true);
          this.ckbDtMural2q.setSelected(false);
          this.ckbDtJornal2q.setSelected(false);
          this.ckbDtInternet2q.setSelected(false);
          this.iDtMural3q.setEditable(true);
          this.iDtJornal3q.setEditable(true);
          this.iDtInternet3q.setEditable(true);
          this.ckbDtMural3q.setSelected(false);
          this.ckbDtJornal3q.setSelected(false);
          this.ckbDtInternet3q.setSelected(false);
      }
    }
}
