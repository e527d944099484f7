/*
 * A Swing wizard screen that shows an entity's registration data: responsible person, address,
 * phone, home page, e-mail, accountant, CRC, CNPJ, exercise year and final date. Most fields are
 * bound through an ADF JUPanelBinding to the current row of the remessa view, and that row is
 * cached as a RemessasViewRowImpl. setBindingContext must run first; it calls jbInit, which builds
 * the layout, binds the controls and adds the listeners. Picking a new entity in the combo clicks
 * "Atualizar Dados", which clears the fields, queries the responsáveis web service and writes each
 * answer into the row. preparaTela takes a snapshot of entity and year, which alteradoOrgaoOuAno
 * compares against later, and validaCampos checks the required fields.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.VersaoUtils;
import br.gov.rs.tce.pad.visao.PadErrorDialog;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadFoneField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;
import br.gov.rs.tce.siapc.exception.ContadorNaoEncontradoFault;
import br.gov.rs.tce.siapc.exception.ResponsaveisFault;
import br.gov.rs.tce.siapc.exception.ResponsavelNaoEncontradoFault;
import br.gov.rs.tce.ws.responsaveis.client.ResponsaveisWSClient;

import https.wsresponsaveis_tce_rs_gov.ContadorWSPojo;
import https.wsresponsaveis_tce_rs_gov.EntidadeWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsavelAtualWSPojo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.net.NoRouteToHostException;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.AbstractDocument;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tela responsável por Responsáveis pelas informações
 * 
 */
public class TelaUC039C extends JPanel implements JUPanel, PadModelo {

    private static final long serialVersionUID = 1L;

    private static final Log log = LogFactory.getLog(TelaUC039.class);

    /**
     * Created only with a model name. setBindingContext replaces it with the instance returned by
     * setup, and a null getPanel() is how it tells that binding has not happened yet.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC039CUIModel");

    private final BorderLayout borderLayout = new BorderLayout();

    private final JPanel jpFundo = new JPanel();

    private final BorderLayout borderLayout1 = new BorderLayout();

    private final JPanel jpCabecalho = new JPanel();

    private final JPanel jpMeio = new JPanel();

    private final GridBagLayout gridBagLayout2 = new GridBagLayout();

    private final JULabel lbLogradouro = new JULabel();

    private final JTextField tfLogradouro = new JTextField();

    private final JULabel lbNr = new JULabel();

    private final JULabel lbTelefone = new JULabel();

    private final JULabel lbHomePage = new JULabel();

    private final JTextField tfHomePage = new JTextField();

    private final JULabel lbEmail = new JULabel();

    private final JTextField tfEmail = new JTextField();

    private final JULabel lbContabilista = new JULabel();

    private final JTextField tfContabilista = new JTextField();

    private final JTextField tfCrc = new JTextField();

    private final JULabel lbCRC = new JULabel();

    private final JULabel lbAnoExercicio = new JULabel();

    private final JLabel lbTexto1 = new JLabel();

    private final JULabel jULabel2 = new JULabel();

    private final JTextField tfPrefMuncipal = new JTextField();

    private final JLabel lbPrefMunicipal = new JLabel();

    private final XYLayout xYLayout1 = new XYLayout();

    private final JULabel jULabel1 = new JULabel();
    private final JComboBox jComboBox1 = new JComboBox();

    private final JULabel jULabel3 = new JULabel();

    private final JTextField tfCnpj = new JTextField();

    private final JULabel lblCnpj = new JULabel();

    private final JSpinner spnExercicio = new JSpinner();

    private final JTextField tfCompl = new JTextField();

    private final JTextField tfNr = new JTextField();

    /**
     * Entity code of the last web service query. The combo listener compares it with the new
     * selection, so picking the same entity again does not query again.
     */
    private Integer cbLastCod;

    private final JButton btnConsultar = new JButton();

    /**
     * Cached current row of the control binding for tfPrefMuncipal. Several methods re-read it
     * before use, and getRemessasViewRow replaces it when the row is dead.
     */
    private RemessasViewRowImpl remessasViewRow;

    public static int limpaTabelasArquivos = 0;
    /**
     * Static, so every instance shares it. The combo listener sets it when the remessa's operation
     * type is 4, and preparaTela then clears the fields and resets it.
     */
    public static Boolean fezBackup = false;
    /**
     * Set to true by the button listener after each consultaWebService call returns, and not reset
     * anywhere in this class.
     */
    public boolean reconsultarSiapcLicitacon = false;

    /**
     * Snapshot of the entity code and exercise year taken by preparaTela. The code is -1 when the
     * row has no entity. alteradoOrgaoOuAno compares the current choices with this snapshot.
     */
    private Long opcaoAnterComboOrgao;
    private Integer opcaoAnterExercicio;

    /**
     * Attribute names on the remessa row that preencheCampo writes. NOME_REPRESENTANTE, CRC and
     * CNPJ also serve directly as control binding names in jbInit.
     */
    public static final String NOME_REPRESENTANTE = "NomeRepresentante";

    public static final String LOGRADOURO = "Logradouro";

    public static final String NUMERO = "Nr";

    public static final String COMPLEMENTO = "Compl";

    public static final String TELEFONE = "Telefone";

