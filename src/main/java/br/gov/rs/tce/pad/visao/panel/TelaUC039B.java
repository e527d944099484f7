/*
 * A data-bound Swing form for an entity's registration data: an entity combo box with CNPJ in the
 * header, and below it the chamber president's name, address, number, complement, phone, home
 * page, e-mail, accountant and CRC. setBindingContext must run first. It sets up panelBinding
 * against the given BindingContext, registers it for navigation, and then calls jbInit, which
 * builds the layout and replaces each field's Document or model with one obtained through
 * panelBinding. Once this succeeds, the bindingConcluido flag lets the combo's popup listener act.
 * preparaTela then filters the entity view object by the current remessa's sector type and may
 * clear the CNPJ. validaCampos and limpaTabelasCadastros report to the user through modal dialogs
 * owned by the wizard form.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadFoneField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.Document;
import javax.swing.text.MaskFormatter;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC039B extends JPanel implements JUPanel, PadModelo{
    
    /**
     * The panel binding is created with only the UI model name. setBindingContext replaces it with
     * the object returned by setup, and uses getPanel() being null as the sign that setup has not
     * yet happened.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC039BUIModel");
    private BorderLayout borderLayout = new BorderLayout();
    private JPanel jpFundo = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel jpCabecalho = new JPanel();
    private JPanel jpRodape = new JPanel();
    private JPanel jpMeio = new JPanel();
    private GridBagLayout gridBagLayout2 = new GridBagLayout();
    private JULabel lbLogradouro = new JULabel();
    private JTextField tfLogradouro = new JTextField();
    private JULabel lbNr = new JULabel();
    private JULabel lbTelefone = new JULabel();
    private JULabel lbHomePage = new JULabel();
    private JTextField tfHomePage = new JTextField();
    private JULabel lbEmail = new JULabel();
    private JTextField tfEmail = new JTextField();
    private JULabel lbContabilista = new JULabel();
    private JTextField tfContabilista = new JTextField();
    private JTextField tfCrc = new JTextField();
    private JULabel lbCRC = new JULabel();
    private JLabel lbTexto1 = new JLabel();
    private JULabel jULabel2 = new JULabel();
    private JTextField tfPresCamara = new JTextField();
    private JLabel lbPresCamara = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JULabel jULabel1 = new JULabel();
    private JComboBox jComboBox1 = new JComboBox();
    private JTextField tfCnpj = new JTextField();
    private JULabel lblCnpj = new JULabel();
    private JTextField tfCompl = new JTextField();
    private JTextField tfNr = new JTextField();
    /**
     * The phone mask has 12 characters, the same length as the blank text "(  )        " that
     * validaCampos treats as an empty phone.
     */
    private PadFoneField tfTelefone = new PadFoneField("(**)#######*", "Campo Telefone deve estar preenchido adequadamente.");
    
    public TelaUC039B() {
    }

    /**
     * Lays out a header (NORTH), a middle grid (CENTER) and an empty footer (SOUTH) inside
     * jpFundo, then connects labels and fields to panelBinding. It is called from
     * setBindingContext after setup, because every findCtrlValueBinding and bindUIControl call
     * goes through the already set-up binding. Any exception reaches that caller's catch block.
     */
    public void jbInit() throws Exception {
        // Define o layout e as dimensões do painel
        this.setLayout(borderLayout);   
        // setSize right after setBounds replaces the 500x400 size with 620x320 and keeps the 10,10
        // location. The preferred height of 340 is larger than the 320 minimum and maximum.
        this.setBounds(new Rectangle(10, 10, 500, 400));    
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 340));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));

        // Painel de fundo que contém os demais painéis
        jpFundo.setLayout(borderLayout1); 

        // Borda e layout do cabeçalho
        jpCabecalho.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // XYLayout places header components at absolute positions given as XYConstraints(x, y,
        // width, height).
        jpCabecalho.setLayout(xYLayout1);
        jpCabecalho.setPreferredSize(new Dimension(254, 80));

        // Borda do rodapé
        jpRodape.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jpRodape.setPreferredSize(new Dimension(389, 40));

        // Borda e layout do painel central
        jpMeio.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jpMeio.setLayout(gridBagLayout2);
        jpMeio.setPreferredSize(new Dimension(493, 80));
     
        tfEmail.setSize(new Dimension(180, 20));
        lbTexto1.setText("Dados Cadastrais:");
        tfCnpj.setEditable(true);
        jpCabecalho.add(lblCnpj, new XYConstraints(35, 55, 40, 15));
        jpCabecalho.add(tfCnpj, new XYConstraints(75, 50, 155, 20));
        
        // The combo starts at x 75 and is 525 wide, so it ends at 600, inside the panel's
        // 620-pixel width.
        jpCabecalho.add(jComboBox1, new XYConstraints(75, 25, 525, 20));
        jpCabecalho.add(jULabel1, new XYConstraints(30, 30, 45, 15));
        
        jpCabecalho.add(lbTexto1, new XYConstraints(10, 10, 110, 10));
        jpFundo.add(jpCabecalho, BorderLayout.NORTH);
        
        jpFundo.add(jpRodape, BorderLayout.SOUTH);
        jpFundo.add(jpMeio, BorderLayout.CENTER);
        // The arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
        // insets, ipadx and ipady. Anchor 13 is EAST, so labels sit flush right in column 0;
        // fields use 17 (WEST) and fill 0 (NONE). With both weights at zero, ipadx is what widens
        // each field.
        jpMeio.add(lbLogradouro, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 13,
                                                        0, new Insets(0, 0,
                                                                      15, 2), 0,
                                                        0));
        jpMeio.add(tfLogradouro, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0, 17,
                                                        0, new Insets(0, 0,
                                                                      10, 0),
                                                        332, 0));
        jpMeio.add(lbNr, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, 13,
                                                0, new Insets(0, 5, 10,
                                                              5), 2, 0));
        jpMeio.add(lbTelefone, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0, 13,
                                                      0, new Insets(0, 7, 10,
                                                                    3), 0, 0));
        jpMeio.add(lbHomePage, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 13,
                                                      0, new Insets(0, 0,
                                                                    15, 2), 0,
                                                      0));
        jpMeio.add(tfHomePage, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, 17,
                                                      0, new Insets(0, 0,
                                                                    10, 0),
                                                      269, 0));
        jpMeio.add(lbEmail, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, 13,
                                                   0, new Insets(0, 0, 15,
                                                                 2), 0, 0));
        // E-mail spans columns 4 and 5 of row 3, the columns used by the Nr, phone and CRC labels
        // and fields in the other rows.
        jpMeio.add(tfEmail, new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0, 17,
                                                   0, new Insets(0, 0, 10,
                                                                 0), 160, 0));
        jpMeio.add(lbContabilista, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                                          13, 0,
                                                          new Insets(0, 0,
                                                                     10, 2),
                                                          0, 0));
        jpMeio.add(tfContabilista, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0,
                                                          17, 0,
                                                          new Insets(0, 0,
                                                                     10, 0),
                                                          332, 0));
        jpMeio.add(tfCrc, new GridBagConstraints(5, 4, 1, 1, 0.0, 0.0, 17,
                                                         0, new Insets(0, 0,
                                                                       10,
                                                                       0), 89,
                                                         0));
        jpMeio.add(lbCRC, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0, 13,
                                                         0,
                                                         new Insets(0, 0, 10,
                                                                    2), 0, 0));
        jpMeio.add(jULabel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 13,
                                                    0, new Insets(0, 3, 10,
                                                                  2), 0, 0));
        // The president field takes all of row 0, spanning columns 1 to 5. Its label uses anchor
        // 10 (CENTER) rather than EAST.
        jpMeio.add(tfPresCamara, new GridBagConstraints(1, 0, 5, 1, 0.0, 0.0,
                                                        17, 0,
                                                        new Insets(0, 0, 10, 0),
                                                        498, 0));
        jpMeio.add(lbPresCamara, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                        10, 0,
                                                        new Insets(0, 0, 10,
                                                                   2), 0, 0));
        // In row 2 the complement field is placed at gridx 2 with width 1, so column 1 of that row
        // holds nothing.
        jpMeio.add(tfCompl, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 17,
                                                   0, new Insets(0, 0, 10,
                                                                 0), 270, 0));
        jpMeio.add(tfNr, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, 17, 0,
                                                new Insets(0, 0, 10, 0), 90,
                                                0));
        jpMeio.add(tfTelefone,
                   new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0, 17, 0,
                                          new Insets(0, 0, 10, 0), 87, 0));
        
        this.add(jpFundo, BorderLayout.CENTER);
        
        // Labels take their text from the named control value binding. Fields get their Document
        // from bindUIControl, so typed text goes through the binding. The label and field binding
        // names differ, for example "Logradouro" versus "Logradouro1", and both must exist in the
        // UI model.
        lbLogradouro.setText(panelBinding.findCtrlValueBinding("Logradouro").getLabel());
        tfLogradouro.setDocument((Document)panelBinding.bindUIControl("Logradouro1", tfLogradouro));        
        lbNr.setText(panelBinding.findCtrlValueBinding("Nr").getLabel());
        lbTelefone.setText(panelBinding.findCtrlValueBinding("TelefoneCamara").getLabel());
        lbHomePage.setText(panelBinding.findCtrlValueBinding("Homepage").getLabel());        
        tfHomePage.setDocument((Document)panelBinding.bindUIControl("Homepage1", tfHomePage));
        // Unlike most labels, the e-mail label text is fixed here and not read from a binding.
        lbEmail.setText("E-mail:");
        
        tfEmail.setDocument((Document)panelBinding.bindUIControl("Email1", tfEmail));
        lbContabilista.setText(panelBinding.findCtrlValueBinding("Contabilista").getLabel());        
        tfContabilista.setDocument((Document)panelBinding.bindUIControl("Contabilista1", tfContabilista));
        
        // Here the field uses "Crc" and the label uses "Crc1", the reverse of the suffix pattern
        // used by the other pairs.
        tfCrc.setDocument((Document)panelBinding.bindUIControl("Crc", tfCrc));
        lbCRC.setText(panelBinding.findCtrlValueBinding("Crc1").getLabel());
        jULabel2.setText(panelBinding.findCtrlValueBinding("Compl1").getLabel());

        // The president label text is fixed here; preparaTela overwrites it when a remessa is
        // found.
        tfPresCamara.setDocument((Document)panelBinding.bindUIControl("NomePresidenteCam", tfPresCamara));
        lbPresCamara.setText("Presidente Câmara");
        
        jULabel1.setText(panelBinding.findCtrlValueBinding("CdEntidade1").getLabel());
        // The combo model comes from the CdEntidade binding. validaCampos and validaCNPJEntidade
        // read the selected item as a ViewRowImpl when it is one.
        jComboBox1.setModel((ComboBoxModel)panelBinding.bindUIControl("CdEntidade", jComboBox1));
        tfCnpj.setDocument((Document)panelBinding.bindUIControl("Cnpj", tfCnpj));   
        lblCnpj.setText("CNPJ:");   
        // popupMenuWillBecomeInvisible runs whenever the popup closes, whether an item was picked
        // or the popup was cancelled. The other two callbacks do nothing.
        jComboBox1.addPopupMenuListener(new PopupMenuListener() {
                    public void popupMenuCanceled(PopupMenuEvent e) {
                    }

                    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    }

                    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                      validaCNPJEntidade(e);
                    }
                  });
           

        SpinnerNumberModel dezSModel = new SpinnerNumberModel(2005, 2005, 2008, 1);
   
        // Applied to every label, after their texts are set.
        lbTexto1.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11)); 
        jULabel1.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lblCnpj.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lbLogradouro.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        jULabel2.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lbHomePage.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lbContabilista.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lbCRC.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lbEmail.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lbTelefone.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lbNr.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        lbPresCamara.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        
        // Under GridBagLayout, the grid sets the position. The preferred width of 160 is what the
        // layout uses, and the 160 ipadx from the constraints is added to it.
        tfEmail.setBounds(new Rectangle(433, 106, 180, 20));
        tfEmail.setPreferredSize(new Dimension(160, 20));
        
        // The complement Document must be bound before preparaTamanhoCampos. Each filter attaches
        // to the Document a field holds at that moment, so a field whose Document is replaced
        // afterwards no longer has the filter.
        tfCompl.setDocument((Document)panelBinding.bindUIControl("Compl2", tfCompl));
    
        // Each field's Document is cast to AbstractDocument. If a bound Document is not one, the
        // ClassCastException aborts jbInit and setBindingContext reports it without setting
        // bindingConcluido.
        preparaTamanhoCampos();
        
        tfNr.setDocument((Document)panelBinding.bindUIControl("Nr1", tfNr));
        // The phone field's Document comes from PadTextFieldBinding, which is given the
        // DadosRemessaCamara data control, its iterator and the TelefoneCamara attribute instead
        // of a control binding name.
        tfTelefone.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, tfTelefone,
                "DadosRemessaCamara", null,
                "DadosRemessaCamaraIterator", "TelefoneCamara"));
    }
        

    /**
     * Example code demonstrates how to create binding container, load a .cpx,
     * and display a panel in a test frame.
     **/
    public static void main(String[] args) {
        try {
            // If the system look and feel cannot be set, the trace is printed and Swing keeps its
            // default look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }      

        TelaUC039B panel = new TelaUC039B();
        // The BindingContext returned for DataBindings.cpx is handed to setBindingContext, which
        // performs the setup and runs jbInit. Panel components exist only after this call.
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300)));
        // Lays the panel out again now that jbInit has added its components.
        panel.revalidate();
    }
     
    // Criar uma mascara para o texto digitado no JTextField
    private MaskFormatter createFormatter(String s) {
        // Returns null when the pattern cannot be parsed, so a caller must check for null before
        // using the formatter.
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter(s);
        } catch (ParseException exc) {
            exc.printStackTrace();
        }
        return formatter;
    } 
    
    // Método que retorna o PanelBinding do painel
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    // Desfaz o registro da interface de navegação do PanelBinding no BindingContext
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    // Registra a interface de navegação do PanelBinding no BindingContext
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        // Called right after setup, so the binding being registered is the one returned by setup
        // and not the original placeholder.
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    // Indica que foi concluído o Binding
    public boolean bindingConcluido = false;
    // Método onde é feito o Binding do painel
    public void setBindingContext(BindingContext bindCtx) {

        // Caso o Binding não tenha sido realizado, realiza-se o Binding
        if (panelBinding.getPanel() == null) {
        
            // Efetua o Setup na interface entre a JUPanel e o Binding CONTEXT
            // retornado como parâmetro
            panelBinding = (panelBinding).setup(bindCtx, this);

            // Registra a interface de navegação no BindingContext
            registerProjectGlobalVariables(bindCtx);

            // Efetua o Refresh em todos os itens do PanelBinding
            panelBinding.refreshControl();

            // An exception from jbInit is handed to reportException, and bindingConcluido stays
            // false. The combo listener, if it was already added, then ignores every popup close.
            try {

                // The first refreshControl runs before any component is bound. The second one,
                // below, is what fills the newly bound fields.
                jbInit();

                // Efetiva o Refresh nos dados da tela para exibir os registros
                panelBinding.refreshControl();
                
                // Set only when both jbInit and the second refresh complete. validaCNPJEntidade
                // does nothing until then.
                bindingConcluido = true;

            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    } 
    
    /*
     *  Méthodo para limitar os caracteres digitados nos 
     *  JTextField de acordo com o mapeamento geral
     */
    private void preparaTamanhoCampos(){
        
        // Each limit is passed to the DocumentSizeFilter of one field. For example, the president
        // field gets 100, Nr gets 5 and CNPJ gets 14.
        final int MAX_CHARACTERS_PREFMUNICIPAL = 100;
        final int MAX_CHARACTERS_LOGRADOURO = 50;
        final int MAX_CHARACTERS_COMPL = 20;
        final int MAX_CHARACTERS_NR = 5;
        final int MAX_CHARACTERS_HOMEPAGE = 50;
        final int MAX_CHARACTERS_EMAIL = 50;
        final int MAX_CHARACTERS_CONTABILISTA = 100;
        final int MAX_CHARACTERS_CRC = 20;
        final int MAX_CHARACTERS_RESPONSAVEL = 100;
        final int MAX_CHARACTERS_CARGO = 50;
        final int MAX_CHARACTERS_CNPJ = 14;
        
        ((javax.swing.text.AbstractDocument)tfPresCamara.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_PREFMUNICIPAL));
        ((javax.swing.text.AbstractDocument)tfLogradouro.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_LOGRADOURO));
        ((javax.swing.text.AbstractDocument)tfCompl.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_COMPL));
        ((javax.swing.text.AbstractDocument)tfNr.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NR));
        ((javax.swing.text.AbstractDocument)tfHomePage.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_HOMEPAGE));
        ((javax.swing.text.AbstractDocument)tfEmail.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_EMAIL));
        ((javax.swing.text.AbstractDocument)tfContabilista.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CONTABILISTA));
        ((javax.swing.text.AbstractDocument)tfCrc.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CRC));
        ((javax.swing.text.AbstractDocument)tfCnpj.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CNPJ));
    }
    
    /*
     * Filtra as entidades pelo tipo de setor da remessa atual e
     * adiciona o item inicial ao combo de órgãos.
     */
    public void preparaTela() {
        // With no remessa, the method changes nothing: the label, the entity query and the combo
        // all stay as they are.
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());
        if(remessa!=null){
            lbPresCamara.setText("Presid. da Câmara");
            BindingContext binding = panelBinding.getBindingContext();        
            // The data control's provider is cast to ServicoPAD; any other provider type throws
            // ClassCastException here.
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl"); 
            ServicoPAD ser = (ServicoPAD)dc.getDataProvider();
            
            ViewObject voEntidades = ser.findViewObject("EntidadeDaRemessa");
            // The "?" is bound positionally through parameter index 0. executeQuery re-runs the
            // view object so that it returns only entities whose Tipo_Setor_Gov equals the
            // remessa's sector type.
            voEntidades.setWhereClause("Tipo_Setor_Gov = ?");
            voEntidades.setWhereClauseParam(0, remessa.getTipoSetor());
            voEntidades.executeQuery();
               
            // The CNPJ check runs only when the remessa already has an entity code.
            if(remessa.getCdEntidade() != null){
                validaEntidadeRemessa(ser, remessa);
            }
            // addItem appends after any rows already in the model. It needs a mutable combo model;
            // Swing throws otherwise.
            jComboBox1.addItem("Selecione um orgão");
        }
            
    }
    
    /*
     * Ao fechar o combo sem item selecionado, volta para o primeiro item.
     */
    private boolean validaCNPJEntidade(PopupMenuEvent e){
        
        // Popup closes before binding completes are ignored.
        if(bindingConcluido){
            try{
                // If the selected item is not a ViewRowImpl, for example the prompt string, the
                // cast throws and the catch only prints a message. The same happens if
                // setSelectedIndex(0) is called on an empty model.
                ViewRowImpl viewRowImplEntidade = (ViewRowImpl)jComboBox1.getSelectedItem();
                
                if(viewRowImplEntidade == null)
                   jComboBox1.setSelectedIndex(0);
            }
            catch(Exception exp){
                System.out.println("Deu Erro na validação!");
            }
        }
        // Always returns true; the listener does not use the result.
        return true;
    }
       
    /*
     * Método que compara o tipo de setor de governo da entidade associada à
     * primeira remessa da entidade com o tipo de setor da remessa atual.
     * Caso eles sejam diferentes, o campo de CNPJ é totalmente zerado.
     */
    private void validaEntidadeRemessa(ServicoPAD servico, Remessa remessa ){
        // first() moves the view object to its first row and returns it, or returns null when
        // there are no rows, in which case nothing is checked.
        ViewObject voRemessa = servico.findViewObject("RemessasDaEntidade");
        Row remessaRow = voRemessa.first();
        if (remessaRow != null){
            // The EntidadesView attribute of the remessa row is read as the related entity row.
            Row entidadeRow = (Row)remessaRow.getAttribute("EntidadesView");
            Integer cdEntidade = null;
            if (entidadeRow != null){
                String tipoEntidade = (String)entidadeRow.getAttribute("TipoSetorGov");
                String tipoEntidadeOriginal = remessa.getTipoSetor();
                if(tipoEntidadeOriginal != null){
                    // equals is called on the remessa's type. So a non-null remessa type against
                    // an entity TipoSetorGov of null counts as different, and the CNPJ is cleared.
                    if (!tipoEntidadeOriginal.equals(tipoEntidade)){
                        tfCnpj.setText("");
                    }
                }
            }
        }
    }
     
    
    /*
     * Pergunta ao usuário se deseja prosseguir, já que as tabelas de cadastro
     * serão limpas quando o tipo de setor ou a entidade for alterado.
     */
    public boolean limpaTabelasCadastros(){
        // showOptionDialog returns the index of the chosen button, or -1 if the dialog is closed.
        // Only "Sim" (index 0) yields true; "Não" (1) and closing both yield false.
        int option = 1;
        // The wizard form from the PadWizardHelper instance owns the modal dialog.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        Object[] options = {"   Sim   ","   Não   "};
        option = JOptionPane.showOptionDialog(form,
                     "Ao mudar o Tipo de Setor de Governo ou alterar a Entidade, o PAD limpará todas as tabelas de cadastro.\nVocê deseja prosseguir?",
                     "Atenção",
                     JOptionPane.YES_NO_OPTION,
                     JOptionPane.QUESTION_MESSAGE,
                     null,
                     options,
                     options[0]);   
        if (option==0)
            return true;
        
        return false;
        
    }
    
    
    /*
     * Verifica se os campos obrigatórios da tela foram preenchidos.
     */
    public boolean validaCampos() {
        // entidade stays empty unless the selection is a ViewRowImpl; in that case it is the text
        // of the row's first attribute.
        String entidade = "";
        if(jComboBox1.getSelectedItem() instanceof ViewRowImpl)
            entidade = ((ViewRowImpl)jComboBox1.getSelectedItem()).getAttribute(0).toString();
        
        // An empty value or "-1" both count as no entity. For example, with the prompt string
        // selected, entidade stays "" and the else branch warns.
        if(!entidade.equals("") && !entidade.equals("-1")){
            
            // The checks run in order, and the first empty field shows its warning and returns
            // false. So each call shows at most one message.
            if(tfCnpj.getText().equals("")){
                exibeMensagemWarning("O nome do Setor de Governo precisa ser informado.");
                return false;
            }
            if(tfPresCamara.getText().equals("")){
                exibeMensagemWarning("O Nome do Representante do setor de governo precisa ser informado.");
                return false;
            }
            if(tfLogradouro.getText().equals("")){
                exibeMensagemWarning("O Endereço precisa ser informado.");
                return false;
            }
            // An untouched phone field shows only the mask's brackets and blanks, 12 characters,
            // which counts as empty just as "" does.
            if(tfTelefone.getText().equals("(  )        ")||tfTelefone.getText().equals("")){
                exibeMensagemWarning("O Telefone precisa ser informado.");
                return false;
            }
            if(tfEmail.getText().equals("")){
                exibeMensagemWarning("O Endereço de E-mail precisa ser informado.");
                return false;
            }
            if(tfContabilista.getText().equals("")){
                exibeMensagemWarning("O Nome do Contabilista precisa ser informado.");
                return false;
            }
            if(tfCrc.getText().equals("")){
                exibeMensagemWarning("O CRC do contabilista precisa ser informado.");
                return false;
            }
            
        }else{
            exibeMensagemWarning("O nome do Setor de Governo precisa ser informado.");
            return false;
        }
        
        return true;
    }    
    
    /*
     * Méthodo utilizado para exibir uma mensagem de warning na tela com um determinado valor
     */
    private void exibeMensagemWarning(String mensagem){
        // Shows a modal warning dialog owned by the wizard form; the call returns once the user
        // closes it.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        JOptionPane.showMessageDialog(form,
                     mensagem,
                     "Atenção",
                     JOptionPane.WARNING_MESSAGE);  
    }
    
    /**
     * Returns whatever text the CNPJ field currently holds, with no checks, and may return "".
     */
    public String getCnpjEntidade(){
        return tfCnpj.getText();
    }
    
    public final void finalizaTela() {
    }
    
    /**
     * Accepts unconditionally; this screen's field checks are done by validaCampos.
     */
    public boolean validaTela() {
        return true;
    }
    

    /**
     * Lets through digits and backspace; any other typed key causes a beep and is consumed, so it
     * never reaches the field.
     */
    private void tfNr_keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if(((Character.isDigit(c))||(c==KeyEvent.VK_BACK_SPACE))&&(c!=KeyEvent.VK_SPACE)){
           }else{
               getToolkit().beep();
               e.consume();
           }
        
    }
    
}//end class
