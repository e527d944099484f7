/*
 * Lays out a fixed-size Swing form for one person record, with identity, parents, address,
 * contact, post and act data, and binds each field to attributes of the Responsaveis rows through
 * an ADF panel binding. setBindingContext must run first: it sets up the binding and then calls
 * jbInit, which places the controls, binds them, wires the navigation-bar buttons and caps field
 * lengths. preparaTela, validaTela and the two substitute checks then run queries against view
 * objects of the ServicoPADImpl data provider and show warnings in the PadWizardHelper form.
 * AdministradoresView is shared by both checks, and each one replaces its where clause before
 * querying.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadFoneField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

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
import javax.swing.text.DateFormatter;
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

/**
 * Implements JUPanel so an ADF binding context can be attached, and PadModelo for the screen
 * methods preparaTela, validaTela, avancaTela and finalizaTela.
 */
public class TelaUC044A extends JPanel implements JUPanel,PadModelo{
  /**
   * Created with the UI model name only; setBindingContext replaces it with the instance returned
   * by setup, and every later bindUIControl and findCtrlValueBinding call goes through that
   * replacement.
   */
  private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC044AUIModel");
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel pnlCentro = new JPanel();
  private JPanel pnlSul = new JPanel();
  private JTextField tfNome = new JTextField();
  private XYLayout xYLayout1 = new XYLayout();
  private JULabel lblNome = new JULabel();
  private JULabel lblCpf = new JULabel();
  private JULabel lblRg = new JULabel();
  private JULabel lblDtNasc = new JULabel();
  private JTextField tfCpf = new JTextField();
  private JTextField tfRg = new JTextField();
  private JULabel lblEstadoCivil = new JULabel();
  private JULabel lblNacionalidade = new JULabel();
  private JTextField tfNacionalidade = new JTextField();
  private JTextField tfNmPai = new JTextField();
  private JTextField tfNmMae = new JTextField();
  private JULabel lblNomeMae = new JULabel();
  private JULabel lblNomePai = new JULabel();
  private JULabel lblLogradouro = new JULabel();
  private JTextField tfLogradouro = new JTextField();
  private JTextField tfCompl = new JTextField();
  private JTextField tfBairro = new JTextField();
  private JULabel lblBairro = new JULabel();
  private JULabel lblCompl = new JULabel();
  private JULabel lblNum = new JULabel();
  private JULabel lblMunicipio = new JULabel();
  private JULabel lblTelefone = new JULabel();
  private JTextField tfCep = new JTextField();
  private JULabel lblCep = new JULabel();
  private JULabel lblEmail = new JULabel();
  private JTextField tfEmail = new JTextField();
  private JTextField tfTpAto = new JTextField();
  private JULabel lblTpAto = new JULabel();
  private JULabel lblDtAto = new JULabel();
  private JTextField tfCargo = new JTextField();
  private JULabel lblCargo = new JULabel();
  private JComboBox cbbEstadoCivil = new JComboBox();
  private JComboBox cbbMunicipio = new JComboBox();
  /**
   * Built with this panel; jbInit turns off its execute and find buttons and adds listeners to
   * buttons 4 to 7 by index.
   */
  private JUNavigationBar navSubs = new PadNavigationBar(this);    
  /**
   * In MaskFormatter syntax '*' accepts any character and '#' accepts a digit. The second argument
   * is the text shown when the field is filled wrongly.
   */
  private PadFoneField tfTelefone = new PadFoneField("(**)#######*", "Campo Telefone deve estar preenchido adequadamente.");
  /**
   * Its empty masked text "  /  /    " is what isCamposPreenchidos treats as a blank date.
   */
  private PadDateField tfDtAto = new PadDateField("dd/MM/yyyy", "Campo Data do Ato deve estar preenchido adequadamente.");
  private PadDateField tfDtNasc = new PadDateField("dd/MM/yyyy", "Campo Data de Nascimento deve estar preenchido adequadamente.");
  private JTextField tfNum = new JTextField();
  
  
  /**
   * Needs panelBinding already set up, because it binds every control through it;
   * setBindingContext calls it right after setup. The panel is pinned to 620x320 by setting size,
   * preferred, minimum and maximum sizes to the same value.
   */
  public void jbInit() throws Exception{
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(620, 320));
    this.setPreferredSize(new Dimension(620, 320));
    this.setMinimumSize(new Dimension(620, 320));
    this.setMaximumSize(new Dimension(620, 320));
    // XYLayout places each child at an absolute x, y, width and height, given by the XYConstraints
    // below, so moving one field means changing its numbers by hand.
    pnlCentro.setLayout(xYLayout1);
    pnlSul.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    navSubs.setFloatable(false);
    navSubs.setHasExecuteButton(false);
    navSubs.setHasFindButton(false);   
    //campos restrições de ações
    tfCep.addKeyListener(new KeyAdapter(){
      // Only the CEP field filters keystrokes, letting through digits and backspace.
      public void keyTyped(KeyEvent e) {
        tfCep_keyTyped(e);
      }
    });
    // Button 4 unlocks the CPF field, so the CPF can be typed into the row this button produces.
    navSubs.getButton(4).addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        tfCpf.setEditable(true);
      }
    });
    // Requests focus for each bound field in turn and ends on tfBairro, so every field gains focus
    // and then loses it before focus settles.
    navSubs.getButton(5).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tfBairro.grabFocus();
        tfCargo.grabFocus();
        tfCep.grabFocus();
        tfCompl.grabFocus();
        tfCpf.grabFocus();
        tfDtAto.grabFocus();
        tfDtNasc.grabFocus();
        tfEmail.grabFocus();
        tfLogradouro.grabFocus();
        tfNacionalidade.grabFocus();
        tfNome.grabFocus();
        tfNmMae.grabFocus();
        tfNmPai.grabFocus();
        tfNum.grabFocus();
        tfRg.grabFocus();
        tfTelefone.grabFocus();
        tfTpAto.grabFocus();
        
        tfDtNasc.grabFocus();
        tfBairro.grabFocus();        
      }
    });
    // Button 6 gets a listener with an empty body.
    navSubs.getButton(6).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {          
      }
    });
    // Button 7 locks the CPF field again, the reverse of button 4.
    navSubs.getButton(7).addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        tfCpf.setEditable(false);
      }
    });    
    
    // Rows of the form run top to bottom at y 20, 50, 80, 110, 140, 170, 200, 230 and 260; labels
    // sit 5 pixels lower than their fields so their text lines up with the field text.
    pnlCentro.add(tfTelefone, new XYConstraints(210, 230, 115, 20));
    pnlCentro.add(cbbMunicipio, new XYConstraints(65, 200, 545, 20));
    pnlCentro.add(cbbEstadoCivil, new XYConstraints(65, 80, 235, 20));
    pnlCentro.add(lblCargo, new XYConstraints(5, 265, 30, 15));
    pnlCentro.add(tfCargo, new XYConstraints(40, 260, 185, 20));
    pnlCentro.add(tfDtAto, new XYConstraints(495, 260, 115, 20));
    pnlCentro.add(lblDtAto, new XYConstraints(435, 265, 60, 15));
    pnlCentro.add(lblTpAto, new XYConstraints(230, 265, 40, 15));
    pnlCentro.add(tfTpAto, new XYConstraints(275, 260, 155, 20));
    pnlCentro.add(tfEmail, new XYConstraints(365, 230, 245, 20));
    pnlCentro.add(lblEmail, new XYConstraints(330, 235, 30, 15));
    pnlCentro.add(lblCep, new XYConstraints(10, 235, 25, 15));
    pnlCentro.add(tfCep, new XYConstraints(40, 230, 120, 20));
    pnlCentro.add(lblTelefone, new XYConstraints(165, 235, 45, 15));
    pnlCentro.add(lblMunicipio, new XYConstraints(10, 205, 50, 15));
    pnlCentro.add(tfNum, new XYConstraints(65, 170, 45, 20));
    pnlCentro.add(lblNum, new XYConstraints(25, 175, 37, 14));
    pnlCentro.add(lblCompl, new XYConstraints(125, 175, 35, 15));
    pnlCentro.add(lblBairro, new XYConstraints(275, 175, 35, 15));
    pnlCentro.add(tfBairro, new XYConstraints(310, 170, 300, 20));
    pnlCentro.add(tfCompl, new XYConstraints(165, 170, 90, 20));
    pnlCentro.add(tfLogradouro, new XYConstraints(65, 140, 545, 20));
    pnlCentro.add(lblLogradouro, new XYConstraints(5, 145, 60, 15));
    pnlCentro.add(lblNomePai, new XYConstraints(5, 115, 55, 15));
    pnlCentro.add(lblNomeMae, new XYConstraints(315, 115, 55, 15));
    pnlCentro.add(tfNmMae, new XYConstraints(375, 110, 235, 20));
    pnlCentro.add(tfNmPai, new XYConstraints(65, 110, 235, 20));
    pnlCentro.add(tfNacionalidade, new XYConstraints(375, 80, 235, 20));
    pnlCentro.add(lblNacionalidade, new XYConstraints(305, 85, 70, 15));
    pnlCentro.add(lblEstadoCivil, new XYConstraints(5, 85, 55, 15));
    pnlCentro.add(tfDtNasc, new XYConstraints(520, 50, 90, 20));
    pnlCentro.add(tfRg, new XYConstraints(260, 50, 120, 20));
    pnlCentro.add(tfCpf, new XYConstraints(45, 50, 140, 20));
    pnlCentro.add(lblDtNasc, new XYConstraints(430, 55, 90, 15));
    pnlCentro.add(lblRg, new XYConstraints(240, 55, 20, 15));
    pnlCentro.add(lblCpf, new XYConstraints(20, 55, 20, 15));
    pnlCentro.add(lblNome, new XYConstraints(10, 25, 30, 15));
    pnlCentro.add(tfNome, new XYConstraints(45, 20, 565, 20));
    this.add(pnlCentro, BorderLayout.CENTER);
    pnlSul.add(navSubs, null);
    this.add(pnlSul, BorderLayout.SOUTH);
    // Each setDocument swaps in the document returned by the binding, so the text typed goes
    // straight to the bound attribute. Any filter put on the old document would be lost, which is
    // why preparaTamanhoCampos runs last.
    tfNome.setDocument((Document)panelBinding.bindUIControl("Nome", tfNome));
    // Labels take their text from the attribute labels of the bindings, except Compl. and
    // Município, which are set as literals below.
    lblNome.setText(panelBinding.findCtrlValueBinding("Nome1").getLabel());
    lblCpf.setText(panelBinding.findCtrlValueBinding("Cpf").getLabel());
    lblRg.setText(panelBinding.findCtrlValueBinding("Rg").getLabel());
    lblDtNasc.setText(panelBinding.findCtrlValueBinding("DtNascimento").getLabel());
    tfCpf.setDocument((Document)panelBinding.bindUIControl("Cpf1", tfCpf));    
    tfRg.setDocument((Document)panelBinding.bindUIControl("Rg1", tfRg));
    lblEstadoCivil.setText(panelBinding.findCtrlValueBinding("EstadoCivil").getLabel());
    lblNacionalidade.setText(panelBinding.findCtrlValueBinding("Nacionalidade").getLabel());
    tfNacionalidade.setDocument((Document)panelBinding.bindUIControl("Nacionalidade1", tfNacionalidade));
    tfNmPai.setDocument((Document)panelBinding.bindUIControl("NmPai", tfNmPai));
    tfNmMae.setDocument((Document)panelBinding.bindUIControl("NmMae", tfNmMae));
    lblNomeMae.setText(panelBinding.findCtrlValueBinding("NmMae1").getLabel());
    lblNomePai.setText(panelBinding.findCtrlValueBinding("NmPai1").getLabel());
    lblLogradouro.setText(panelBinding.findCtrlValueBinding("Logradouro").getLabel());
    tfLogradouro.setDocument((Document)panelBinding.bindUIControl("Logradouro1", tfLogradouro));
    tfCompl.setDocument((Document)panelBinding.bindUIControl("Compl", tfCompl));
    tfBairro.setDocument((Document)panelBinding.bindUIControl("Bairro", tfBairro));
    lblBairro.setText(panelBinding.findCtrlValueBinding("Bairro1").getLabel());
    lblCompl.setText("Compl.");
    lblNum.setText(panelBinding.findCtrlValueBinding("Nr").getLabel());
    lblMunicipio.setText("Município");
    lblTelefone.setText(panelBinding.findCtrlValueBinding("Telefone").getLabel());
    tfCep.setDocument((Document)panelBinding.bindUIControl("Cep", tfCep));
    lblCep.setText(panelBinding.findCtrlValueBinding("Cep1").getLabel());
    lblEmail.setText(panelBinding.findCtrlValueBinding("Email").getLabel());
    tfEmail.setDocument((Document)panelBinding.bindUIControl("Email1", tfEmail));    
    tfTpAto.setDocument((Document)panelBinding.bindUIControl("TpAto", tfTpAto));
    lblTpAto.setText(panelBinding.findCtrlValueBinding("TpAto1").getLabel());
    lblDtAto.setText(panelBinding.findCtrlValueBinding("DtAto").getLabel());
    tfCargo.setDocument((Document)panelBinding.bindUIControl("Cargo", tfCargo));
    lblCargo.setText(panelBinding.findCtrlValueBinding("Cargo1").getLabel());
    cbbEstadoCivil.setModel((ComboBoxModel)panelBinding.bindUIControl("EstadoCivil1", cbbEstadoCivil));
    cbbMunicipio.setModel((ComboBoxModel)panelBinding.bindUIControl("CodMunicipio1", cbbMunicipio));    
    // Binds the navigation bar to the ResponsaveisIterator, so its buttons move through and change
    // the same rows the text fields show.
    navSubs.setModel(JUNavigationBar.createViewBinding(panelBinding, navSubs, "Responsaveis", null, "ResponsaveisIterator"));
    tfNum.setDocument((Document)panelBinding.bindUIControl("Nr1", tfNum));
    
    // The two date fields and the telephone field use PadTextFieldBinding against the same
    // iterator and attribute names instead of bindUIControl.
    tfDtNasc.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
            tfDtNasc, "Responsaveis", null, "ResponsaveisIterator", "DtNascimento"));
   
    tfDtAto.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
            tfDtAto, "Responsaveis", null, "ResponsaveisIterator", "DtAto"));
    
    tfTelefone.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
            tfTelefone, "Responsaveis", null, "ResponsaveisIterator", "Telefone"));
            
    // Must follow every setDocument call above, since the length filters attach to the documents
    // installed there.
    preparaTamanhoCampos();
    
  } 
  
  /**
   * Returns null when the mask pattern cannot be parsed, after printing the stack trace, so a
   * caller would get no formatter rather than an exception.
   */
  private MaskFormatter createFormatter (String mascara){
    MaskFormatter formatter = null;    
    try {
        formatter = new MaskFormatter(mascara);        
    } catch (ParseException exc) {
        exc.printStackTrace();
    }
    return formatter;
  }  
  
  /**
   * DateFormat.getInstance gives the default locale's short date and time format, not the
   * dd/MM/yyyy pattern used by the date fields.
   */
  private DateFormatter createFormatterDate (){
    DateFormatter formatter = null;
    formatter = new DateFormatter(DateFormat.getInstance());
    return formatter;
  }
  
  /**
   * Runs the panel on its own: sets the system look and feel, falling back to the default if that
   * fails, then starts a JUTestFrame from DataBindings.cpx and passes the context it returns to
   * setBindingContext.
   */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception exemp) {
        exemp.printStackTrace();
    }   
    TelaUC044A panel = new TelaUC044A();
    panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                       "null", panel,
                                                       panel.getPanelBinding(),
                                                       new Dimension(400, 300)));
    panel.revalidate();              
  }
  
  
  /**
   * Puts a DocumentSizeFilter with a fixed limit on each text field's current document. The cast
   * to AbstractDocument throws ClassCastException if a binding installed a document of any other
   * kind.
   */
  private void preparaTamanhoCampos(){  
    // Limits per field; for example CPF is 11 characters, CEP 8 and both dates 10, which is the
    // length of dd/MM/yyyy such as 25/12/1980.
    int MAX_CHARACTERS_NOME = 70;
    int MAX_CHARACTERS_CPF = 11;
    int MAX_CHARACTERS_RG = 10;
    int MAX_CHARACTERS_DTNASC = 10;
    int MAX_CHARACTERS_NACIONALIDADE = 30;
    int MAX_CHARACTERS_NOMEPAI = 70;
    int MAX_CHARACTERS_NOMEMAE = 70;
    int MAX_CHARACTERS_LOGRADOURO = 50;
    int MAX_CHARACTERS_COMPL = 20;
    int MAX_CHARACTERS_BAIRRO = 30;
    int MAX_CHARACTERS_NR = 5;
    int MAX_CHARACTERS_CEP = 8;
    int MAX_CHARACTERS_TELEFONE = 25;
    int MAX_CHARACTERS_EMAIL = 50;
    int MAX_CHARACTERS_CARGO = 50;
    int MAX_CHARACTERS_TPATO = 50;
    int MAX_CHARACTERS_DTATO = 10;
    
    //definição do número de caracteres
    ((AbstractDocument) tfNome.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_NOME));
    ((AbstractDocument) tfCpf.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_CPF));
    ((AbstractDocument) tfRg.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_RG));                                    
    ((AbstractDocument) tfDtNasc.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_DTNASC));                                    
    ((AbstractDocument) tfNacionalidade.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_NACIONALIDADE));                                                                       
    ((AbstractDocument) tfNmPai.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_NOMEPAI)); 
    ((AbstractDocument) tfNmMae.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_NOMEMAE));
    ((AbstractDocument) tfLogradouro.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_LOGRADOURO));
    ((AbstractDocument) tfCompl.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_COMPL));
    ((AbstractDocument) tfBairro.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_BAIRRO));
    ((AbstractDocument) tfNum.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_NR));                                                                            
    ((AbstractDocument) tfCep.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_CEP));
    ((AbstractDocument) tfEmail.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_EMAIL));                                                                        
    ((AbstractDocument) tfCargo.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_CARGO));
    ((AbstractDocument) tfTpAto.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_TPATO));
    ((AbstractDocument) tfDtAto.getDocument())                                
                                .setDocumentFilter(
                                    new DocumentSizeFilter(MAX_CHARACTERS_DTATO));                                                                                                                                    
  }

  /**
   * Returns the current binding, which is the one setBindingContext replaced after the first call.
   */
  public JUPanelBinding getPanelBinding() {
		return panelBinding;
  }

  /**
   * Counterpart of registerProjectGlobalVariables for the navigation bar interface.
   */
  private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
  }

  /**
   * Registers the navigation bar interface of this panel's binding with the given context;
   * setBindingContext calls it right after setup.
   */
  private void registerProjectGlobalVariables(BindingContext bindCtx) {
    JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
  }

  /**
   * Does its work only while the binding has no panel yet, so a second call with another context
   * changes nothing.
   */
  public void setBindingContext(BindingContext bindCtx) {
    if (panelBinding.getPanel() == null) {
			// setup returns the binding to use from here on, so the field must be reassigned
			// before any control is bound.
			panelBinding = panelBinding.setup(bindCtx, this);
			registerProjectGlobalVariables(bindCtx);
			panelBinding.refreshControl();
			try {
				// Controls are built and bound after setup and then refreshed again, so they show
				// the values of the current row; any exception from jbInit is handed to
				// reportException instead of being thrown.
				jbInit();
				panelBinding.refreshControl();
			} catch (Exception ex) {
				panelBinding.reportException(ex);
			}
		}
  }
  
  /**
   * Before the screen is shown, restricts SubstitutosView to type 'S' rows with
   * ID_PREFEITURA_CAMARA 'C'. When none exist it loads the municipality list and disables both
   * combo boxes, then locks or unlocks the CPF field.
   */
  public void preparaTela(){
    BindingContext binding = panelBinding.getBindingContext();
    DCDataControl dc = binding.findDataControl("ServicoPADDataControl");    
    ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
    
    // Called for its effect on the service; the value it returns is not used.
    ser.getRemessaPrincipal();
    
    // The where clause set here stays on the shared view object after the method returns.
    ViewObject vo = ser.findViewObject("SubstitutosView");
    vo.setWhereClause("TP_RESPONSAVEL = 'S' and ID_PREFEITURA_CAMARA = 'C'");
    vo.executeQuery();        
    
    int rows = vo.getRowCount();  
    
    // Only when there are no substitute rows are the municipality view requeried and set to its
    // first row.
    if (rows==0){
      ViewObject viewMuni = ser.findViewObject("MunicipioView1");
      viewMuni.executeQuery();        
      viewMuni.first();
                                           
      // invokeLater runs this object's run method on the event dispatch thread; the Thread itself
      // is never started. Inside this branch rows is 0, so both combo boxes end up disabled.
      Thread th = new Thread(){
              public void run(){
                cbbEstadoCivil.setEnabled(rows!=0);
                cbbMunicipio.setEnabled(rows!=0);                
              }
      };    
      SwingUtilities.invokeLater(th);
    }     
    
    // Verifica o CPF
    setEditCPF();
  }
    
  /**
   * Always allows moving on.
   */
  public boolean avancaTela(){
    return true;
  }
  
  /**
   * Verifica se administradores do legislativo cadastrados como substitutos
   * possuem substituições dentro do período do próprio mandato.
   * 
   * @return false se alguma substituição inconsistente foi encontrada
   */
  public boolean validaSubstituicoesLegislativoLivre(){
    // Builds one warning line per substitution found, putting the admin's name, CPF and the
    // substitution's start and end into the placeholders of fraseData, and shows them all in one
    // dialog.
    PadWizardForm form = PadWizardHelper.getInstance().getForm();
    // The angle-bracket tokens are placeholders that replaceFirst fills in once per inconsistency.
    String fraseData = new String("	"+ (char)45 +" O Administrator Legislativo, sr(a). <nome_adm>, cujo cpf é <cpf_adm>, não pode ser substituto no período <inicio> até <fim> pois está exercendo mandato.\n");
    String mensagem = new String("Antes de prosseguir, verifique o período da(s) substituição(ões) para os seguinte(s) Administrador(es) Legislativo(s):\n");
    boolean hasMensagem = false;        
    
    BindingContext binding = panelBinding.getBindingContext();
    DCDataControl dc = binding.findDataControl("ServicoPADDataControl");    
    ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
    
    // Picks legislative administrators (type 'A', 'C') whose CPF also has a type 'S' row. Clearing
    // the clause first drops whatever validaSubstitutoExecutivo left on this shared view object.
    ViewObject voResponsaveisLeg = ser.findViewObject("AdministradoresView");   
    voResponsaveisLeg.setWhereClause(null);//Setando e executando query
    voResponsaveisLeg.setWhereClause("TP_RESPONSAVEL = 'A' and ID_PREFEITURA_CAMARA = 'C' and CPF IN (SELECT CPF FROM RESPONSAVEIS WHERE TP_RESPONSAVEL = 'S')");
    voResponsaveisLeg.executeQuery();    
    System.out.println("AdministradoresView >> "+voResponsaveisLeg.getQuery());
    // first followed by previous puts the cursor before the first row, so the hasNext and next
    // loop below starts with row one.
    voResponsaveisLeg.first();        
    voResponsaveisLeg.previous();
    
    Row rowResponsaveisLeg = null;        
            
    //Obter os dados dos administradores do legislativo que também são substitutos
    while (voResponsaveisLeg.hasNext()) {
      rowResponsaveisLeg = (Row)voResponsaveisLeg.next();
      
      Object cpfLegEncontrado = rowResponsaveisLeg.getAttribute("Cpf");
      Object nomeLegEncontrado = rowResponsaveisLeg.getAttribute("Nome");         
      
      // Mandate dates go into the next query as the text of their toString, between single quotes.
      String admDtInicio = rowResponsaveisLeg.getAttribute("DtInicio").toString();
      String admDtTermino = rowResponsaveisLeg.getAttribute("DtTermino").toString();
      
      //substituições do administrador que começam ou terminam dentro do mandato
      ViewObject voSubstituicoesLeg = ser.findViewObject("SubstituicoesView");
      voSubstituicoesLeg.setWhereClause(null);
      voSubstituicoesLeg.setWhereClauseParams(null);
      // Finds this admin's substitutions that start or end inside the mandate. For a mandate from
      // 2021-01-01 to 2024-12-31, a substitution from 2024-12-01 to 2025-01-15 matches by its
      // start date.
      voSubstituicoesLeg.setWhereClause("CPF_SUBSTITUTO = "+cpfLiteral(cpfLegEncontrado)+" and (dt_inicio between '"+admDtInicio+"' and '"+admDtTermino+"' or dt_fim between '"+admDtInicio+"' and '"+admDtTermino+"')");      
      voSubstituicoesLeg.executeQuery();
      
      System.out.println("SubstituicoesView >> "+voSubstituicoesLeg.getQuery());
      
      voSubstituicoesLeg.first();        
      voSubstituicoesLeg.previous();
      
      // rows is reused below for the count of the covering query.
      int rows = voSubstituicoesLeg.getRowCount();      
      if(rows>0){
        Row rowSubstituicoesLeg = null;
        
        while (voSubstituicoesLeg.hasNext()) {
          rowSubstituicoesLeg = (Row)voSubstituicoesLeg.next();
          
          String dtInicioSubstitui = null;
          String dtFimSubstitui = null;
          Date dtToFormat = null;
          
          try{
            //obtendo a data para ser formatada
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");        
            // Turns the stored yyyy-MM-dd dates into dd/MM/yyyy for the message, for example
            // 2024-12-01 becomes 01/12/2024.
            SimpleDateFormat sdfOutput = new SimpleDateFormat("dd/MM/yyyy");
            
            dtToFormat = sdfInput.parse(rowSubstituicoesLeg.getAttribute("DtInicio").toString());
            
            dtInicioSubstitui = sdfOutput.format(dtToFormat);
            
            dtToFormat = sdfInput.parse(rowSubstituicoesLeg.getAttribute("DtFim").toString());        
            dtFimSubstitui = sdfOutput.format(dtToFormat);
          }catch(Exception e){
            System.out.println("Erro no parser da data de início e fim de substituição.");
            e.printStackTrace();
            
            // If either date fails to parse, both are shown in their raw toString form.
            dtInicioSubstitui = rowSubstituicoesLeg.getAttribute("DtInicio").toString();
            dtFimSubstitui = rowSubstituicoesLeg.getAttribute("DtFim").toString();
          }
                                                            
          // Looks for a substitution row in which this admin is the one replaced and whose period
          // covers the whole substitution found above; the raw date strings are used here, not the
          // reformatted ones.
          String query = "SELECT * FROM SUBSTITUICOES WHERE CPF = "+cpfLiteral(cpfLegEncontrado)+" AND DT_INICIO <= '"+rowSubstituicoesLeg.getAttribute("DtInicio").toString()+"' AND DT_FIM >= '"+rowSubstituicoesLeg.getAttribute("DtFim").toString()+"'";
          System.out.println("voSubstituiResponsavelLeg >> "+query);
          // A view object created from the statement under a fixed name, once per substitution.
          ViewObject voSubstituiResponsavelLeg = ser.createViewObjectFromQueryStmt("SubstituiResponsavelLeg",query);        
          
          voSubstituiResponsavelLeg.first();        
          voSubstituiResponsavelLeg.previous();        
          
          rows = voSubstituiResponsavelLeg.getRowCount();  
          
          //administrador não está sendo substituído no período: registra a inconsistência
          if(rows<=0){
            // No covering row means the admin was acting as substitute while holding the mandate,
            // so a line is added. replaceFirst reads each placeholder as a regular expression and
            // each value as a replacement string.
            mensagem = mensagem+fraseData.replaceFirst("<nome_adm>", nomeLegEncontrado.toString()).replaceFirst("<cpf_adm>", cpfLegEncontrado.toString()).replaceFirst("<inicio>", dtInicioSubstitui.toString()).replaceFirst("<fim>", dtFimSubstitui.toString());
            hasMensagem = true;            
          }
          // Removing the temporary view object frees its name for the next pass, where a view
          // object with the same name is created again.
          if(voSubstituiResponsavelLeg!=null){
            voSubstituiResponsavelLeg.remove();
          }          
        }
      }
    }

    // Any line added leads to one warning dialog and false; otherwise true with no dialog.
    if(hasMensagem){    
      JOptionPane.showMessageDialog(form, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);

      return false;
    }else{
      return true;
    }       
  }
  
  /**
   * Checks each Responsaveis row against executive administrators (type 'A', 'P') with the same
   * CPF and returns false if any match.
   */
  public boolean validaSubstitutoExecutivo(){                
    boolean resposta = true;        
    PadWizardForm form = PadWizardHelper.getInstance().getForm();
    
    BindingContext binding = panelBinding.getBindingContext();
    DCDataControl dc = binding.findDataControl("ServicoPADDataControl");    
    ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
    
    ViewObject vo = null;
      
    try{
      // Walking this view object with next moves its current row, leaving it on the last row once
      // the loop ends.
      vo = ser.findViewObject("Responsaveis");
      
      vo.first();
      vo.previous();
      
      Object cpf = null;
      Row r = null;
      while(vo.hasNext()){
         r = vo.next();

         cpf = r.getAttribute("Cpf");

         ViewObject voAdm = ser.findViewObject("AdministradoresView");
         // Leaves this where clause on the shared AdministradoresView;
         // validaSubstituicoesLegislativoLivre clears it before its own query.
         voAdm.setWhereClause("TP_RESPONSAVEL = 'A' and ID_PREFEITURA_CAMARA = 'P' and CPF = "+cpfLiteral(cpf));         
         voAdm.executeQuery();  
         
        int rows = voAdm.getRowCount(); 
                    
        // Each matching row shows its own dialog and the loop goes on, so three matches give three
        // dialogs.
        if (rows>0){
          JOptionPane.showMessageDialog(form, "O Substituto não pode ser cadastrado pois já consta nos registros como Administrador Executivo.", "Atenção", JOptionPane.WARNING_MESSAGE);        
          resposta = false;
        }          
      }    
    }catch(Exception e){
      e.printStackTrace();
    }
    
    return resposta;    
  }
  
  /**
   * Every field except Número and Compl. must be filled. Masked fields count as empty when they
   * show only their mask, as in "  /  /    " or "(  )        ".
   */
  public boolean isCamposPreenchidos(){
      String municipio = "";
      
      // The municipality value is attribute 0 of the selected row, which is compared with " " and
      // "-1" below.
      if((ViewRowImpl)cbbMunicipio.getSelectedItem()!=null){
        municipio = ((ViewRowImpl)cbbMunicipio.getSelectedItem()).getAttribute(0).toString();
      }
      
      // State of origin index 0 or -1 counts as no choice, so the first entry of that list is
      // taken as the empty option.
      if (!tfNome.getText().equals("") && !tfCep.getText().equals("") && !tfCpf.getText().equals("") && !tfRg.getText().equals("") &&
        !tfDtNasc.getText().equals("") && !tfDtNasc.getText().equals("  /  /    ") &&                  
        !tfNacionalidade.getText().equals("") && !tfNmPai.getText().equals("") && !tfNmMae.getText().equals("") && 
        !tfLogradouro.getText().equals("") && !tfBairro.getText().equals("") && cbbEstadoCivil.getSelectedIndex()!=0 && cbbEstadoCivil.getSelectedIndex()!=-1
        && !municipio.equals(" ") && !municipio.equals("-1") &&         
        !tfTelefone.getText().equals("") && !tfTelefone.getText().equals("(  )        ") && 
        !tfEmail.getText().equals("") && !tfCargo.getText().equals("") &&
        !tfDtAto.getText().equals("") && !tfDtAto.getText().equals("  /  /    ") &&  
        !tfTpAto.getText().equals("")           
         ){
         
        return true;
      }else{
        //verifica se foram criados responsaveis antes de exibir essa mensagem
        BindingContext binding = panelBinding.getBindingContext();
        // When fields are blank, the warning is shown and false returned only if Responsaveis has
        // at least one row; with no rows the method falls through and returns true.
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");    
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        
        ViewObject vo = ser.findViewObject("Responsaveis");
        
        //não permite inserção em branco para administradores
        if ( vo != null && vo.getRowCount() > 0){
          // Shown in the PadWizardHelper form through exibeWarning.
          exibeWarning("Existe um ou mais administradores com o cadastro incompleto.\nTodos os campos são de preenchimento obrigatório, com exceção do campo Número e Compl.");
          return false;
        }
      }
      // Reached only when fields are blank and Responsaveis is missing or empty, so an empty list
      // passes.
      return true;
  }
  
  /**
   * Turns a CPF value into an unquoted numeric literal for the where clauses above.
   */
  private String cpfLiteral(Object cpf) {
    // A null CPF becomes the literal null, so a comparison like CPF = null matches no row in SQL.
    if (cpf == null) {
      return "null";
    }
    // Trims, parses as BigDecimal and prints without exponent: " 01234567890 " gives "1234567890",
    // dropping the leading zero. Text that is not a number throws NumberFormatException.
    return new BigDecimal(cpf.toString().trim()).toPlainString();
  }
  
  /**
   * Modal warning titled "Atenção" over the PadWizardHelper form.
   */
  private void exibeWarning(String mensagem) {
    PadWizardForm form = PadWizardHelper.getInstance().getForm();
      
    JOptionPane.showMessageDialog(form, mensagem, "Atenção",
                                      JOptionPane.WARNING_MESSAGE); 
  }
    
  /**
   * Final, with an empty body.
   */
  public final void finalizaTela(){      
  }
  
      
  /**
   * Locks the CPF field when it holds any text other than spaces, and unlocks it otherwise.
   */
  public void setEditCPF()
  {
      // verifica se o cpf esta preenchido
      if (tfCpf.getText() != null
              && !tfCpf.getText().trim().equals(""))
      {
          // A filled CPF such as "12345678901" makes the field read-only; only navigation button 4
          // or an empty value unlocks it.
          tfCpf.setEditable(false);
      }
      else
      {
          tfCpf.setEditable(true);
      }
  }      
  
  
  /**
   * Returns false if isCamposPreenchidos fails; otherwise relocks or unlocks the CPF field and
   * returns true.
   */
  public boolean validaTela(){
    // isCamposPreenchidos may already have shown the incomplete-record warning before this returns
    // false.
    if (!isCamposPreenchidos()){ 
      return false;
    }else 
    {
        // verifica o cpf
        setEditCPF();
    }     
    
    return true;
  }
  
  /**
   * Same digit check as the CEP field, but no listener in jbInit calls it.
   */
  private void tfNum_keyTyped(KeyEvent e) {
      validaInsersaoCarac(e);
  }

  /**
   * Called from the KeyAdapter on tfCep added in jbInit.
   */
  private void tfCep_keyTyped(KeyEvent e) {
      validaInsersaoCarac(e);
  }
  
  /**
   * Beeps and consumes the key event when the typed character is not allowed, so it never reaches
   * the document.
   */
  private void validaInsersaoCarac (KeyEvent e){
      char c = e.getKeyChar(); 
      // && binds tighter than ||: a letter such as 'a' is rejected, '5' and backspace pass, and a
      // space is rejected by either part.
      if (!Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE || c == KeyEvent.VK_SPACE) { 
          getToolkit().beep();
          e.consume();      
      }
  }
}
