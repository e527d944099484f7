/*
 * Provides a fixed-size Swing form for entering and checking the people kept in the "Responsaveis"
 * rows, tied to the data model through an ADF JUPanelBinding. setBindingContext must be called
 * first, because it sets up the binding and then runs jbInit, which lays out the fields, binds
 * each one to an attribute of "ResponsaveisIterator" and caps its length. A navigation bar moves
 * between rows, and some of its buttons also toggle CPF editing, re-arm the mandate hint or
 * commit. validaTela runs the checks in order, from required fields through mandate overlaps,
 * exercise-year range and date confirmation, and then removes conflicting substitutions. Every
 * data access looks up "ServicoPADDataControl" to reach the ServicoPADImpl service, and most
 * checks scan a temporary view object that they remove afterwards.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadFoneField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.MaskFormatter;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TelaUC043A extends JPanel implements JUPanel, PadModelo {
    /**
     * Created unbound here. setBindingContext replaces it with the bound instance returned by
     * setup, and jbInit's label and control lookups only work after that.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC043AUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlCentro = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JULabel lblCPF = new JULabel();
    private JULabel lblRG = new JULabel();
    private JULabel lblDtNasc = new JULabel();
    private JULabel lblEstCivil = new JULabel();
    private JULabel lblNacionalidade = new JULabel();
    private JULabel lblNomeMae = new JULabel();
    private JULabel lblNomePai = new JULabel();
    private JULabel lblLogradouro = new JULabel();
    private JULabel lblNumero = new JULabel();
    private JULabel lblBairro = new JULabel();
    private JULabel lblCompl = new JULabel();
    private JULabel lblMunicipio = new JULabel();
    private JULabel lblCEP = new JULabel();
    private JULabel lblTelefone = new JULabel();
    private JULabel lblEmail = new JULabel();
    private JULabel lblCargo = new JULabel();
    private JULabel lblTpAto = new JULabel();
    private JULabel lblDtAto = new JULabel();
    private JPanel jPanel1 = new JPanel();
    private JPanel pnlSul = new JPanel();
    private JULabel lblNome = new JULabel();
    private JTextField tfNome = new JTextField();
    private JTextField tfCEP = new JTextField();
    private JTextField tfCPF = new JTextField();
    private JTextField tfRG = new JTextField();
    private JTextField tfNacionalidade = new JTextField();
    private JTextField tfNomePai = new JTextField();
    private JTextField tfNomeMae = new JTextField();
    private JTextField tfLogradouro = new JTextField();
    private JTextField tfCompl = new JTextField();
    private JTextField tfBairro = new JTextField();
    private JComboBox cbbMunicipio = new JComboBox();
    private PadFoneField tfTelefone = new PadFoneField("(**)#######*","Campo Telefone deve estar preenchido adequadamente.");
    private JTextField tfEmail = new JTextField();
    private JTextField tfCargo = new JTextField();
    private JTextField tfTpAto = new JTextField();
    private JComboBox cbbEstCivil = new JComboBox();
    private JULabel lblDtTerminoMandato = new JULabel();
    private JULabel lblDtInicioMandato = new JULabel();
    private XYLayout xYLayout2 = new XYLayout();
    private JUNavigationBar navCadastros = new PadNavigationBar(this);
    private JTextField tfNumero = new JTextField();
    private PadDateField tfDtInicioMandato = new PadDateField("dd/MM/yyyy","Campo Data de Início de Mandato deve estar preenchido adequadamente.");
    private PadDateField tfDtTerminoMandato = new PadDateField("dd/MM/yyyy","Campo Data de Término de mandato deve estar preenchido adequadamente.");
    private PadDateField tfDtAto = new PadDateField("dd/MM/yyyy","Campo Data do Ato deve estar preenchido adequadamente.");
    private PadDateField tfDtNasc = new PadDateField("dd/MM/yyyy","Campo Data de Nascimento deve estar preenchido adequadamente.");
    /**
     * Lets the start-of-mandate hint in informaMandato appear at most once. The first focus on the
     * start date clears it, and the handler on navigation button 4 sets it back to true.
     */
    private boolean informaMandato = true;
    
    private static final String RESPONSAVEIS_IMPL = "br.gov.rs.tce.pad.modelo.servico.acessodados.ResponsaveisView";
    private static final String TIPO_RESPONSAVEL = "A";
    private static final String TIPO_ENTIDADE = "C";

    /**
     * Builds the form on absolute XYLayout coordinates, fills the labels from binding metadata,
     * binds every field to the panel binding and installs the length limits last. It relies on
     * panelBinding already being set up, so it is only called from setBindingContext.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        // The panel is pinned at 620x320. The center area takes rows 0 to 283 and the south bar
        // takes the last 37 pixels, so XYConstraints below y=283 in pnlCentro fall under the
        // navigation bar.
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        pnlCentro.setMaximumSize(new Dimension(620, 320));
        pnlCentro.setMinimumSize(new Dimension(620, 320));
        pnlCentro.setPreferredSize(new Dimension(620, 320));
        pnlCentro.setLayout(xYLayout1);
        pnlCentro.setSize(new Dimension(620, 280));
        pnlCentro.setBounds(new Rectangle(0, 0, 620, 283));
        pnlCentro.setFocusCycleRoot(true);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Mandato:"));
        jPanel1.setLayout(xYLayout2);
        pnlSul.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlSul.setBounds(new Rectangle(0, 283, 620, 37));
        pnlSul.setSize(new Dimension(620, 37));
        pnlSul.setPreferredSize(new Dimension(160, 40));
        tfDtTerminoMandato.setPreferredSize(new Dimension(60, 20));
        tfDtInicioMandato.setPreferredSize(new Dimension(60, 20));
        // Filters keystrokes in the CEP field through validaInsersaoCarac, so only digits and
        // backspace reach the document. The length cap of 8 comes separately from
        // preparaTamanhoCampos.
        tfCEP.addKeyListener(new KeyAdapter()
            {
                @Override
                public void keyTyped(KeyEvent e) 
                {
                    tfCEP_keyTyped(e);
                }
            });
        // The bar is fixed in place and has no execute or find buttons, which leaves navigation,
        // the row operations and the buttons handled by index below.
        navCadastros.setFloatable(false);
        navCadastros.setHasExecuteButton(false);
        navCadastros.setHasFindButton(false);
        pnlCentro.add(cbbEstCivil, new XYConstraints(65, 80, 230, 20));
        pnlCentro.add(tfTpAto, new XYConstraints(275, 260, 155, 20));
        pnlCentro.add(tfDtAto, new XYConstraints(495, 260, 115, 20));
        pnlCentro.add(tfCargo, new XYConstraints(40, 260, 185, 20));
        pnlCentro.add(tfEmail, new XYConstraints(365, 230, 245, 20));
        pnlCentro.add(tfTelefone, new XYConstraints(210, 230, 115, 20));
        pnlCentro.add(cbbMunicipio, new XYConstraints(65, 200, 545, 20));
        pnlCentro.add(tfNumero, new XYConstraints(65, 170, 45, 20));
        pnlCentro.add(tfBairro, new XYConstraints(310, 170, 300, 20));
        pnlCentro.add(tfCompl, new XYConstraints(165, 170, 90, 20));
        pnlCentro.add(tfLogradouro, new XYConstraints(65, 140, 545, 20));
        pnlCentro.add(tfNomeMae, new XYConstraints(370, 110, 240, 20));
        pnlCentro.add(tfNomePai, new XYConstraints(65, 110, 230, 20));
        pnlCentro.add(tfNacionalidade, new XYConstraints(370, 80, 240, 20));
        pnlCentro.add(tfDtNasc, new XYConstraints(370, 50, 70, 20));
        pnlCentro.add(tfRG, new XYConstraints(185, 50, 95, 20));
        pnlCentro.add(tfCPF, new XYConstraints(45, 50, 115, 20));
        pnlCentro.add(tfCEP, new XYConstraints(40, 230, 120, 20));
        pnlCentro.add(tfNome, new XYConstraints(45, 20, 395, 20));
        pnlCentro.add(lblNome, new XYConstraints(10, 25, 30, 15));
        pnlCentro.add(jPanel1, new XYConstraints(440, 5, 175, 70));
        pnlCentro.add(lblDtAto, new XYConstraints(435, 265, 58, 14));
        pnlCentro.add(lblTpAto, new XYConstraints(230, 265, 40, 14));
        pnlCentro.add(lblCargo, new XYConstraints(5, 265, 29, 14));
        pnlCentro.add(lblEmail, new XYConstraints(330, 235, 40, 15));
        pnlCentro.add(lblTelefone, new XYConstraints(165, 235, 42, 14));
        pnlCentro.add(lblCEP, new XYConstraints(5, 235, 30, 15));
        pnlCentro.add(lblMunicipio, new XYConstraints(5, 205, 55, 15));
        pnlCentro.add(lblCompl, new XYConstraints(125, 175, 35, 15));
        pnlCentro.add(lblBairro, new XYConstraints(275, 175, 35, 15));
        pnlCentro.add(lblNumero, new XYConstraints(25, 175, 37, 14));
        pnlCentro.add(lblLogradouro, new XYConstraints(5, 145, 60, 15));
        pnlCentro.add(lblNomePai, new XYConstraints(5, 115, 55, 15));
        pnlCentro.add(lblNomeMae, new XYConstraints(310, 115, 60, 15));
        pnlCentro.add(lblNacionalidade, new XYConstraints(300, 85, 70, 15));
        pnlCentro.add(lblEstCivil, new XYConstraints(5, 85, 55, 14));
        pnlCentro.add(lblDtNasc, new XYConstraints(285, 55, 85, 15));
        pnlCentro.add(lblRG, new XYConstraints(165, 55, 20, 15));
        pnlCentro.add(lblCPF, new XYConstraints(10, 55, 30, 15));
        jPanel1.add(lblDtInicioMandato, new XYConstraints(5, 0, 55, 15));
        jPanel1.add(tfDtInicioMandato, new XYConstraints(5, 20, 70, 20));
        jPanel1.add(lblDtTerminoMandato, new XYConstraints(85, 0, 65, 15));
        jPanel1.add(tfDtTerminoMandato, new XYConstraints(85, 20, 70, 20));
        pnlSul.add(navCadastros, null);
        this.add(pnlSul, BorderLayout.SOUTH);
        this.add(pnlCentro, BorderLayout.CENTER);
        // Label texts come from the attribute labels of the control bindings. These names differ
        // from the ones used for the field bindings further down (for example "Cpf1" for the
        // label, "Cpf" for the field).
        this.lblCPF.setText(panelBinding.findCtrlValueBinding("Cpf1").getLabel());
        this.lblRG.setText(panelBinding.findCtrlValueBinding("Rg").getLabel());
        this.lblDtNasc.setText(panelBinding.findCtrlValueBinding("DtNascimento1").getLabel());
        this.lblEstCivil.setText(panelBinding.findCtrlValueBinding("EstadoCivil").getLabel());
        this.lblNacionalidade.setText(panelBinding.findCtrlValueBinding("Nacionalidade").getLabel());
        this.lblNomeMae.setText(panelBinding.findCtrlValueBinding("NmMae1").getLabel());
        this.lblNomePai.setText(panelBinding.findCtrlValueBinding("NmPai").getLabel());
        this.lblLogradouro.setText(panelBinding.findCtrlValueBinding("Logradouro").getLabel());
        this.lblNumero.setText(panelBinding.findCtrlValueBinding("Nr1").getLabel());
        this.lblBairro.setText(panelBinding.findCtrlValueBinding("Bairro").getLabel());
        // These two labels use literal text instead of binding labels.
        this.lblCompl.setText("Compl.");
        this.lblMunicipio.setText("Município");        
        // The first focus on the start-of-mandate field may show the hint dialog. informaMandato
        // decides this from the flag and whether the field is still empty.
        tfDtInicioMandato.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                informaMandato(e);
            }
        });
        tfDtTerminoMandato.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
            }
        });
        
        // Runs the exercise-year check on the mandate dates, re-arms the mandate hint and unlocks
        // CPF editing, so a row reached through this button can get a new CPF.
        navCadastros.getButton(4).addActionListener(new ActionListener()
           {
               public void actionPerformed(ActionEvent e)
               {
                   validaDatasMandato();
                   informaMandato = true;          
                   tfCPF.setEditable(true);
               }
           });
        
        // Requests focus on every bound field one after another and ends on tfBairro, so each
        // field takes part in focus transfer before the button's own action.
        navCadastros.getButton(5).addActionListener(new ActionListener()
           {
               public void actionPerformed(ActionEvent e)
               {                
                tfBairro.grabFocus();
                tfCargo.grabFocus();
                tfCEP.grabFocus();
                tfCompl.grabFocus();
                tfCPF.grabFocus();
                tfDtAto.grabFocus();
                tfDtNasc.grabFocus();
                tfEmail.grabFocus();
                tfLogradouro.grabFocus();
                tfNacionalidade.grabFocus();
                tfNome.grabFocus();
                tfNomeMae.grabFocus();
                tfNomePai.grabFocus();
                tfNumero.grabFocus();
                tfRG.grabFocus();
                tfTelefone.grabFocus();
                tfTpAto.grabFocus();
                tfDtInicioMandato.grabFocus();
                tfDtTerminoMandato.grabFocus();
                tfBairro.grabFocus();
            
               }
           });
           
           
         // Commits the transaction only when no row carries TpResponsavel "A" together with
         // IdPrefeituraCamara "C". When at least one such row exists, this handler does nothing.
         navCadastros.getButton(6).addActionListener(new ActionListener()
          {
              public void actionPerformed(ActionEvent e)
              {
                    BindingContext binding = panelBinding.getBindingContext();
                    DCDataControl dc =
                            (DCDataControl)binding.findDataControl("ServicoPADDataControl");
                    ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
                    // A fresh view object over the Responsaveis definition is created on each
                    // click and removed in the finally block, so repeated clicks do not pile up
                    // named instances.
                    ViewObject vo = ser.createViewObject("ValidaResponsaveisView",ser.getResponsaveis().getDefFullName());   
                    
                    boolean temResponsavel = false;
                    try
                    {
                    // first() followed by previous() leaves the cursor before the first row, so
                    // the loop's first next() returns row one. Both codes are compared ignoring
                    // case.
                    vo.first();
                    vo.previous();
                    
                    while(vo.hasNext())
                    {
                        Row r = vo.next();
                        if ((((String)r.getAttribute("TpResponsavel")).equalsIgnoreCase("A")) && (((String)r.getAttribute("IdPrefeituraCamara")).equalsIgnoreCase("C")))
                            temResponsavel = true;                            
                    }
                    
                    if(!temResponsavel)
                    {
                        dc.commitTransaction();
                    }                    
                    
                    }
                    finally
                    {
                  // Runs whether or not the scan throws. The created view object is always
                  // removed, even after a failed cast of an attribute.
                  if(vo != null)
                      vo.remove();
                    }
              }
          });

        // Locks the CPF field. setEditCPF and the button-4 handler are the only other places that
        // change this.
        navCadastros.getButton(7).addActionListener(new ActionListener()
           {
               public void actionPerformed(ActionEvent e)
               {
                   tfCPF.setEditable(false);
               }
           });

        this.lblCEP.setText(panelBinding.findCtrlValueBinding("Cep").getLabel());
        this.lblTelefone.setText(panelBinding.findCtrlValueBinding("Telefone1").getLabel());
        this.lblEmail.setText(panelBinding.findCtrlValueBinding("Email").getLabel());
        this.lblCargo.setText(panelBinding.findCtrlValueBinding("Cargo").getLabel());
        this.lblTpAto.setText(panelBinding.findCtrlValueBinding("TpAto").getLabel());
        this.lblDtAto.setText(panelBinding.findCtrlValueBinding("DtAto1").getLabel());
        this.lblNome.setText(panelBinding.findCtrlValueBinding("Nome").getLabel());
        // Each text field's document is replaced by the bound document, which is why
        // preparaTamanhoCampos has to run after these calls and not before.
        tfNome.setDocument((Document)panelBinding.bindUIControl("Nome1", tfNome));
        tfCEP.setDocument((Document)panelBinding.bindUIControl("Cep1", tfCEP));
        tfCPF.setDocument((Document)panelBinding.bindUIControl("Cpf", tfCPF));
        tfRG.setDocument((Document)panelBinding.bindUIControl("Rg1", tfRG));
        tfNacionalidade.setDocument((Document)panelBinding.bindUIControl("Nacionalidade1", tfNacionalidade));
        tfNomePai.setDocument((Document)panelBinding.bindUIControl("NmPai1", tfNomePai));
        tfNomeMae.setDocument((Document)panelBinding.bindUIControl("NmMae", tfNomeMae));
        tfLogradouro.setDocument((Document)panelBinding.bindUIControl("Logradouro1", tfLogradouro));
        tfCompl.setDocument((Document)panelBinding.bindUIControl("Compl1", tfCompl));
        tfBairro.setDocument((Document)panelBinding.bindUIControl("Bairro1", tfBairro));        
        // Combo boxes get a bound model in place of a document. isCamposPreenchidos later casts
        // the selected item to ViewRowImpl, so this binding has to supply row objects.
        this.cbbMunicipio.setModel((ComboBoxModel)panelBinding.bindUIControl("CodMunicipio",
                                                                             cbbMunicipio));   
        
             
        tfEmail.setDocument((Document)panelBinding.bindUIControl("Email1", tfEmail));
        tfCargo.setDocument((Document)panelBinding.bindUIControl("Cargo1", tfCargo));
        tfTpAto.setDocument((Document)panelBinding.bindUIControl("TpAto1", tfTpAto));
        cbbEstCivil.setModel((ComboBoxModel)panelBinding.bindUIControl("EstadoCivil1",cbbEstCivil));
        this.lblDtTerminoMandato.setText(panelBinding.findCtrlValueBinding("DtTermino").getLabel());
        this.lblDtInicioMandato.setText(panelBinding.findCtrlValueBinding("DtInicio1").getLabel());
        // Ties the navigation bar to the "Responsaveis" iterator. Every field bound to
        // "ResponsaveisIterator" follows the row this bar selects.
        this.navCadastros.setModel(JUNavigationBar.createViewBinding(panelBinding, navCadastros,
                                                                    "Responsaveis", null, "ResponsaveisIterator"));
        tfNumero.setDocument((Document)panelBinding.bindUIControl("Nr", tfNumero));
        // Date and phone fields go through PadTextFieldBinding with an explicit iterator and
        // attribute name, instead of a named control binding like the plain text fields use.
        tfDtInicioMandato.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, tfDtInicioMandato, "Responsaveis",null,"ResponsaveisIterator", "DtInicio"));
        tfDtTerminoMandato.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, tfDtTerminoMandato, "Responsaveis",null,"ResponsaveisIterator", "DtTermino"));
        tfDtNasc.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, tfDtNasc, "Responsaveis",null,"ResponsaveisIterator", "DtNascimento"));
        tfDtAto.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, tfDtAto, "Responsaveis",null,"ResponsaveisIterator", "DtAto"));
        tfTelefone.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, tfTelefone, "Responsaveis",null,"ResponsaveisIterator", "Telefone"));
     
        // Must stay the last step. The filters attach to the documents installed above, and any
        // later setDocument would drop them.
        preparaTamanhoCampos();

    }
    
    /**
     * Returns null when the mask is rejected, after printing the ParseException. Callers must
     * handle a null formatter.
     */
    private MaskFormatter createFormatter(String mascara) {
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter(mascara);
        } catch (ParseException exc) {
            exc.printStackTrace();
        }
        return formatter;
    }


    /**
     * Runs the panel on its own. It tries the system look and feel and only prints a failure, then
     * opens a test frame from "DataBindings.cpx". Passing the returned context to
     * setBindingContext triggers setup and jbInit.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC043A panel = new TelaUC043A();
        panel.setBindingContext(
            JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                       panel.getPanelBinding(),
                                       new Dimension(400, 300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * Undoes registerProjectGlobalVariables for the same binding context.
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers the panel binding's navigation-bar interface with the binding context through
     * JUUtil.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Runs only while the binding has no panel, so a second call leaves the form untouched. The
     * order is setup, register, refresh, jbInit, then refresh again so the newly bound controls
     * show the current row. An exception from jbInit is passed to reportException and not
     * rethrown.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);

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
     * Installs a DocumentSizeFilter on each bound text document. For example, tfCPF accepts at
     * most 11 characters and tfCEP at most 8. Every document must be an AbstractDocument, or the
     * cast throws ClassCastException.
     */
    private void preparaTamanhoCampos() {
        final int MAX_CHARACTERS_NOME = 70;
        final int MAX_CHARACTERS_CPF = 11;
        final int MAX_CHARACTERS_RG = 10;
        final int MAX_CHARACTERS_DTNASC = 10;
        final int MAX_CHARACTERS_NACIONALIDADE = 30;
        final int MAX_CHARACTERS_NOMEPAI = 70;
        final int MAX_CHARACTERS_NOMEMAE = 70;
        final int MAX_CHARACTERS_LOGRADOURO = 50;
        final int MAX_CHARACTERS_COMPL = 20;     
        final int MAX_CHARACTERS_BAIRRO = 30;
        final int MAX_CHARACTERS_NR = 5;
        final int MAX_CHARACTERS_CEP = 8;
        final int MAX_CHARACTERS_TELEFONE = 25;
        final int MAX_CHARACTERS_EMAIL = 50;
        final int MAX_CHARACTERS_CARGO = 50;
        final int MAX_CHARACTERS_TPATO = 50;
        final int MAX_CHARACTERS_DTATO = 10;
        final int MAX_CHARACTERS_DTINICIO = 10;
        final int MAX_CHARACTERS_DTTERMINO = 10;
        
        ((AbstractDocument) tfNome.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NOME));
        ((AbstractDocument) tfCPF.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CPF));
        ((AbstractDocument) tfRG.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RG));
        ((AbstractDocument) tfDtNasc.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_DTNASC));
        ((AbstractDocument) tfNacionalidade.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NACIONALIDADE));
        ((AbstractDocument) tfNomePai.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NOMEPAI));
        ((AbstractDocument) tfNomeMae.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NOMEMAE));
        ((AbstractDocument) tfLogradouro.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_LOGRADOURO));
        ((AbstractDocument) tfCompl.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_COMPL));
        ((AbstractDocument) tfBairro.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_BAIRRO));
        ((AbstractDocument) tfNumero.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NR));
        ((AbstractDocument) tfCEP.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CEP));
        ((AbstractDocument) tfEmail.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_EMAIL));
        ((AbstractDocument) tfCargo.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CARGO));
        ((AbstractDocument) tfTpAto.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_TPATO));
        ((AbstractDocument) tfDtAto.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_DTATO));
        ((AbstractDocument) tfDtInicioMandato.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_DTINICIO));
        ((AbstractDocument) tfDtTerminoMandato.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_DTTERMINO));
    }
    
    /**
     * Counts the rows for the main Remessa's entity with the fixed codes and cd_remessa = 1. When
     * there are none, it queries MunicipioView1, moves to its first row and disables both combo
     * boxes. It always finishes by setting CPF editability from the field's current text.
     */
    public void preparaTela() {
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        Remessa rem = ser.getRemessaPrincipal();

        ViewObject vo = null;
        try {
            // A temporary view object built from a plain SQL statement. The where clause below
            // narrows it before executeQuery.
            vo = ser.createViewObjectFromQueryStmt("Teste","Select * from responsaveis ");
            // The entity code from getCdEntidade is concatenated straight into the SQL text. The
            // other conditions are literals.
            vo.setWhereClause("TP_RESPONSAVEL = '" + "A" + "' and ID_PREFEITURA_CAMARA = '" + "C" + "' and cd_remessa = 1 and cd_Entidade = " + rem.getCdEntidade());
            vo.executeQuery();

            int rows = vo.getRowCount();
            
            // Only the empty case acts, so the Runnable below always runs with rows equal to 0 and
            // both combo boxes end up disabled.
            if(rows == 0)
            {
                ViewObject viewMuni = ser.findViewObject("MunicipioView1");             
            
                viewMuni.executeQuery();                
                viewMuni.first();
                              
                // disable the combos on the event thread while no administrator is registered
                Thread th =  new Thread()
                    {
                      
                     @Override
                    public void run() 
                    {
                        cbbEstCivil.setEnabled(rows != 0);
                        cbbMunicipio.setEnabled(rows != 0);
                    }
                    };
                // Swing components must be changed on the event dispatch thread. invokeLater only
                // calls run() there and never starts this Thread object as a thread.
                SwingUtilities.invokeLater(th);
            }     

        } finally {
            if (vo != null) 
            {
                vo.remove();
            }
            // Sits in the finally block, so the CPF lock is updated even when the query throws.
            setEditCPF();
        }    
    }
    
    private void limpaMunicipio()
    {
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        ser.findViewObject("RemessasDaEntidade");
    
    }
    
    
    /**
     * Shows the hint only while the flag is set and the unmasked start-date text is empty. It
     * clears the flag in every case, so a user who tabs through with a filled date also disarms
     * the hint.
     */
    private void informaMandato(FocusEvent e)
    {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        
        if(informaMandato && tfDtInicioMandato.getTextSemMascara().equals(""))
            JOptionPane.showMessageDialog(form,                                               
                                                            "Nesse campo é preciso informar o mandato\npara o qual o Administrador foi eleito.",
                                                            "Atenção",
                                                            JOptionPane.INFORMATION_MESSAGE);
        
        informaMandato = false;            
    }

    /**
     * Returns false after a warning when the service reports a clash for the fixed codes "A" and
     * "C". It also returns true when any of start, end or CPF is null or empty, because then the
     * service is never called.
     */
    private boolean validaMandato() 
     {
         BindingContext binding = this.panelBinding.getBindingContext();
         DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
         ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();

         String dtInicio = getInicioMandato();
         String dtTermino = getTerminoMandato();
         String cpf = getCPF();
         
         if(((dtInicio != null) && (dtTermino != null) && (cpf != null)) && (!dtInicio.equals("") && !dtTermino.equals("") && !cpf.equals("")))
         {
             // The dates are read from the fields again and converted with getDateFormat. A text
             // that does not parse as dd/MM/yyyy reaches the service as null.
             if(ser.validaMandatoResponsavel("A","C",getDateFormat(getInicioMandato()), getDateFormat(getTerminoMandato()), getCPF()))
             {
                exibeMensagemWarning("<html>Não deve haver sobreposição de datas de mandatos de Administradores de um mesmo Poder<br> nem sobreposição de datas de diferentes mandatos para um mesmo Administrador.</html>");
                return false;
             }
         }
         
         return true;
     }
    
    /**
     * Same guard and flow as validaMandato. It calls the service's validaMandato with codes "A"
     * and "P", and a true result means a clash, which is answered with a warning and false.
     */
    private boolean validaMandatoPoderDiferente()
    {
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        String dtInicio = getInicioMandato();
        String dtTermino = getTerminoMandato();
        String cpf = getCPF();
        
        if(((dtInicio != null) && (dtTermino != null) && (cpf != null)) && (!dtInicio.equals("") && !dtTermino.equals("") && !cpf.equals("")))
        {
            if(ser.validaMandato("A","P",getDateFormat(getInicioMandato()), getDateFormat(getTerminoMandato()), getCPF()))
            {
                exibeMensagemWarning("<html>Não deve haver sobreposição de datas de diferentes mandatos para um mesmo Administrador.</html>");
                return false;
            }
        }
        
        return true;
    }
     
    
    /**
     * Checks each stored row with the fixed codes against the exercise year of the current
     * RemessasDaEntidade row. It shows one warning per row that is out of range and returns false
     * if any row failed. A missing current row, or attributes that are not Integer, throw before
     * the try block.
     */
    public boolean validaDatasMandato()
     {
         boolean retorno = true;
         BindingContext binding = this.panelBinding.getBindingContext();
         DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
         ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
         ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
         Row row = voRemessa.getCurrentRow();
         // Both values are unboxed from Integer attributes. A null attribute throws
         // NullPointerException here.
         int exercicio = (Integer) row.getAttribute("AnoExercicio");
         int bimestre = (Integer) row.getAttribute("PeriodoInformacoes");
         ViewObject vo = null;
         
         try 
         {           
            // A separately named temporary view object over the same definition, removed in
            // finally, so this scan does not move the shared Responsaveis iterator.
            vo = ser.createViewObject("ValidaMandatoResponsaveisView",ser.getResponsaveis().getDefFullName());
            vo.first();
            vo.previous();
          
            while(vo.hasNext())
            {
                Row r = vo.next();
                if ((((String)r.getAttribute("TpResponsavel")).equalsIgnoreCase("A")) && (((String)r.getAttribute("IdPrefeituraCamara")).equalsIgnoreCase("C")))
                {
                    Date dtInicio = (Date)r.getAttribute("DtInicio");
                    Date dtTermino = (Date)r.getAttribute("DtTermino");                   
                    int anoInicio;
                    int anoTermino;
                       
                    // java.sql.Date.toString gives yyyy-mm-dd, so element 0 after the split is the
                    // year.
                    String[] strDtInicio = dtInicio.toString().split("-");
                    // A mandate with no end date is treated as ending in the exercise year.
                    String[] strDtTermino = dtTermino == null ? new String[] {String.valueOf(exercicio)} : dtTermino.toString().split("-");
                    
                    anoInicio = Integer.parseInt(strDtInicio[0]);
                    anoTermino = Integer.parseInt(strDtTermino[0]);   
                    // For period 6 the start year may be one later than the exercise. With
                    // exercise Y, a mandate from Y+1 to Y+2 passes, since Y+1 >= Y+1 and Y <= Y+2.
                    // The same mandate fails in any other period, because Y >= Y+1 is false.
                    if(bimestre == 6)
                    {
                        if((exercicio + 1 >= anoInicio) && (exercicio <= anoTermino ))
                            continue;
                        else
                        {
                            exibeMensagemWarning("Datas de Mandato não podem estar fora do  Ano do Exercício do PAD");
                            retorno = false;
                        }
                    }
                    else
                    {
                        // Outside period 6 the exercise year must lie between the start year and
                        // the end year, inclusive.
                        if((exercicio >= anoInicio) && (exercicio <= anoTermino ))
                            continue;
                        else
                        {
                            exibeMensagemWarning("Datas de Mandato não podem estar fora do  Ano do Exercício do PAD");
                            retorno = false;
                        }
                    } 
                }
            }
         } 
         catch(Exception e)
         {
             // Any exception, such as a null DtInicio or a missing attribute, stops the scan and
             // returns the result so far. Rows already flagged still make it false.
             e.printStackTrace();
             return retorno;
         }
         finally
         { 
            if (vo != null)
            vo.remove();
         }
     return retorno;
     }
    
    /**
     * Builds the first and last day, as dd/MM/yyyy, of the reporting window for the Remessa's
     * period 1 to 6. It returns the start for "INI" and the end for any other value. A period
     * outside 1 to 6 leaves both strings empty, so the result is "".
     */
    private String resolvePeriodo(Remessa rem,String inicioOuFim)
    {
        String retorno = new String();
        String dtInicio = new String();
        String dtTermino = new String();
        
        int periodoInf = rem.getPeriodoInformacoes();
        int anoExecicio = rem.getAnoExercicio();
        // Periods 1 to 5 all start on the first of January and end after 2, 4, 6, 8 and 10 months.
        // The February end day depends on DateUtils.isAnoBissesto.
        switch(periodoInf)
        {
            case 1:
            {
                dtInicio = "01/01/" + anoExecicio;
                if(DateUtils.isAnoBissesto(anoExecicio))
                    dtTermino = "29/02/" + anoExecicio;
                else
                    dtTermino = "28/02/" + anoExecicio;
            }
            break;
            case 2:
            {
                dtInicio = "01/01/" + anoExecicio;
                dtTermino = "30/04/" + anoExecicio;
            }
            break;
            case 3:
            {
                dtInicio = "01/01/" + anoExecicio;
                dtTermino = "30/06/" + anoExecicio;
            }
            break;
            case 4:
            {
                dtInicio = "01/01/" + anoExecicio;
                dtTermino = "31/08/" + anoExecicio;
            }
            break;
            case 5:
            {
                dtInicio = "01/01/" + anoExecicio;
                dtTermino = "31/10/" + anoExecicio;
            }
            break;
            // Period 6 runs past the year end to the last day of February of the next year, so the
            // leap-year test uses anoExecicio + 1.
            case 6:
            {
                dtInicio = "01/01/" + anoExecicio;
                if(DateUtils.isAnoBissesto(anoExecicio + 1))
                    dtTermino = "29/02/" + (anoExecicio + 1);
                else
                    dtTermino = "28/02/" + (anoExecicio + 1);
            }
            break;

        }
        
        // Any value other than exactly "INI" falls through to the end date, including null-safe
        // cases only when inicioOuFim itself is not null.
        if(inicioOuFim.equals("INI"))
        {
            retorno = dtInicio;
        }
        else
        {
            retorno = dtTermino;
        }
        
        
        
        return retorno;
    }
    
    /**
     * Parses both dd/MM/yyyy strings at midnight using Joda-Time and returns the whole days
     * between them, negative when the end is earlier. The first and last day of January give 30.
     */
    private int resolveDiasPeriodo(String dtInicio,String dtTermino)
    {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss.S");
        // The fixed time suffix is appended so the input matches the full pattern "dd/MM/yyyy
        // HH:mm:ss.S". A date in any other layout makes parseDateTime throw
        // IllegalArgumentException.
        DateTime startDate = formatter.parseDateTime(dtInicio + " 00:00:00.0");
        DateTime endDate = formatter.parseDateTime(dtTermino + " 00:00:00.0");
        Days days = Days.daysBetween(startDate,endDate);
        int dias = days.getDays();
        return dias;
    }
    
    /**
     * Sends each stored row with the fixed codes and an end date to the per-row check, and stops
     * at the first row that returns false. Rows with no end date are skipped.
     */
    public boolean validaCoincideDatas()
    {
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
        Row row = voRemessa.getCurrentRow();
        int exercicio = (Integer) row.getAttribute("AnoExercicio");
        ViewObject vo = null;
        
        try
        {
            vo = ser.createViewObject("ValidaDatasResponsaveisView",ser.getResponsaveis().getDefFullName());
            vo.first();
            vo.previous();
          
            while(vo.hasNext())
            {
                Row r = vo.next();
                if ((((String)r.getAttribute("TpResponsavel")).equalsIgnoreCase("A")) && (((String)r.getAttribute("IdPrefeituraCamara")).equalsIgnoreCase("C")))
                {
                    Date dtInicio = (Date)r.getAttribute("DtInicio");
                    Date dtTermino = (Date)r.getAttribute("DtTermino");
                    if (dtTermino == null)
                        continue;
                    String[] strDtInicio = dtInicio.toString().split("-");
                    String[] strDtTermino = dtTermino.toString().split("-");
                    
                    // Rebuilds the yyyy-mm-dd parts of each date as dd/mm/yyyy for the
                    // string-based overload below.
                    String d1 = strDtInicio[2] +"/"+ strDtInicio[1] +"/"+ strDtInicio[0];
                    String d2 = strDtTermino[2] +"/"+ strDtTermino[1] +"/"+ strDtTermino[0];
                    
                    // The row's "Nome" attribute is passed in only to name the person in the
                    // confirmation question.
                    if(!validaCoincideDatas(d1, d2,exercicio,(String)r.getAttribute("Nome")))
                    {
                        return false;
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Any exception during the scan counts as a pass, so this check never blocks
            // validaTela by failing.
            e.printStackTrace();
            return true;
        }
        finally
        {
            if(vo != null)
                vo.remove();
        }
        
        
        return true; 
    }
    
    /**
     * Prints a diagnostic block and asks the user to confirm when the mandate is exactly the first
     * to the last day of the exercise year. It returns false if the user declines, or if the start
     * is after the end. A ParseException counts as a pass.
     */
    private boolean validaCoincideDatas(String dtInicio, String dtTermino, int exercicio,String admin)
    {
        // The strings are built day/month/year and parsed with the default locale's SHORT date
        // format, so the result depends on that locale reading day before month.
        DateFormat dtFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        
        try
        {
            java.util.Date dtIni = dtFormat.parse(dtInicio);
            java.util.Date dtFim = dtFormat.parse(dtTermino);
            boolean inicio = false;
            boolean fim = false;
            
            String temp = new String();
            System.out.println("========================= COMPARAÇÃO DE DATAS DE MANDATO =========================");
            System.out.println("Data Mandato Início : " + dtInicio);
            System.out.println("Data Mandato Fim : " + dtTermino);
            System.out.println("Ano de Exercício Inicio : 01/01/" + exercicio);
            System.out.println("Ano de Exercício Fim : 31/12/" + exercicio);
            
            
            temp = "Comparação das datas de Inicio >> ";
            // compareTo equal to 0 means the same instant, so only a start at midnight of the
            // first of January counts as equal.
            if(dtIni.compareTo(dtFormat.parse("01/01/" + exercicio)) == 0)
            {
                temp += "\t Iguais.";
                inicio = true;
            }
            else
            {
                temp += "\t Diferentes.";
            }
            System.out.println(temp);
            
            temp = "Comparação das datas de Fim >> ";
            if(dtFim.compareTo(dtFormat.parse("31/12/" + exercicio)) == 0)
            {
                temp += "\t Iguais.";
                fim = true;
            }
            else
            {
                temp += "\t Diferentes.";
            }
            System.out.println(temp);        
            
            temp = "Resumo >> \t As datas ";
            if(inicio && fim)
            {
                temp += "coincidem com o exercício do PAD.";
            }
            else
            {
                temp += "não coincidem com o exercício do PAD.";
            }
            System.out.println(temp);
            if(dtIni.getYear() == dtFim.getYear())
                System.out.println("Data de Inicio e Data de Fim Tem mesmo ano: ");
            System.out.println("===========================================================================");
            
            // The prompt appears only when both years match and both bounds equal the exercise
            // start and end exactly. If the user confirms, the method still goes on to the
            // start-after-end check.
            if((dtIni.getYear() == dtFim.getYear()) && ((dtIni.compareTo(dtFormat.parse("01/01/" + exercicio)) == 0) && (dtFim.compareTo(dtFormat.parse("31/12/" + exercicio)) == 0)))
            {
                if(!exibeMensagemPergunta("A Data Inicial e Final do mandato do Administrador \"" + admin + "\"\n coincide com o ano do exercício! Você confirma?"))
                    return false;
                
            }
            // Strictly after, so a mandate starting and ending on the same day passes.
            if(dtIni.after(dtFim))
            {
                exibeMensagemWarning("A Data Inicial de mandato não pode ser maior que a Data Final.");
                return false;
            }       
        }
        catch(ParseException e)
        {
            e.printStackTrace();
            return true;
        }
        
        return true;
    }
    
    /**
     * The options are passed in Sim/Não order. showOptionDialog returns the index of the chosen
     * button, and YES_OPTION is 0, so only the first button gives true. Closing the dialog returns
     * -1 and gives false.
     */
    private boolean exibeMensagemPergunta(String mensagem)
    {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        int option = JOptionPane.NO_OPTION;
        Object[] options = { "   Sim   ",
                             "   Não   "   };
        
        option = JOptionPane.showOptionDialog(
                                      form,
                                      mensagem,
                                      "Atenção",
                                      JOptionPane.YES_NO_OPTION,
                                      JOptionPane.QUESTION_MESSAGE,
                                      null,
                                      options,
                                      options[0]);
        
        if (option == JOptionPane.YES_OPTION)
        {
            return true;
        }
        else
        {
        return false;  
        }
    
    }
    
    
    /**
     * A modal warning dialog parented on the wizard form that PadWizardHelper returns.
     */
    private void exibeMensagemWarning(String mensagem)
    {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        
        JOptionPane.showMessageDialog(form,                                               
        mensagem,
                                               "Atenção",
                                               JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Returns true with no checks.
     */
    public boolean avancaTela() 
    {
        return true;
    }
    
    /**
     * Fails with a warning when no stored row has the fixed codes. It then requires every field of
     * the row on screen to be filled, except tfNumero and tfCompl. Exceptions in the row scan are
     * only printed, and the field checks still run.
     */
    public boolean isCamposPreenchidos()
    {
        ViewObject vo = null;
        
        try
        {
            BindingContext binding = this.panelBinding.getBindingContext();
            DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
            vo = ser.createViewObject("ValidaCamposResponsaveisView",ser.getResponsaveis().getDefFullName());
            
            boolean temResponsavel = false;
            vo.first();
            vo.previous();
          
            while(vo.hasNext())
            {
                Row r = vo.next();
                // Any one matching row is enough. The loop keeps going but cannot turn the flag
                // back to false.
                if ((((String)r.getAttribute("TpResponsavel")).equalsIgnoreCase("A")) && (((String)r.getAttribute("IdPrefeituraCamara")).equalsIgnoreCase("C")))
                {
                     temResponsavel = true;
                }
            }
            
            if(!temResponsavel)
            {
                exibeMensagemWarning("É obrigatório o cadastro de pelo menos UM Administrador!");
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(vo != null)
                vo.remove();
        }
        
        
            String municipio = "";
            
            // Uses attribute 0 of the selected row as the municipality key. With nothing selected
            // the key stays "" and passes both tests below.
            if(((ViewRowImpl)cbbMunicipio.getSelectedItem()) != null)
            municipio = ((ViewRowImpl)cbbMunicipio.getSelectedItem()).getAttribute(0).toString();
        
            // Municipality keys " " and "-1", and combo indexes 0 and -1 for marital status, count
            // as not chosen. The phone is also rejected when it equals the mask's blank text "(  )
            // ". The term label's text is tested as well as the date fields.
            if((!tfNome.getText().equals("")) &&
            (!tfCEP.getText().equals("")) && 
            (!tfCPF.getText().equals("")) && 
            (!tfRG.getText().equals("")) && 
            (!tfDtNasc.getTextSemMascara().equals("")) && 
            (!tfNacionalidade.getText().equals("")) && 
            (!tfNomePai.getText().equals("")) && 
            (!tfNomeMae.getText().equals("")) && 
            (!tfLogradouro.getText().equals("")) && 
            (!tfBairro.getText().equals("")) && 
            !municipio.equals(" ") && 
            !municipio.equals("-1") && 
            (cbbEstCivil.getSelectedIndex() != 0) && (cbbEstCivil.getSelectedIndex() != -1) &&
            (!tfTelefone.getText().equals("")) && 
            (!tfTelefone.getText().equals("(  )        ")) && 
            (!tfEmail.getText().equals("")) && 
            (!tfCargo.getText().equals("")) && 
            (!tfDtAto.getTextSemMascara().equals("")) && 
            (!tfTpAto.getText().equals("")) && 
            (!lblDtTerminoMandato.getText().equals("")) && 
            (!tfDtTerminoMandato.getTextSemMascara().equals("")) && 
            (!tfDtInicioMandato.getTextSemMascara().equals("")))
         {  
             return true;           
         }
         
        // Reached when any field check fails, so one warning covers all missing fields.
        exibeMensagemWarning("Existe um ou mais administradores com o cadastro incompleto.\nTodos os campos são de preenchimento obrigatório, com exceção do campo Número e Compl.");
        return false;
    }
    
    /**
     * For each row in the administradores view, finds substitutions with the same CPF and PODER
     * that start before the mandate start or end after the mandate end. It warns once per such row
     * and removes those substitutions. Nothing is committed here.
     */
    public void validaAtualizacaoDatasMandato()
    {
        
         BindingContext binding = this.panelBinding.getBindingContext();
         DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
         ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
         
         ViewObject voAdministradores = ser.getAdministradoresView();         
         ViewObject voSubstituicoes = ser.getSubstituicoesView();
         voAdministradores.first();
         voAdministradores.previous();         
         
               
                 while(voAdministradores.hasNext())
                 {    
                     Row row2 = voAdministradores.next();
                     // The four ? markers are bound by position 0 to 3 in the order they appear in
                     // the clause. The where clause is set again on every pass, before
                     // executeQuery.
                     voSubstituicoes.setWhereClause("(DT_INICIO < ? or DT_FIM > ?) and CPF = ? and PODER = ? ");
                     voSubstituicoes.setWhereClauseParam(0, row2.getAttribute("DtInicio"));
                     voSubstituicoes.setWhereClauseParam(1, row2.getAttribute("DtTermino"));
                     voSubstituicoes.setWhereClauseParam(2, row2.getAttribute("Cpf"));
                     voSubstituicoes.setWhereClauseParam(3, row2.getAttribute("IdPrefeituraCamara"));
                     voSubstituicoes.executeQuery();
                     voSubstituicoes.first();
                     voSubstituicoes.previous();
                     
                    
                     // getRowCount counts the rows the query fetched. The first()/previous() above
                     // already moved the cursor before row one for the removal loop.
                     int rows = voSubstituicoes.getRowCount();
                     if(rows > 0)
                     {   
                         exibeMensagemWarning("As substituições serão excluídas para evitar inconsistência nos dados.");
                         // Removes each matching row through the cursor. The warning before this
                         // loop is shown once for the whole set of matches.
                         while(voSubstituicoes.hasNext())
                         {
                             Row r = voSubstituicoes.next();
                             r.remove();
                         } 
                     }   
                 }   
                 // Resets the shared substitutions view after the loop, so later users of
                 // getSubstituicoesView are not held to the last CPF's filter.
                 voSubstituicoes.setWhereClause(null);
                 voSubstituicoes.setWhereClauseParams(null);
    }
    
    public final void finalizaTela() 
    {

    }
    
    /**
     * Returns the masked field text as shown, not the unmasked value. The mandate checks parse it
     * as dd/MM/yyyy.
     */
    public String getInicioMandato()
    {
        return tfDtInicioMandato.getText();
    }
    
    public String getTerminoMandato()
    {
        return tfDtTerminoMandato.getText();
    }
    
    public String getCPF()
    {
        return tfCPF.getText();
    }

    /**
     * The CPF can be edited only while the field is blank or holds only whitespace. Once a value
     * is present the field is locked.
     */
    public void setEditCPF()
    {
        if(tfCPF.getText() != null && !tfCPF.getText().trim().equals(""))
        {
            tfCPF.setEditable(false);
        }
        else
        {
            tfCPF.setEditable(true);
        }
    
    }
    
    /**
     * Converts a dd/MM/yyyy string to java.sql.Date. It returns null after printing the stack
     * trace when the text cannot be parsed, and the mandate checks pass that null on to the
     * service.
     */
    private Date getDateFormat(String value) {
        Date date = null;

        try {
            Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            date =
                new Date(((java.util.Date)dateFormat.parseObject(value)).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Stops at the first failing check: required fields, same-entity overlap, overlap with "P",
     * year range, then the confirmation prompts. Substitution cleanup and the CPF lock run only
     * after all of them pass, so nothing is removed for a screen that fails.
     */
    public boolean validaTela()
    {
        if(!isCamposPreenchidos())
        {            
            return false;
        }
        if(!validaMandato())
        {  
            return false;
        }
        
        if(!validaMandatoPoderDiferente())
        {  
            return false;
        }
        
        if(!validaDatasMandato())
        {    
            return false;
        }
        
        if(!validaCoincideDatas())
        {
            return false;
        }
        
        // Placed after every check because it removes substitution rows. Moving it earlier would
        // delete data even when validation then failed.
        validaAtualizacaoDatasMandato();
        setEditCPF();
        
        return true;
    }
    
    /**
     * Applies the same digit-only filter as the CEP field.
     */
    private void tfNumero_keyTyped(KeyEvent e) 
    {
        validaInsersaoCarac(e);
    }
    
    private void tfCEP_keyTyped(KeyEvent e) 
    {
        validaInsersaoCarac(e);
    }
    
    // accepts only digits and backspace
    private void validaInsersaoCarac(KeyEvent e) 
    {
        // A typed character that is neither a digit nor backspace, or is a space, makes a beep and
        // is consumed, so it never reaches the document. For example, '7' and backspace pass and
        // 'a' is dropped.
        char c = e.getKeyChar();
        if(!Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE || c == KeyEvent.VK_SPACE)
        {
            getToolkit().beep();
            e.consume();
        }
    }
}