    public static final String HOMEPAGE = "Homepage";

    public static final String EMAIL = "Email";

    public static final String CONTABILISTA = "Contabilista";

    public static final String CRC = "Crc";

    public static final String CNPJ = "Cnpj";

    /**
     * Phone field with an input mask. validaCampos treats the mask's blank rendering "(  )
     * " as an empty phone.
     */
    private final PadFoneField tfTelefone = new PadFoneField("(**)#######*",
            "Campo Telefone deve estar preenchido adequadamente.");

    /**
     * Date field in day/month/year format, bound to the DtFinalCompl attribute in jbInit.
     */
    private final JTextField tfDataFinal = new PadDateField("dd/MM/yyyy",
            "O campo Data Final deve estar preenchido adequadamente.");

    /**
     * Runs once, from setBindingContext, after the panel binding has been set up, because every
     * label and document below comes from that binding. Any exception goes up to
     * setBindingContext, which reports it through the binding.
     */
    public void jbInit() throws Exception {
        this.setLayout(this.borderLayout);

        // Size and Layout
        this.setBounds(new Rectangle(10, 10, 500, 400));
        // Fixes the panel at 620 pixels wide, so the 525-pixel combo in the header and the wide
        // grid fields below fit without the layout resizing them.
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 340));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));

        this.jpFundo.setLayout(this.borderLayout1);

        // jpCabecalho
        this.jpCabecalho.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
        // The header uses absolute XY positions: section title at the top, entity combo on the
        // second line, then CNPJ and the refresh button side by side.
        this.jpCabecalho.setLayout(this.xYLayout1);
        this.jpCabecalho.setPreferredSize(new Dimension(254, 80));

        this.jpMeio.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
        this.jpMeio.setLayout(this.gridBagLayout2);
        this.jpMeio.setPreferredSize(new Dimension(493, 80));
        this.tfEmail.setSize(new Dimension(180, 20));

        this.lbTexto1.setText("Dados Cadastrais:");

        // The CNPJ field is both read-only and disabled. Its value arrives only through the web
        // service fill, or is cleared by validaEntidadeRemessa.
        this.tfCnpj.setEditable(false);
        this.tfCnpj.setEnabled(false);
        this.jpCabecalho.add(this.lblCnpj, new XYConstraints(35, 55, 40, 15));
        this.jpCabecalho.add(this.tfCnpj, new XYConstraints(75, 50, 155, 20));
        this.jpCabecalho.add(this.btnConsultar, new XYConstraints(240, 50, 120, 20));
        this.jpCabecalho.add(this.jComboBox1, new XYConstraints(75, 25, 525, 20));
        this.jpCabecalho.add(this.jULabel1, new XYConstraints(30, 30, 45, 15));
        this.jpCabecalho.add(this.lbTexto1, new XYConstraints(10, 10, 110, 10));

        this.jpFundo.add(this.jpCabecalho, java.awt.BorderLayout.NORTH);
        this.jpFundo.add(this.jpMeio, java.awt.BorderLayout.CENTER);

        // Grid rows of the middle panel are: 0 responsible person, 1 street and number, 2
        // complement and phone, 3 home page and e-mail, 4 accountant and CRC, 5 year and final
        // date. The ipadx value sets each field's width.
        this.jpMeio.add(this.lbLogradouro, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 15, 2), 0, 0));
        this.jpMeio.add(this.tfLogradouro, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 332, 0));
        this.jpMeio.add(this.lbNr, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 5, 10, 5), 2, 0));
        this.jpMeio.add(this.lbTelefone, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 7, 10, 3), 0, 0));

        // Linha 3
        this.jpMeio.add(this.lbHomePage, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 15, 2), 0, 0));
        this.jpMeio.add(this.tfHomePage, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 269, 0));

        this.jpMeio.add(this.lbEmail, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 15, 2), 0, 0));
        this.jpMeio.add(this.tfEmail, new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 160, 0));

        // Linha Contabilista
        this.jpMeio.add(this.lbContabilista, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));
        this.jpMeio.add(this.tfContabilista, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 332, 0));

        this.jpMeio.add(this.tfCrc, new GridBagConstraints(5, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 89, 0));
        this.jpMeio.add(this.lbCRC, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));

        // Linha 5 Labels
        this.jpMeio.add(this.lbAnoExercicio, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));

        // Linha 0 e 2
        this.jpMeio.add(this.jULabel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 3, 10, 2), 0, 0));

        this.jpMeio.add(this.tfPrefMuncipal, new GridBagConstraints(1, 0, 5, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 498, 0));

        this.jpMeio.add(this.lbPrefMunicipal, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));

        // ano
        this.jpMeio.add(this.jULabel3, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));

        this.jpMeio.add(this.spnExercicio, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 23, 0));

        this.jpMeio.add(this.tfCompl, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 270, 0));

        this.jpMeio.add(this.tfNr, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 90, 0));

        this.jpMeio.add(this.tfTelefone, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 90, 0));

        this.jpMeio.add(this.tfDataFinal, new GridBagConstraints(4, 5, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 19), 0, 0));

        this.add(this.jpFundo, java.awt.BorderLayout.CENTER);

        // Labels
        this.lbLogradouro.setText(this.panelBinding.findCtrlValueBinding(LOGRADOURO).getLabel());

        // Bindings ValueBindings and Components
        this.tfLogradouro.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl(
                "Logradouro1", this.tfLogradouro));
        this.lbNr.setText(this.panelBinding.findCtrlValueBinding(NUMERO).getLabel());
        this.lbTelefone.setText(this.panelBinding.findCtrlValueBinding(TELEFONE).getLabel());

        this.lbHomePage.setText(this.panelBinding.findCtrlValueBinding(HOMEPAGE).getLabel());

        this.tfHomePage.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl(
                "Homepage1", this.tfHomePage));
        this.lbEmail.setText("E-mail:");
        this.tfEmail.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl("Email1",
                this.tfEmail));
        this.lbContabilista.setText(this.panelBinding.findCtrlValueBinding(CONTABILISTA).getLabel());
        this.tfContabilista.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl(
                "Contabilista1", this.tfContabilista));
        this.tfCrc.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl(CRC, this.tfCrc));
        // The CRC field is bound under "Crc", while its label is read from the "Crc1" binding.
        this.lbCRC.setText(this.panelBinding.findCtrlValueBinding("Crc1").getLabel());
        this.lbAnoExercicio.setText(this.panelBinding.findCtrlValueBinding("AnoExercicio").getLabel());

        this.jULabel2.setText(this.panelBinding.findCtrlValueBinding("Compl1").getLabel());
        this.tfPrefMuncipal.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl(
                NOME_REPRESENTANTE, this.tfPrefMuncipal));

        this.lbPrefMunicipal.setText("Responsável");

        this.jULabel1.setText(this.panelBinding.findCtrlValueBinding("CdEntidade").getLabel());
        // The combo model comes from the "CdEntidade1" list binding. Its items are ViewRowImpl
        // rows whose attribute 0 is read as the Integer entity code, while preparaTela may add a
        // plain String placeholder.
        this.jComboBox1.setModel((javax.swing.ComboBoxModel) this.panelBinding.bindUIControl(
                "CdEntidade1", this.jComboBox1));

        this.jULabel3.setText("Data final das informa\u00e7\u00f5es complementares");
        this.tfCnpj.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl(CNPJ,
                this.tfCnpj));
        this.lblCnpj.setText("CNPJ:");
        this.btnConsultar.setText("Atualizar Dados");

        this.panelBinding.bindUIControl("CdEntidade1", this.cbLastCod);

        // When the popup closes, validaCNPJEntidade moves the selection back to index 0 if nothing
        // ended up selected.
        this.jComboBox1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                validaCNPJEntidade(e);
            }

        });

        // The year range runs from 2006 to next year, in steps of 1, starting at the current year.
        // For example, in 2024 the spinner allows 2006 through 2025.
        Calendar now = Calendar.getInstance();
        int ano = now.get(Calendar.YEAR);
        SpinnerNumberModel spinnerNumber = new SpinnerNumberModel(ano, 2006, ano + 1, 1);
        spnExercicio.setOpaque(false);
        spnExercicio.setBackground(Color.white);

        // invokeLater defers the default year until after jbInit and the binding refresh in
        // setBindingContext have finished, so neither of them overwrites it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setaAnoPadrao();
            }
        });

        this.lbTexto1.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.jULabel1.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lblCnpj.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.btnConsultar.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbLogradouro.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.jULabel2.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbHomePage.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbContabilista.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbAnoExercicio.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.jULabel3.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbCRC.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbEmail.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbTelefone.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbNr.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
        this.lbPrefMunicipal.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));

        this.tfEmail.setBounds(new Rectangle(433, 106, 180, 20));
        this.tfEmail.setPreferredSize(new Dimension(160, 20));
        this.spnExercicio.setModel(spinnerNumber);
        // The "#" pattern shows the year without a grouping separator. The editor's text field is
        // made non-editable, so the year changes only through the arrows.
        this.spnExercicio.setEditor(new JSpinner.NumberEditor(spnExercicio, "#"));
        ((JSpinner.DefaultEditor) spnExercicio.getEditor()).getTextField().setEditable(false);
        ((JSpinner.DefaultEditor) spnExercicio.getEditor()).getTextField().setBackground(Color.white);

        tfCompl.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl("Compl2", this.tfCompl));

        // Each filter attaches to the document a field holds at this moment, so this call has to
        // follow the setDocument calls of the fields it limits.
        preparaTamanhoCampos();
        
        // Nr
        tfNr.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl("Nr1", this.tfNr));

        // Telefone
        this.tfTelefone.setDocument(PadTextFieldBinding.createAttributeBinding(this.panelBinding, this.tfTelefone,
                "RemessasDaEntidade", null,
                "RemessasDaEntidadeIterator",
                "Telefone"));

        // Data Final de Elaboracao Formatada
        tfDataFinal.setSize(new Dimension(168, 21));
        tfDataFinal.setDocument((javax.swing.text.Document) this.panelBinding.bindUIControl("DtFinalCompl",
                this.tfDataFinal));

        // Shows a wait cursor, clears the bound fields, then queries the service for the selected
        // entity. The finally block restores the cursor even if clearing or querying throws.
        btnConsultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PadWizardForm form = (PadWizardForm) PadWizardHelper.getInstance().getForm();
                try {
                    form.defineCursor(Cursor.WAIT_CURSOR);
                    limparCampos();
                    // Casts the selection to an entity row. The item listener keeps the button
                    // disabled while the placeholder String is selected.
                    consultaWebService((ViewRowImpl) jComboBox1.getSelectedItem());
                    reconsultarSiapcLicitacon = true;
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    form.defineCursor(Cursor.DEFAULT_CURSOR);
                }
            }
        });

        // First enables the button only for a non-null selection that is neither index 0 nor the
        // placeholder text. Then, on a SELECTED event for a real entity whose remessa operation
        // type is not 4, it auto-clicks the button when the entity differs from the last one
        // queried.
        this.jComboBox1.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (jComboBox1.getSelectedItem() != null) {
                    if (jComboBox1.getSelectedIndex() == 0) {
                        btnConsultar.setEnabled(false);
                    } else {
                        if (jComboBox1.getSelectedItem().equals("Selecione um órgão")) {
                            btnConsultar.setEnabled(false);
                        } else {
                            btnConsultar.setEnabled(true);
                        }
                    }
                } else {
                    btnConsultar.setEnabled(false);
                }

                // The remessa is read again on every item event. Operation type 4 raises the
                // shared fezBackup flag, whether or not the button is enabled.
                Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(getPanelBinding().getBindingContext());
                if (remessa.getTipoOperacao() == 4) {
                    fezBackup = true;
                }
                if (btnConsultar.isEnabled()) {
                    if (e.getStateChange() == ItemEvent.SELECTED && jComboBox1.getSelectedItem() != null) {
                        if (jComboBox1.getSelectedIndex() != 0) {
                            if (!jComboBox1.getSelectedItem().equals("Selecione um órgão")) {
                                if (remessa.getTipoOperacao() != 4) {
                                    Integer cdEntidade = (Integer) ((ViewRowImpl) jComboBox1.getSelectedItem()).getAttribute(0);
                                    // While the cached row is alive, cbLastCod is taken from the
                                    // row's stored entity, or 0 when that entity is null. If the
                                    // row is dead, the previous cbLastCod is kept.
                                    if(!remessasViewRow.isDead()){
                                        if (remessasViewRow.getCdEntidade() == null) {
                                            cbLastCod = 0;
                                        } else {
                                            cbLastCod = remessasViewRow.getCdEntidade().intValue();
                                        }
                                    }
                                    
                                    // Consulta o web service somente quando a entidade selecionada mudou
                                    if (!cdEntidade.equals(cbLastCod)) {
                                        // Example: the row holds entity 12. Choosing 12 does
                                        // nothing, while choosing 15 sets cbLastCod to 15 and
                                        // doClick runs the button listener on the event thread
                                        // right away.
                                        cbLastCod = cdEntidade;
                                        btnConsultar.doClick();
                                    }

                                }
                            }
                        }
                    }
                }
            }
        });
        // All data fields start read-only and non-focusable, because their values come only from
        // the web service.
        desativarCampos();
    }

    /**
     * Standalone harness: it applies the system look and feel, opens the panel in a JUTestFrame
     * with DataBindings.cpx, and then binds the panel to the returned context.
     */
    static public void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        BindingContext t = null;
        TelaUC039C panel = new TelaUC039C();
        t = JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(), new Dimension(400,
                300));
        panel.setBindingContext(t);
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return this.panelBinding;
    }

    /**
     * Detaches the panel binding from the navigation-bar interface in the given context. It
     * mirrors registerProjectGlobalVariables.
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(this.panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(this.panelBinding, bindCtx);
    }

    /**
     * Stays false until jbInit and the second refresh finish. validaCNPJEntidade does nothing
     * while it is false, so early popup events are ignored.
     */
    public boolean bindingConcluido = false;

    /**
     * Works only on the first call, while the binding has no panel yet. It sets up and registers
     * the binding, refreshes it, builds the UI, then refreshes again so the controls bound inside
     * jbInit show the row's data. Any exception is reported and leaves bindingConcluido false.
     */
    public void setBindingContext(BindingContext bindCtx) {

        if (this.panelBinding.getPanel() == null) {
            this.panelBinding = (JUPanelBinding) this.panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            this.panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
                bindingConcluido = true;

                // Caches the row behind tfPrefMuncipal. consultaWebService and the combo listener
                // rely on this row being set.
                remessasViewRow = (RemessasViewRowImpl) this.panelBinding.getControlBinding(this.tfPrefMuncipal).getCurrentRow();
            } catch (Exception ex) {
                this.panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Initializes the client and reads the entity code from attribute 0. Codes of 1 or less query
     * nothing, which leaves the fields as the caller cleared them. Each field is filled through
     * preencheCampo, the accountant is chosen by how many the service returns, and the two
     * responsible roles go straight into the cached row.
     */
    private void consultaWebService(ViewRowImpl selectedItem) {
        try {

            ResponsaveisWSClient.initalize();

            Integer cdEntidade = (Integer) selectedItem.getAttribute(0);

            if (cdEntidade.intValue() > 1) {
                System.out.println("-------------------> CONSULTOU!");
                EntidadeWSPojo entidade = ResponsaveisWSClient.buscarDadosEntidade(cdEntidade.longValue());

                ResponsavelAtualWSPojo responsavelAtual = entidade.getResponsavel();
                if (responsavelAtual == null) {
                    // With no current responsible person, the fault is thrown so the handlers
                    // below show a warning, instead of filling a partial record.
                    throw new ResponsavelNaoEncontradoFault();
                }

                preencheCampo(tfPrefMuncipal, NOME_REPRESENTANTE, responsavelAtual.getNome());
                preencheCampo(tfLogradouro, LOGRADOURO, entidade.getLogradouro());
                // A null number from the service is passed on as null, which preencheCampo writes as
                // a single space.
                preencheCampo(tfNr, NUMERO, entidade.getNumero() == null ? null : entidade.getNumero().toString());
                preencheCampo(tfCompl, COMPLEMENTO, entidade.getComplemento());
                preencheCampo(tfTelefone, TELEFONE, entidade.getTelefone());
                preencheCampo(tfHomePage, HOMEPAGE, entidade.getHomepage());
                // The e-mail is cut to 50 characters, the same limit the e-mail field's document
                // filter allows.
                preencheCampo(tfEmail, EMAIL, TelaUC039.substring(entidade.getEmail(), 50));
                // Zero-pads the CNPJ to 14 digits. For example, 1234567000189 becomes
                // "01234567000189", which fits the 14-character filter. %d requires an integral
                // value.
                preencheCampo(tfCnpj, CNPJ, String.format("%014d", entidade.getCgc()));

                // No accountant raises a fault. Exactly one is used directly. Several open a
                // chooser, and the selected one is read after setVisible returns.
                List<ContadorWSPojo> contadores = entidade.getContadores().getContador();

                if (contadores.size() == 0) {
                    throw new ContadorNaoEncontradoFault();

                } else if (contadores.size() == 1) {
                    ContadorWSPojo contador = contadores.get(0);
                    preencheCampo(tfContabilista, CONTABILISTA, contador.getNome());
                    preencheCampo(tfCrc, CRC, contador.getCrc());

                } else {
                    PopUpUC039 popUpContadores = new PopUpUC039((PadWizardForm) (PadWizardHelper.getInstance().getForm()), contadores);
                    popUpContadores.pack();
                    popUpContadores.setLocationRelativeTo(this);
                    popUpContadores.setVisible(true);

                    ContadorWSPojo contador = popUpContadores.getContadorSelecionado();
                    preencheCampo(tfContabilista, CONTABILISTA, contador.getNome());
                    preencheCampo(tfCrc, CRC, contador.getCrc());
                }
                System.out.println("CtrlInterno: "+ entidade.getResponsavelCi());
                // These two values are written straight to the cached row, bypassing
                // preencheCampo, so null values are not replaced by a space and no control refresh
                // happens.
                remessasViewRow.setRespAdminFinan(entidade.getResponsavelFinanceiro());
                remessasViewRow.setRespCtrlInterno(entidade.getResponsavelCi());
                
            }

        } catch (ResponsaveisFault e) {
            // Service faults show their message and clear the fields again. SOAPFaultException
            // comes before WebServiceException because it is a subtype, so the order of these
            // catches matters.
            log.warn("ResponsaveisFault: " + e);
            exibeMensagemWarning(e.getMessage());
            this.limparCampos();

        } catch (SOAPFaultException e) {
            log.warn("SOAPFaultException: " + e);
            e.printStackTrace();
            exibeMensagemWarning(TelaUC039.trataSoapFaultMessage(e.getMessage()));
            this.limparCampos();

        } catch (NoRouteToHostException e) {
            exibeMensagemWarning("Não foi possível estabelecer conexão com o TCE. "
                    + "Favor verifique sua conexão com a internet. Caso o erro persista, entre em contato com o TCE.");

        } catch (WebServiceException e) {
            log.warn("WebServiceException: " + e);
            e.printStackTrace();
            // A ClassNotFoundException cause means a client-side problem, so it gets the full
            // error dialog. Any other web service failure is treated as a connection problem.
            if (e.getCause() != null && e.getCause() instanceof ClassNotFoundException) {
                exibeMensagemErro(e);
            } else {
                exibeMensagemWarning("Não foi possível estabelecer conexão com o TCE. "
                        + "Favor verifique sua conexão com a internet. Caso o erro persista, entre em contato com o TCE.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            exibeMensagemErro(e);
        }
    }
    
    /**
     * Re-reads the cached row, then returns true when the combo's entity code or the spinner year
     * differs from the snapshot. Example: the snapshot is 12/2023 and the screen shows 12/2024, so
     * the result is true. preparaTela must have set the snapshot first, and the selection must be
     * an entity row, not the placeholder String.
     */
    public boolean alteradoOrgaoOuAno() {
    	
    	remessasViewRow = (RemessasViewRowImpl) this.panelBinding.getControlBinding(this.tfPrefMuncipal)
        .getCurrentRow();
    	
    	Long opcaoAtualComboOrgao = ((Integer) ((ViewRowImpl) jComboBox1.getSelectedItem()).getAttribute(0)).longValue();
    	Integer opcaoAtualExercicio = (Integer) spnExercicio.getValue();
    	
		if (opcaoAnterComboOrgao.equals(opcaoAtualComboOrgao) && opcaoAnterExercicio.equals(opcaoAtualExercicio)) {
			
			return false;
		}
		
		return true;
	}
    

    /**
     * Non-null content is written to the current row of the field's own binding, then that control
     * is refreshed. If there is no row, the value is only printed. Null content is stored as a
     * single space, with no row check.
     */
    private void preencheCampo(JTextField field, String key, String content) {
        if (content != null) {
            Row row = this.panelBinding.getControlBinding(field).getCurrentRow();
            if( row != null ) {
                row.setAttribute(key, content);
                this.panelBinding.getControlBinding(field).refreshControl();
            } else {
                System.out.println("TelaUC039C: preencheCampo: Row is null, key: "+  key + "; content: " + content);
            }
        } else {
            this.panelBinding.getControlBinding(field).getCurrentRow().setAttribute(key, " ");
            this.panelBinding.getControlBinding(field).refreshControl();
        }
    }

    /**
     * Blanks the nine web-service-filled attributes on a freshly read row and refreshes each bound
     * control. The phone is set to a space rather than empty. CNPJ, entity and year are left as
     * they are.
     */
    private void limparCampos() {
        remessasViewRow = (RemessasViewRowImpl) this.panelBinding.getControlBinding(this.tfPrefMuncipal)
                .getCurrentRow();
        remessasViewRow.setNomeRepresentante("");
        remessasViewRow.setLogradouro("");
        remessasViewRow.setNr("");
        remessasViewRow.setCompl("");
        remessasViewRow.setTelefone(" ");
        remessasViewRow.setHomepage("");
        remessasViewRow.setEmail("");
        remessasViewRow.setContabilista("");
        remessasViewRow.setCrc("");

        this.panelBinding.getControlBinding(this.tfPrefMuncipal).refreshControl();
        this.panelBinding.getControlBinding(this.tfLogradouro).refreshControl();
        this.panelBinding.getControlBinding(this.tfNr).refreshControl();
        this.panelBinding.getControlBinding(this.tfCompl).refreshControl();
        this.panelBinding.getControlBinding(this.tfTelefone).refreshControl();
        this.panelBinding.getControlBinding(this.tfHomePage).refreshControl();
        this.panelBinding.getControlBinding(this.tfEmail).refreshControl();
        this.panelBinding.getControlBinding(this.tfContabilista).refreshControl();
        this.panelBinding.getControlBinding(this.tfCrc).refreshControl();

        desativarCampos();
    }

    /**
     * Makes the nine data fields read-only and removes them from focus traversal. CNPJ is handled
     * separately in jbInit.
     */
    private void desativarCampos() {
        this.tfPrefMuncipal.setEditable(false);
        this.tfLogradouro.setEditable(false);
        this.tfNr.setEditable(false);
        this.tfCompl.setEditable(false);
        this.tfTelefone.setEditable(false);
        this.tfHomePage.setEditable(false);
        this.tfEmail.setEditable(false);
        this.tfContabilista.setEditable(false);
        this.tfCrc.setEditable(false);

        this.tfPrefMuncipal.setFocusable(false);
        this.tfLogradouro.setFocusable(false);
        this.tfNr.setFocusable(false);
        this.tfCompl.setFocusable(false);
        this.tfTelefone.setFocusable(false);
        this.tfHomePage.setFocusable(false);
        this.tfEmail.setFocusable(false);
        this.tfContabilista.setFocusable(false);
        this.tfCrc.setFocusable(false);
    }

    /**
     * Maximum lengths enforced by DocumentSizeFilter on each field's current document. The CNPJ
     * limit of 14 matches the zero-padded format used when filling it.
     */
    private void preparaTamanhoCampos() {
        final int MAX_CHARACTERS_PREFMUNICIPAL = 100;
        final int MAX_CHARACTERS_LOGRADOURO = 50;
        final int MAX_CHARACTERS_COMPL = 20;
        final int MAX_CHARACTERS_NR = 5;
        final int MAX_CHARACTERS_HOMEPAGE = 50;
        final int MAX_CHARACTERS_EMAIL = 50;
        final int MAX_CHARACTERS_CONTABILISTA = 100;
        final int MAX_CHARACTERS_CRC = 20;
        final int MAX_CHARACTERS_CNPJ = 14;

        ((AbstractDocument) this.tfPrefMuncipal.getDocument()).setDocumentFilter(new DocumentSizeFilter(
                MAX_CHARACTERS_PREFMUNICIPAL));
        ((AbstractDocument) this.tfLogradouro.getDocument()).setDocumentFilter(new DocumentSizeFilter(
                MAX_CHARACTERS_LOGRADOURO));
        ((AbstractDocument) this.tfCompl.getDocument()).setDocumentFilter(new DocumentSizeFilter(
                MAX_CHARACTERS_COMPL));
        ((AbstractDocument) this.tfNr.getDocument())
                .setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NR));
        ((AbstractDocument) this.tfHomePage.getDocument()).setDocumentFilter(new DocumentSizeFilter(
                MAX_CHARACTERS_HOMEPAGE));
        ((AbstractDocument) this.tfEmail.getDocument()).setDocumentFilter(new DocumentSizeFilter(
                MAX_CHARACTERS_EMAIL));
        ((AbstractDocument) this.tfContabilista.getDocument()).setDocumentFilter(new DocumentSizeFilter(
                MAX_CHARACTERS_CONTABILISTA));
        ((AbstractDocument) this.tfCrc.getDocument()).setDocumentFilter(new DocumentSizeFilter(
                MAX_CHARACTERS_CRC));
        ((AbstractDocument) this.tfCnpj.getDocument()).setDocumentFilter(new DocumentSizeFilter(
                MAX_CHARACTERS_CNPJ));
    }

    /**
     * Opens the wizard's error dialog and hands it the exception together with this panel's
     * binding.
     */
    private void exibeMensagemErro(Exception e) {
        PadWizardForm form = (PadWizardForm) PadWizardHelper.getInstance().getForm();

        final PadErrorDialog errorDialog = new PadErrorDialog(form);
        errorDialog.reportException(panelBinding, e);

    }

    /**
     * Prepares the screen before it is shown. With a remessa, it loads the year from the row,
     * limits the entity list to the remessa's government sector type, checks the sector and adds a
     * placeholder when nothing is selected. In every case it enables the button, handles a pending
     * backup, snapshots entity and year, and locks the fields.
     */
    public void preparaTela() {

        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());

       
        if (remessa != null) {
            BindingContext binding = this.panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPAD ser = (ServicoPAD) dc.getDataProvider();        

            ViewObject vo = ser.findViewObject("RemessasDaEntidade");
            Row r = vo.getCurrentRow();
            if (r != null) {
                Integer value = (Integer) r.getAttribute("AnoExercicio");
                SpinnerNumberModel model = (SpinnerNumberModel) spnExercicio.getModel();
                Comparable min = model.getMinimum();
                Comparable max = model.getMaximum();

                // The year is adopted only when it lies inside the spinner range. For example,
                // with a range of 2006 to 2025, a stored 2005 is ignored and the spinner keeps its
                // current value.
                if (value != null && min.compareTo(value) <= 0 && max.compareTo(value) >= 0) {
                    spnExercicio.getModel().setValue(value);
                }
            }

            ViewObject voEntidades = ser.findViewObject("EntidadeDaRemessa");          
            // Binds the remessa's sector type to the single positional parameter and re-runs the
            // query, so the combo lists only entities of that sector.
            voEntidades.setWhereClause("Tipo_Setor_Gov = ?");
            voEntidades.setWhereClauseParam(0, remessa.getTipoSetor());
           
            voEntidades.executeQuery();

            // Validação de dados informados pelo Usuário.
            if (remessa.getCdEntidade() != null) {
                validaEntidadeRemessa(ser, remessa);
            }

            ViewRowImpl viewRowImplEntidade = (ViewRowImpl) jComboBox1.getSelectedItem();

            // When no entity row is selected, a String placeholder is added. Both listeners and
            // validaCampos treat it as "no entity".
            if (viewRowImplEntidade == null) {
                jComboBox1.addItem("Selecione um órgão");
            }

        } else {
            // Without a remessa, the year falls back to the current year, deferred in the same way
            // as in jbInit.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setaAnoPadrao();
                }
            });
        }

        // Enabled unconditionally here. The combo's item listener recalculates it on the next
        // selection change.
        btnConsultar.setEnabled(true);

        remessasViewRow = (RemessasViewRowImpl) this.panelBinding.getControlBinding(this.tfPrefMuncipal)
                .getCurrentRow();
        
        // After a backup-type operation, the previous entity's data is cleared once and the flag
        // is reset.
        if (fezBackup) {
            limparCampos();
            fezBackup = false;
        }

        if (remessasViewRow != null) {
        	
        	BigDecimal cdEntidade = remessasViewRow.getCdEntidade();
        	
            // A row without an entity is recorded as -1, so alteradoOrgaoOuAno reports a change
            // for any real entity chosen afterwards.
            if ( cdEntidade == null ) {
            	
                opcaoAnterComboOrgao = -1L;
                
            } else {
                opcaoAnterComboOrgao = remessasViewRow.getCdEntidade().longValue();
            }          
            
            opcaoAnterExercicio = remessasViewRow.getAnoExercicio();
        }
        
        // Desativa todos os campos
        desativarCampos();       
        TelaUC100.setTipoOperacaoConsolidacao(false);
    }

    /**
     * Sets the spinner to the current calendar year. Package-private so the deferred runnables can
     * call it.
     */
    void setaAnoPadrao() {
        Calendar now = Calendar.getInstance();
        int ano = now.get(Calendar.YEAR);

        System.out.println("setaAnoPadrao: ano == " + ano);
        spnExercicio.getModel().setValue(ano);
    }

    /**
     * Always returns true. After binding is done, an empty selection is reset to index 0, and any
     * error is only printed.
     */
    private boolean validaCNPJEntidade(PopupMenuEvent e) {

        if (bindingConcluido) {
            try {
                ViewRowImpl viewRowImplEntidade = (ViewRowImpl) jComboBox1.getSelectedItem();

                if (viewRowImplEntidade == null) {
                    jComboBox1.setSelectedIndex(0);
                }
            } catch (Exception exp) {
                System.out.println("Erro na validacao: " + exp);
            }
        }

        return true;
    }

    /**
     * Compares the sector type of the first remessa row's entity with the remessa's own type. When
     * they differ, the CNPJ text is blanked, so a CNPJ from another sector is not shown.
     */
    private void validaEntidadeRemessa(ServicoPAD servico, Remessa remessa) {
        ViewObject voRemessa = servico.findViewObject("RemessasDaEntidade");
        Row remessaRow = voRemessa.first();
        if (remessaRow != null) {
            Row entidadeRow = (Row) remessaRow.getAttribute("EntidadesView");
            if (entidadeRow != null) {
                String tipoEntidade = (String) entidadeRow.getAttribute("TipoSetorGov");
                String tipoEntidadeOriginal = remessa.getTipoSetor();
                if (tipoEntidadeOriginal != null && !tipoEntidadeOriginal.equals(tipoEntidade)) {
                    tfCnpj.setText("");
                }
            }
        }
    }

    /**
     * Unboxes the spinner value, which the number model keeps as an Integer.
     */
    public int getAnoExercicio() {
        return (Integer) spnExercicio.getValue();
    }

    /**
     * Asks for confirmation before the registration tables are cleared. "Sim" is option index 0,
     * which equals YES_OPTION. "Não" or closing the dialog returns false.
     */
    public boolean limpaTabelasCadastros() {
        int option = 1;
        PadWizardForm form = (PadWizardForm) PadWizardHelper.getInstance().getForm();
        Object[] options = { "   Sim   ", "   Não   " };
        option = JOptionPane
                .showOptionDialog(
                        form,
                        "Ao mudar o Tipo de Setor de Governo ou alterar a Entidade, o PAD limpará todas as tabelas de cadastro."
                                + "\nVocê deseja prosseguir?", "Atenção", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

        if (option == JOptionPane.YES_OPTION) {
            return true;
        }
        return false;
    }

    /**
     * Checks fields in a fixed order and warns only about the first failure. The entity check
     * always applies, while the other required fields are skipped in debug mode.
     */
    public boolean validaCampos() {

        String entidade = "";
        // The placeholder String is not a ViewRowImpl, so it leaves the entity empty.
        if (jComboBox1.getSelectedItem() instanceof ViewRowImpl) {
            entidade = ((ViewRowImpl) jComboBox1.getSelectedItem()).getAttribute(0).toString();
        }

        // An empty code means no entity row is selected, and -1 is rejected the same way.
        if (entidade.equals("") || entidade.equals("-1")) {

            exibeMensagemWarning("O nome do Setor de Governo precisa ser informado.");
            return false;
        }

        if (!VersaoUtils.isDebugModeEnabled()) {
            if (this.tfPrefMuncipal.getText().equals("")) {
                exibeMensagemWarning("O Nome do Representante do setor de governo precisa ser informado.");
                return false;
            }

            if (this.tfLogradouro.getText().equals("")) {
                exibeMensagemWarning("O Endereço precisa ser informado.");
                return false;
            }

            // The phone is compared with the mask's blank text, not with "", because the masked
            // field is never truly empty.
            if (this.tfTelefone.getText().equals("(  )        ")) {
                exibeMensagemWarning("O Telefone precisa ser informado.");
                return false;
            }
            if (this.tfEmail.getText().equals("")) {
                exibeMensagemWarning("O Endereço de E-mail precisa ser informado.");
                return false;
            }
            if (this.tfContabilista.getText().equals("")) {
                exibeMensagemWarning("O Nome do Contabilista precisa ser informado.");
                return false;
            }
            if (this.tfCrc.getText().equals("")) {
                exibeMensagemWarning("O CRC do contabilista precisa ser informado.");
                return false;
            }
        }

        return true;
    }

    private void exibeMensagemWarning(String mensagem) {
        PadWizardForm form = (PadWizardForm) PadWizardHelper.getInstance().getForm();
        JOptionPane.showMessageDialog(form, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Returns the CNPJ as displayed, which is the zero-padded 14-digit form after a web service
     * fill.
     */
    public String getCnpjEntidade() {
        return this.tfCnpj.getText();
    }

    public final void finalizaTela() {
    }

    public boolean validaTela() {
        return true;
    }

    /**
     * Beeps and consumes the key when it is neither a digit nor backspace, and also when it is a
     * space.
     */
    private void tfNr_keyTyped(KeyEvent e) {
        char c = e.getKeyChar();

        if (!Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE || c == KeyEvent.VK_SPACE) {
            getToolkit().beep();
            e.consume();
        }

    }
    
    /**
     * Replaces the cached row with the binding's current one once the cached row is dead. The
     * cached row must already have been set by setBindingContext or preparaTela.
     */
    public RemessasViewRowImpl getRemessasViewRow() {
    	
    	if ( this.remessasViewRow.isDead() ) {
    		this.remessasViewRow = (RemessasViewRowImpl) this.panelBinding.getControlBinding( this.tfPrefMuncipal )
                    .getCurrentRow();
    	}
    	
		return remessasViewRow;
	}
}
