/*
 * A Swing wizard panel, bound through Oracle ADF to the current remessa row, where the user picks
 * an entity and has its registration data fetched from a web service into that row. Setup must go
 * through setBindingContext, which runs the ADF setup once and then jbInit to bind the controls
 * and install the listeners. preparaTela is then called to filter the entity combo, restore the
 * year and month, and snapshot the entity, period and year. validaResponsaveis and
 * alteradoOrgaoOuAno compare against that snapshot. Static helpers use the same binding context to
 * load responsible people and substitutions into view objects, and to pull procurement data into a
 * JDBC connection.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.MesList;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasCamarasViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ResponsaveisViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.SubstituicoesViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.util.VersaoUtils;
import br.gov.rs.tce.pad.visao.PadErrorDialog;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadFoneField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;
import br.gov.rs.tce.siapc.exception.ContadorNaoEncontradoFault;
import br.gov.rs.tce.siapc.exception.ResponsaveisFault;
import br.gov.rs.tce.siapc.exception.ResponsavelNaoEncontradoFault;
import br.gov.rs.tce.ws.responsaveis.client.ResponsaveisWSClient;
import br.gov.rs.tce.ws.validacao.client.Recebimento;
import br.gov.rs.tce.ws.validacao.client.SiapcLicitaconClient;

import https.wsresponsaveis_tce_rs_gov.ContadorWSPojo;
import https.wsresponsaveis_tce_rs_gov.EntidadeWSPojo;
import https.wsresponsaveis_tce_rs_gov.PeriodoWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsaveisWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsavelAtualWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsavelWSPojo;
import https.wsresponsaveis_tce_rs_gov.SubstitutoWSPojo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.NoRouteToHostException;
import java.sql.Connection;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.JSpinner.NumberEditor;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.MaskFormatter;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.uicli.binding.JUFormBinding;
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
 * Data-entry fields start read-only and are filled only by the web-service query. The entity combo
 * and the Atualizar Dados button drive that query, and the year spinner and month combo stay
 * user-editable.
 */
public class TelaUC039 extends JPanel implements JUPanel, PadModelo {
    private static final Log log = LogFactory.getLog(TelaUC039.class);

    /**
     * Replaced in setBindingContext by the object that setup returns. Every bindUIControl,
     * findCtrlValueBinding and getControlBinding call in this class resolves through whichever
     * instance is held here at that moment.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC039UIModel");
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
    /**
     * Its model comes from the "CdEntidade1" binding, so its items are ViewRowImpl rows whose
     * attribute 0 is the Integer entity code. The only exception is the placeholder String that
     * preparaTela may add, which the listeners and validaCampos test for explicitly.
     */
    private final JComboBox jComboBox1 = new JComboBox<>();

    /**
     * setaPeriodoPadrao selects in this combo, and its model size bounds that selection.
     * setaMesPadrao also reads its size in the warning it logs.
     */
    private final JComboBox cbbPeriodicidade = new JComboBox<>();
    /**
     * Holds every MesList constant in declaration order. preparaTela and setaMesPadrao map a
     * 1-based month number to an index by subtracting one, so month 3 selects index 2.
     */
    private final JComboBox<MesList> jComboBoxMes = new JComboBox<>(MesList.values());
    private final JULabel jULabel3 = new JULabel();

    private final JTextField tfCnpj = new JTextField();
    private final JULabel lblCnpj = new JULabel();

    private final JSpinner spnExercicio = new JSpinner();
    private final JTextField tfCompl = new JTextField();
    private final JTextField tfNr = new JTextField();
    /**
     * preparaTela sets this to the row's entity code, or -1 when the row has none. It stays null
     * until then, and the comparisons in validaResponsaveis and alteradoOrgaoOuAno call equals on
     * it.
     */
    private Long opcaoAnterComboOrgao;
    /**
     * Period snapshot taken from the row in preparaTela. Only validaResponsaveis compares against
     * it.
     */
    private Integer opcaoAnterComboPeriodo;
    /**
     * Year snapshot from the row in preparaTela. Both change-detection methods compare it with the
     * spinner's current value.
     */
    private Integer opcaoAnterExercicio;
    /**
     * The entity code for which the item listener last fired an automatic query. Before comparing,
     * the listener refreshes it from the live row, using 0 when the row has no entity. This way,
     * reselecting the entity already stored does not query again.
     */
    private Integer cbLastCod;
    private final JButton btnConsultar = new JButton();
    /**
     * Cached current row of the binding behind tfPrefMuncipal. Several methods re-read it before
     * use because ADF may invalidate a row. getRemessasViewRow checks isDead for exactly that
     * case.
     */
    private RemessasViewRowImpl remessasViewRow;
    public static int limpaTabelasArquivos = 0;
    /**
     * When true, the next preparaTela clears every data field and resets the flag to false, so the
     * clearing happens once per raise.
     */
    public static Boolean fezBackup = false;
    /**
     * Raised when the Atualizar Dados button gains focus. The next validaResponsaveis call then
     * returns true even if nothing changed, and lowers the flag again.
     */
    public Boolean reconsultarResponsaveis = false;
    /**
     * Raised after each button click once consultaWebService returns. Within this class it is only
     * ever set.
     */
    public boolean reconsultarSiapcLicitacon = false;
    
    /**
     * Shown by exibeMensagemWarning when the host is unreachable, from both the entity query and
     * the bulk loaders below.
     */
    public static final String MSG_ERRO_CONEXAO = "N\u00e3o foi poss\u00edvel estabelecer conex\u00e3o com o TCE. Favor verifique sua conex\u00e3o com a internet. Caso o erro persista, entre em contato com o TCE.";
    public static final String MSG_ERRO_CONEXAO_RESPONSAVEIS = "Erro ao estabelecer conex\u00e3o com o TCE. Poss\u00edvel problema de cadastro no SISCAD.";
    /**
     * Prefixed to the exception's own message for failures that have no specific text.
     */
    public static final String MSG_ERRO_INESPERADO = "Erro inesperado: ";

    /**
     * Attribute names on the remessa row. preencheCampo writes through these keys, and jbInit
     * looks up some control labels with them.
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
     * Sets the static flag that the next preparaTela consumes to decide whether to wipe the
     * fields.
     */
    public static void setFezBackup(Boolean fezBackup) {
        TelaUC039.fezBackup = fezBackup;
    }

    /**
     * Masked phone field. validaCampos treats the literal text "(  )        " as an unfilled
     * number, so that string must stay in step with this mask.
     */
    private final PadFoneField tfTelefone = new PadFoneField("(**)#######*",
            "Campo Telefone deve estar preenchido adequadamente.");

    /**
     * Runs only from setBindingContext, after panelBinding.setup. That ordering is what lets each
     * findCtrlValueBinding and bindUIControl call below resolve. Any exception thrown here reaches
     * reportException there and leaves bindingConcluido false.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout);
        // The setBounds size is immediately overridden by setSize. Minimum and maximum are both
        // fixed at 620x320, while the preferred height is 340.
        this.setBounds(new Rectangle(10, 10, 500, 400));
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 340));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        // Organiza\u00e7\u00e3o do painel de fundo (Cabe\u00e7alho, Dados)
        jpFundo.setLayout(borderLayout1);
        // Configura\u00e7\u00e3o Painel do Cabe\u00e7alho com tipos de setores e entidades
        jpCabecalho.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // The header uses absolute XY coordinates. The entity combo sits on the upper row, with
        // the CNPJ field and the refresh button on the lower row.
        jpCabecalho.setLayout(xYLayout1);
        jpCabecalho.setPreferredSize(new Dimension(254, 80));
        // Configura\u00e7\u00e3o Painel de Dados para preenchimento do Representante
        jpMeio.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // GridBag rows from top to bottom: responsible person, street and number, complement and
        // phone, homepage and e-mail, accountant and CRC, and finally the year spinner with the
        // month combo. Columns 4 and 5 hold the right-hand label and field of each row.
        jpMeio.setLayout(gridBagLayout2);
        jpMeio.setPreferredSize(new Dimension(493, 80));
        tfEmail.setSize(new Dimension(180, 20));
        lbTexto1.setText("Dados Cadastrais:");
        jComboBoxMes.setMaximumSize(new Dimension(50, 20));
        jComboBoxMes.setSize(new Dimension(95, 20));
        // CNPJ can be neither typed into nor focused. Only the value the service returns through
        // preencheCampo changes it, plus the clearing done in validaEntidadeRemessa.
        tfCnpj.setEditable(false);
        tfCnpj.setEnabled(false);
        jpCabecalho.add(lblCnpj, new XYConstraints(35, 55, 40, 15));
        jpCabecalho.add(tfCnpj, new XYConstraints(75, 50, 155, 20));

        // bot\u00e3o de atualizar os dados da entidade
        jpCabecalho.add(btnConsultar, new XYConstraints(240, 50, 120, 20));
        jpCabecalho.add(jComboBox1, new XYConstraints(75, 25, 525, 20));
        jpCabecalho.add(jULabel1, new XYConstraints(30, 30, 45, 15));
        jpCabecalho.add(lbTexto1, new XYConstraints(10, 10, 110, 10));
        jpFundo.add(jpCabecalho, BorderLayout.NORTH);
        jpFundo.add(jpMeio, BorderLayout.CENTER);

        // In these constraints the second-to-last argument is ipadx, the internal padding that
        // sets each field's width. For example, 332 widens the street field, and 498 stretches the
        // responsible-person field across five columns.
        jpMeio.add(lbLogradouro, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                        GridBagConstraints.NONE, new Insets(0, 0, 15, 2), 0, 0));
        jpMeio.add(tfLogradouro, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                        GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 332, 0));
        jpMeio.add(lbNr, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                GridBagConstraints.NONE, new Insets(0, 5, 10, 5), 2, 0));

        jpMeio.add(lbTelefone, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                GridBagConstraints.NONE, new Insets(0, 7, 10, 3), 0, 0));

        

        jpMeio.add(lbHomePage, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                      GridBagConstraints.NONE, new Insets(0, 0, 15, 2), 0, 0));
        jpMeio.add(tfHomePage, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                      GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 269, 0));
        jpMeio.add(lbEmail, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                   GridBagConstraints.NONE, new Insets(0, 0, 15, 2), 0, 0));
        jpMeio.add(tfEmail, new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                   GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 160, 0));

        jpMeio.add(lbContabilista, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                          GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));
        jpMeio.add(tfContabilista, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                          GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 332, 0));
        jpMeio.add(tfCrc, new GridBagConstraints(5, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                 GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 89, 0));


        jpMeio.add(lbCRC, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                 GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));
        jpMeio.add(lbAnoExercicio, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                          GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));


        jpMeio.add(jULabel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                    GridBagConstraints.NONE, new Insets(0, 3, 10, 2), 0, 0));
        jpMeio.add(tfPrefMuncipal, new GridBagConstraints(1, 0, 5, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                          GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 498, 0));
        jpMeio.add(lbPrefMunicipal, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                           GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));
        jpMeio.add(jComboBoxMes,
                   new GridBagConstraints(5, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 47, 0));

        jpMeio.add(jULabel3, new GridBagConstraints(3, 5, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                    GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));
        jpMeio.add(spnExercicio, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 23, 0));
        jpMeio.add(tfCompl, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                   GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 270, 0));
        jpMeio.add(tfNr, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 90, 0));
        
        jpMeio.add(tfTelefone, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 90, 0));

        this.add(jpFundo, BorderLayout.CENTER);
        // Labels come from the binding definitions, while text fields take the Document returned
        // by bindUIControl. Text set in the field therefore reaches the row attribute through the
        // binding. Control binding names such as "Logradouro1" differ from the attribute keys used
        // for labels.
        lbLogradouro.setText(panelBinding.findCtrlValueBinding(LOGRADOURO).getLabel());
        tfLogradouro.setDocument((Document)panelBinding.bindUIControl("Logradouro1", tfLogradouro));
        lbNr.setText(panelBinding.findCtrlValueBinding(NUMERO).getLabel());
        lbTelefone.setText(panelBinding.findCtrlValueBinding(TELEFONE).getLabel());
        lbHomePage.setText(panelBinding.findCtrlValueBinding(HOMEPAGE).getLabel());
        tfHomePage.setDocument((Document)panelBinding.bindUIControl("Homepage1", tfHomePage));
        lbEmail.setText("E-mail:");
        tfEmail.setDocument((Document)panelBinding.bindUIControl("Email1", tfEmail));
        lbContabilista.setText(panelBinding.findCtrlValueBinding(CONTABILISTA).getLabel());
        tfContabilista.setDocument((Document)panelBinding.bindUIControl("Contabilista1",
                                                                        tfContabilista));
        // The CRC field is bound with the name "Crc", while its label at the next step is read
        // from the "Crc1" binding.
        tfCrc.setDocument((Document)panelBinding.bindUIControl(CRC, tfCrc));
        lbCRC.setText(panelBinding.findCtrlValueBinding("Crc1").getLabel());
        lbAnoExercicio.setText(panelBinding.findCtrlValueBinding("AnoExercicio").getLabel());

        jULabel2.setText(panelBinding.findCtrlValueBinding("Compl1").getLabel());
        tfPrefMuncipal.setDocument((Document)panelBinding.bindUIControl(NOME_REPRESENTANTE,
                                                                        tfPrefMuncipal));
        lbPrefMunicipal.setText("Respons\u00e1vel");
        jULabel1.setText(panelBinding.findCtrlValueBinding("CdEntidade").getLabel());
        // Because the model comes from the binding, selecting an item moves the entity binding,
        // and getSelectedItem returns a row rather than a String.
        jComboBox1.setModel((ComboBoxModel)panelBinding.bindUIControl("CdEntidade1", jComboBox1));
        jULabel3.setText("Per\u00edodo informa\u00e7\u00f5es:");
        tfCnpj.setDocument((Document)panelBinding.bindUIControl("Cnpj", tfCnpj));
        lblCnpj.setText("CNPJ:");
        btnConsultar.setText("Atualizar Dados");
        panelBinding.bindUIControl("CdEntidade1", cbLastCod);

        // Only the popup-closing event does anything: validaCNPJEntidade falls back to index 0
        // when the combo closes with nothing selected.
        jComboBox1.addPopupMenuListener(new PopupMenuListener() {
                    public void popupMenuCanceled(PopupMenuEvent e) {
                    }

                    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    }

                    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                        validaCNPJEntidade(e);
                    }
                });

        // Year range: if the current year is Y, the spinner starts at Y and allows 2006 through
        // Y+1 in steps of 1. preparaTela only restores a stored year that falls inside this range.
        Calendar now = Calendar.getInstance();
        int ano = now.get(Calendar.YEAR);
        SpinnerNumberModel spinnerNumber = new SpinnerNumberModel(ano, 2006, ano + 1, 1);
        spnExercicio.setOpaque(false);
        spnExercicio.setBackground(Color.white);
        lbTexto1.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        jULabel1.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lblCnpj.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        btnConsultar.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbLogradouro.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        jULabel2.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbHomePage.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbContabilista.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbAnoExercicio.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        jULabel3.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbCRC.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbEmail.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbTelefone.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbNr.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));
        lbPrefMunicipal.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 11));

        jComboBoxMes.setMinimumSize(new Dimension(50, 20));
        tfEmail.setBounds(new Rectangle(433, 106, 180, 20));
        tfEmail.setPreferredSize(new Dimension(160, 20));
        jComboBoxMes.setBounds(new Rectangle(502, 167, 70, 20));
        jComboBoxMes.setPreferredSize(new Dimension(50, 20));
        spnExercicio.setModel(spinnerNumber);

        // The "#" pattern shows the year without a grouping separator. The editor's text field is
        // made non-editable so only the arrows change the value, which keeps getAnoExercicio's
        // Integer cast valid.
        NumberEditor editor = new JSpinner.NumberEditor(spnExercicio,"#");
        spnExercicio.setEditor(editor);
        ((DefaultEditor)spnExercicio.getEditor()).getTextField().setEditable(false);
        ((DefaultEditor)spnExercicio.getEditor()).getTextField().setBackground(Color.white);
        tfCompl.setDocument((Document)panelBinding.bindUIControl("Compl2", tfCompl));

        // tamanho maximo dos campos
        preparaTamanhoCampos();
        tfNr.setDocument((Document)panelBinding.bindUIControl("Nr1", tfNr));
        // The phone field is bound through PadTextFieldBinding to the Telefone attribute of the
        // RemessasDaEntidade iterator, rather than through bindUIControl like the other fields.
        tfTelefone.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, tfTelefone, "RemessasDaEntidade",
                null, "RemessasDaEntidadeIterator", "Telefone"));
    

        // Shows the wait cursor, blanks the fields so no previous entity's values remain, queries
        // the selected entity, and raises the procurement re-query flag. The finally block
        // restores the cursor whether or not the query failed. The item listener disables this
        // button while the placeholder is selected.
        btnConsultar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    PadWizardForm form = PadWizardHelper.getInstance().getForm();

                    try {
                        form.defineCursor(
                            Cursor.WAIT_CURSOR); // cursor de espera durante a consulta
                        limparCampos();
                        consultaWebService((ViewRowImpl)jComboBox1.getSelectedItem());
                        reconsultarSiapcLicitacon = true; 
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    } finally {
                        form.defineCursor(
                            Cursor.DEFAULT_CURSOR);
                    }
                }
            });
        
        // Focusing the button is taken as the user asking for responsible people to be fetched
        // again. validaResponsaveis consumes the flag.
        btnConsultar.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
            }
            public void focusGained(FocusEvent e) {
                //focar o botao consultar sera considerado como uma intencao de refresh nos dados de responsaveis
                reconsultarResponsaveis = true;
            }
        });

        // First, the button is enabled unless the selection is null or the placeholder. Then an
        // automatic click is fired only on a SELECTED event (state 1), at an index other than 0,
        // when the remessa operation type is neither 4 nor 5. For example, if the row stores
        // entity 12, picking 12 does nothing, while picking 15 sets cbLastCod to 15 and clicks.
        jComboBox1.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {

                    if (jComboBox1.getSelectedItem() != null &&
                        !jComboBox1.getSelectedItem().equals("Selecione um org\u00e3o")) {
                        btnConsultar.setEnabled(true);
                    } else {
                        btnConsultar.setEnabled(false);
                    }
                    Remessa remessa =DatacontrolHelper.getRemessaSemAnoBiDataControl(getPanelBinding().getBindingContext());
                    if (btnConsultar.isEnabled() && (e.getStateChange() == 1 ) && (jComboBox1.getSelectedItem() != null) && (jComboBox1.getSelectedIndex()!=0) && !jComboBox1.getSelectedItem().equals("Selecione um org\u00e3o") && remessa.getTipoOperacao()!=4 && remessa.getTipoOperacao()!=5) {
                        // Attribute 0 of an entity row is the Integer entity code, the same value
                        // consultaWebService reads.
                        Integer cdEntidade = (Integer)((ViewRowImpl)jComboBox1.getSelectedItem()).getAttribute(0);
                        // Reads cbLastCod from the cached row only while that row is alive.
                        // Otherwise the comparison below uses the code from the previous automatic
                        // query.
                        if (remessasViewRow.isDead() == false) {
                            if (remessasViewRow.getCdEntidade() == null) {
                                cbLastCod = 0;
                            } else {
                                cbLastCod = remessasViewRow.getCdEntidade().intValue();
                            }
                        }

                        if (!cdEntidade.equals(cbLastCod)) {
                            cbLastCod = cdEntidade;
                            btnConsultar.doClick();
                        }
                    }
                }
            });
        // Leaves every data field locked and both combos enabled once construction finishes.
        desativarCampos();
    }
    
    /**
     * Looks up the RemessasDaEntidade view object through the ServicoPADDataControl provider and
     * returns its current row, which is null when the view has no current row. preparaTela's
     * deferred task uses it to restore the month.
     */
    Row getRemessaDaEntidade() {
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPAD ser = (ServicoPAD)dc.getDataProvider();
        ViewObject vo = ser.findViewObject("RemessasDaEntidade");
        Row r = vo.getCurrentRow();
        return r; 
    }

    /**
     * Standalone harness. JUTestFrame loads "DataBindings.cpx" and returns a binding context, and
     * passing that to setBindingContext triggers setup and jbInit exactly as in the wizard.
     */
    public static void main(String[] args) {

        try { // Make the Panel look a little more attractive  
            // in the Oracle look and feel (optional).
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC039 panel = new TelaUC039();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", // Binding context file (in CLASSPATH)   
                                                           "null", // Application Module definition (from CPX file)   
                                                           panel, // A new instance of this class
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300))); // Desired panel size
    }


    /**
     * Returns null, after printing the stack trace, when the mask string cannot be parsed. Callers
     * must allow for a null formatter.
     */
    private MaskFormatter createFormatter(String s) {

        MaskFormatter formatter = null;

        try {
            formatter = new MaskFormatter(s);

        } catch (java.text.ParseException exc) {
            exc.printStackTrace();
        }

        return formatter;
    }


    public JUPanelBinding getPanelBinding() {
        return this.panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Becomes true only after jbInit and the second refresh both succeed. validaCNPJEntidade
     * ignores popup events until then.
     */
    public boolean bindingConcluido = false;

    /**
     * A panel already attached to the binding skips the whole block, so a repeated call changes
     * nothing. The order is: setup, register, refresh, jbInit, refresh again, raise the flag,
     * cache the row. If jbInit throws, the flag stays false and remessasViewRow stays null.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) { // Setup called first time if panel was not set  
            this.panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();

            try {
                jbInit();
                panelBinding.refreshControl();
                bindingConcluido = true;
                remessasViewRow =
                        (RemessasViewRowImpl)panelBinding.getControlBinding(tfPrefMuncipal).getCurrentRow();
            } catch (Exception ex) {
                this.panelBinding.reportException(ex);
            }
        }
    }

    //Executa a consulta ao webservice e o preenchimento dos campos baseado na entidade escolhida no combo box
    private void consultaWebService(ViewRowImpl selectedItem) {
        // The client is initialized on every query. Entity codes of 1 or less skip the query
        // entirely and leave the fields as the button handler blanked them. For any other code,
        // the row and fields are filled in order. A failure partway through leaves the values
        // already written in place, except on a SOAP fault, which clears them again.
        try {
            ResponsaveisWSClient.initalize();
            // Throws ClassCastException, handled by the final catch, if the selected item is not
            // an entity row.
            Integer cdEntidade = (Integer)selectedItem.getAttribute(0);
            
            if (cdEntidade.intValue()> 1){
            
            System.out.println("-------------------> CONSULTOU!");
            
            EntidadeWSPojo entidade = ResponsaveisWSClient.buscarDadosEntidade(cdEntidade.longValue());
            // A missing current responsible person is raised as ResponsavelNaoEncontradoFault, so
            // the handler below shows the fault's own message.
            ResponsavelAtualWSPojo responsavelAtual = entidade.getResponsavel();

            if (responsavelAtual == null) {
                throw new ResponsavelNaoEncontradoFault();
            }


            Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(getPanelBinding().getBindingContext());
           
            // For sector "C", all camara remessa rows are removed before the new entity's data is
            // written.
            if ((remessa.getTipoSetor()).equals("C")){
                removeRemessasCamaras();
            }
        
            // Besides the visible fields, these lines set the entity code, an "S" marker, and the
            // financial and internal-control responsible names. validaCampos later requires those
            // names to be non-empty for sectors "P" and "C".
            remessasViewRow.setCdEntidade(BigDecimal.valueOf(cdEntidade.intValue()));
            remessasViewRow.setEscolhidoPre("S");
            remessasViewRow.setRespAdminFinan(entidade.getResponsavelFinanceiro());
            remessasViewRow.setRespCtrlInterno(entidade.getResponsavelCi());
            preencheCampo(tfPrefMuncipal, NOME_REPRESENTANTE, responsavelAtual.getNome());
            preencheCampo(tfLogradouro, LOGRADOURO, entidade.getLogradouro());
            // A null number from the service is passed on as null, which preencheCampo writes as a
            // single space.
            preencheCampo(tfNr, NUMERO, entidade.getNumero() == null ? null : entidade.getNumero().toString());
            preencheCampo(tfCompl, COMPLEMENTO, entidade.getComplemento());
            preencheCampo(tfTelefone, TELEFONE, entidade.getTelefone());
            preencheCampo(tfHomePage, HOMEPAGE, entidade.getHomepage());
            // E-mail is cut to 50 characters, the same limit preparaTamanhoCampos puts on tfEmail.
            // A 60-character address keeps its first 50.
            preencheCampo(tfEmail, EMAIL, substring(entidade.getEmail(),50));
            // Left-pads the numeric CNPJ to 14 digits, matching the field's 14-character limit. A
            // value of 123 becomes "00000000000123".
            preencheCampo(tfCnpj, CNPJ, String.format("%014d", entidade.getCgc()));

            List<ContadorWSPojo> contadores =
                entidade.getContadores().getContador();

            // An empty accountant list is raised as ContadorNaoEncontradoFault and reaches one of
            // the handlers below. Fields filled above stay filled.
            if (contadores.size() == 0) {
                throw new ContadorNaoEncontradoFault();
            } else if (contadores.size() == 1) {
                ContadorWSPojo contador = contadores.get(0);
                preencheCampo(tfContabilista, CONTABILISTA, contador.getNome());
                preencheCampo(tfCrc, CRC, contador.getCrc());
            } else {
                // With several accountants, a PopUpUC039 lists them, and the choice is read with
                // getContadorSelecionado right after setVisible returns. The chosen accountant's
                // name and CRC then fill the two fields.
                PopUpUC039 popUpContadores =
                    new PopUpUC039(PadWizardHelper.getInstance().getForm(), contadores);
                popUpContadores.pack();
                popUpContadores.setLocationRelativeTo(this);
                popUpContadores.setVisible(true);

                ContadorWSPojo contador = popUpContadores.getContadorSelecionado();
                preencheCampo(tfContabilista, CONTABILISTA, contador.getNome());
                preencheCampo(tfCrc, CRC, contador.getCrc());
            }
            } 
        } catch(IllegalStateException e){
            e.printStackTrace();
            // An IllegalStateException mentioning an invalid JAXP implementation gets the
            // responsible-registration connection message. Any other message is shown after the
            // unexpected-error prefix.
            if(e.getMessage() != null && e.getMessage().indexOf("invalid JAXP api or implementation") > -1){
            exibeMensagemWarning(MSG_ERRO_CONEXAO_RESPONSAVEIS);
            }
            else{
                exibeMensagemWarning(MSG_ERRO_INESPERADO+e.getMessage());
            }            
        }
        catch (ResponsavelNaoEncontradoFault e) {
            log.warn("ResponsavelNaoEncontradoFault: "+e);
            
            exibeMensagemWarning(e.getMessage());
        } catch (ResponsaveisFault e) {
            log.warn("ResponsaveisFault: "+e);
            
            exibeMensagemWarning(e.getMessage());
        } catch (SOAPFaultException e) {
            log.warn("SOAPFaultException: "+e);
            e.printStackTrace();
            exibeMensagemWarning(trataSoapFaultMessage(e.getMessage()));
            limparCampos();            
        } catch (https.wsresponsaveis_tce_rs_gov_br.Exception e) {
            log.warn("wsresponsaveis_tce_rs_gov_br.Exception: "+e);
            e.printStackTrace();
            exibeMensagemErro(e);
        }
        catch (NoRouteToHostException e) {
            //quando nao tem conexao ao internet
            e.printStackTrace();
            exibeMensagemWarning(MSG_ERRO_CONEXAO);
        }
        catch (WebServiceException e) {
            log.warn("WebServiceException: "+e);
            e.printStackTrace();
            if(e.getCause()!=null && e.getCause() instanceof ClassNotFoundException){
                exibeMensagemErro(e);
            }
            else{
                //quando nao tem conexao TCP IP solicitando uma conexao WebService
                exibeMensagemWarning(MSG_ERRO_CONEXAO);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            exibeMensagemErro(e);
        }

    }
    
    // Remove os textos padrao do servidor da mensagem de SOAP Fault
    static String trataSoapFaultMessage(String msg) {
        // Each boilerplate phrase is removed wherever it appears. For example, "Client received
        // SOAP Fault from server: Entity missing. Please see the server log to find more detail
        // regarding exact cause of the failure." becomes "Entity missing. " with its trailing
        // space.
        return msg.replace("Client received SOAP Fault from server: ", "").replace("Please see the server log to find more detail regarding exact cause of the failure.", "");
    }


    static String substring(String s, int maxSize){
        // Null stays null, a string no longer than maxSize is returned unchanged, and a longer one
        // keeps its first maxSize characters. For example, "abcdef" with 4 gives "abcd".
        if (s==null) return null;
        if (s.length() > maxSize) {
            return s.substring(0, maxSize);
        }
        return s;
    }


    private oracle.jbo.ViewObject getRemessasCamarasVO() {        
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        // The cast to ServicoPADImpl ties this lookup to that implementation class.
        // getRemessaDaEntidade only needs the ServicoPAD interface.
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        oracle.jbo.ViewObject voRemCam = ser.findViewObject("DadosRemessaCamara");
        return voRemCam;
    }
    
    public void removeRemessasCamaras() {        
        // Walks the DadosRemessaCamara rows with first/next, removing each one, then clears the
        // view object's cache so no removed row remains in memory.
        oracle.jbo.ViewObject remCamVO = getRemessasCamarasVO(); 

        RemessasCamarasViewRowImpl currentRowRemCam =
            (RemessasCamarasViewRowImpl)remCamVO.first();

        while (currentRowRemCam != null) {
            currentRowRemCam.remove();
            currentRowRemCam = (RemessasCamarasViewRowImpl)remCamVO.next();
        }
        remCamVO.clearCache();
    }

    public boolean validaResponsaveis() {
        // Re-reads the bound row so the period read below is current. This method depends on
        // preparaTela having filled all three snapshot fields.
        remessasViewRow =(RemessasViewRowImpl)panelBinding.getControlBinding(tfPrefMuncipal).getCurrentRow();
   
  
        //Pega a opcao atual do combo e do periodo Periodo Informacao
        Long opcaoAtualComboOrgao = ((Integer) ((ViewRowImpl) jComboBox1.getSelectedItem()).getAttribute(0)).longValue();
        Integer opcaoAtualComboPeriodo = remessasViewRow.getPeriodoInformacoes();
        Integer opcaoAtualExercicio = (Integer) spnExercicio.getValue();

        //Valida se foi alterado o combo
        if (opcaoAnterComboOrgao.equals(opcaoAtualComboOrgao) && opcaoAnterComboPeriodo.equals(opcaoAtualComboPeriodo) && opcaoAnterExercicio.equals(opcaoAtualExercicio) && !this.reconsultarResponsaveis) {
            return false;
        }
        this.reconsultarResponsaveis = false;
        return true;
    }
    
    /**
     * Testa se houve mudancas no orgao ou no ano de exercicio.
     */
    public boolean alteradoOrgaoOuAno() {
        // Same test as validaResponsaveis but limited to entity and year: a period change alone
        // returns false, and the re-query flag is neither read nor lowered.
        remessasViewRow =(RemessasViewRowImpl)panelBinding.getControlBinding(tfPrefMuncipal).getCurrentRow();
        //Pega a opcao atual do combo e do ano de exercicio
        Long opcaoAtualComboOrgao = ((Integer) ((ViewRowImpl) jComboBox1.getSelectedItem()).getAttribute(0)).longValue();
        Integer opcaoAtualExercicio = (Integer) spnExercicio.getValue();

        //Valida se foi alterado o combo
        if (opcaoAnterComboOrgao.equals(opcaoAtualComboOrgao) && opcaoAnterExercicio.equals(opcaoAtualExercicio)) {
            return false;
        }
        return true;
    }

    public RemessasViewRowImpl getRemessasViewRow() {      
        // Replaces the cached row only when ADF reports it dead. A live cached row is returned as
        // is, even if the binding has moved to another row.
        if (remessasViewRow.isDead() ) {
            remessasViewRow = (RemessasViewRowImpl)panelBinding.getControlBinding(tfPrefMuncipal).getCurrentRow();
        } 
        return remessasViewRow;   
    }

    //Remove os dados das tabelas de responsaveis e substituicoes.
    public static void removeResponsaveis(BindingContext binding) {
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

        // Both deletes run on the application module's transaction and remove every row of each
        // table, whatever remessa or entity it belongs to. No commit is issued here.
        ser.getTransaction().executeCommand("DELETE FROM RESPONSAVEIS");
        ser.getTransaction().executeCommand("DELETE FROM SUBSTITUICOES");
    }

    public static boolean consultaResponsaveis(BindingContext binding,
                                               RemessasViewRowImpl remessasViewRow) {

        try {

            // Loads responsible people and their substitutions for the row's entity. Each fetched
            // person becomes a Responsaveis row, and each accepted substitution period becomes a
            // SubstituicoesView row. Returns true only when the whole loop completes, and false on
            // any handled failure. Generic exceptions are printed without a dialog. The row must
            // already hold an entity code, a remessa code and a year, because they are unboxed
            // directly.
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

            ViewObject voResponsaveis = ser.findViewObject("Responsaveis");
            ViewObject voSubstituicoes = ser.findViewObject("SubstituicoesView");

            Long cdEntidade = remessasViewRow.getCdEntidade().longValue();
            Long cdRemessa = remessasViewRow.getCdRemessa().longValue();
            String anoExercicio = remessasViewRow.getAnoExercicio().toString();

            
            // The query window runs from January 1 of the exercise year to the last day of the
            // informed period, as computed by DateUtils with the "b" periodicity.
            String periodoInicio= "01/01/"+anoExercicio;
            
            Integer periodoInfo = remessasViewRow.getPeriodoInformacoes();
            Date dataPeriodoFim = DateUtils.getLastDateOfPeriod(periodoInfo, "b",
                                                                remessasViewRow.getAnoExercicio());
            // java.sql.Date.toString yields yyyy-mm-dd, and formatarData turns that into the
            // dd/MM/yyyy form the service receives alongside periodoInicio.
            String periodoFim = formatarData(dataPeriodoFim.toString());        
            
            Remessa remessa =
                DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);

            String tipoEntidade;
            // Any sector other than "C" is sent as "P". The value fills IdPrefeituraCamara on
            // responsible rows and Poder on substitution rows.
            if((remessa.getTipoSetor()).equals("C")){
                tipoEntidade="C";
            }
            else{
                tipoEntidade="P";
            }

            log.info("-> buscarResponsaveis: org=" + cdEntidade +" ; ini="+periodoInicio+" ; fim="+periodoFim);

            //Construindo toda a lista de pessoas disponiveis da tabela de responsaveis
            ResponsaveisWSClient.initalize();            
            ResponsaveisWSPojo responsaveis =
                ResponsaveisWSClient.buscarResponsaveis(cdEntidade, periodoInicio,periodoFim);
            List<ResponsavelWSPojo> respList = responsaveis.getResponsavel();
            List<SubstitutoWSPojo> subsList = responsaveis.getSubstituto();

            //Preenchendo a tabela de respons\u00e1veis sem repetir pessoas
            log.info("respList.size(): "+respList.size()+" ; subsList.size(): "+subsList.size());
            
           
            // The keys carry a prefix: "A" for responsible people and "S" for substitutes, so the
            // same CPF can appear once in each role. A null CPF becomes "Anull", so only the first
            // responsible person without a CPF is inserted.
            Set<String> responsaveisPorCpf = new HashSet<String>();
            Set<String> substitutosPorCpf = new HashSet<String>();
            
            for (int i = 0; i < respList.size(); i++) {
                //Apenas registra quando o responsavel vem sem cpf
                if (respList.get(i).getCpf() == null) {
                    log.warn("cpf nulo? [" + i + "]: " + respList.get(i).getNome() );
                }
                // prefixa cpf  
                String cpf = "A" + respList.get(i).getCpf();
                // so adiciona se ja nao tiver o responsavel
                if(!responsaveisPorCpf.contains(cpf)){
                    ResponsaveisViewRowImpl currentRowResp = (ResponsaveisViewRowImpl)voResponsaveis.createRow();

                    log.info("responsavel [" + i + "]: " +
                        respList.get(i).getCpf() + "/" + respList.get(i).getNome());            

                    // cdRemessa and cdEntidade are the same for every inserted row, tying the
                    // imported people to this remessa. TpResponsavel marks the role with "A" here
                    // and "S" in the substitute loop.
                    preencheTabela(currentRowResp, "CdRemessa", cdRemessa);
                    preencheTabela(currentRowResp, "CdEntidade", (Long) cdEntidade);

                    preencheTabela(currentRowResp, "Cargo",respList.get(i).getCargo());
                    preencheTabela(currentRowResp, "Cpf",respList.get(i).getCpf());
                    preencheTabela(currentRowResp, "DtAto",respList.get(i).getDataAto());
                    preencheTabela(currentRowResp, "DtTermino",respList.get(i).getFimMandato());
                    preencheTabela(currentRowResp, "DtInicio",respList.get(i).getInicioMandato());
                    preencheTabela(currentRowResp, "Nome",respList.get(i).getNome());
                    preencheTabela(currentRowResp, "Rg",respList.get(i).getRg());
                    preencheTabela(currentRowResp, "TpAto",respList.get(i).getTipoAto());
                    preencheTabela(currentRowResp, "TpResponsavel", "A");
                    preencheTabela(currentRowResp, "IdPrefeituraCamara", tipoEntidade);
                    
                    voResponsaveis.insertRow(currentRowResp);
                    responsaveisPorCpf.add(cpf);
                }
                else{
                    log.info("responsavel duplicado [" + i + "]: " +
                        respList.get(i).getCpf() + "/" + respList.get(i).getNome());            
                }
            }
            


            // tabela de substitui\u00e7\u00f5es
            Set<String> datasIniSubs = new HashSet<String>();            
            
            for (int i = 0; i < subsList.size(); i++) {
                SubstitutoWSPojo substituto = subsList.get(i);
                String cpf = "S" + subsList.get(i).getCpf();
                
                if(!substitutosPorCpf.contains(cpf)){  // so adiciona se nao tiver

                    log.info("responsavel substituto [" + i + "]: " +
                        subsList.get(i).getCpf() + "/" +
                        subsList.get(i).getNome());            
                    ResponsaveisViewRowImpl currentRowResp = (ResponsaveisViewRowImpl)voResponsaveis.createRow();
                    preencheTabela(currentRowResp, "CdRemessa",cdRemessa);
                    preencheTabela(currentRowResp, "CdEntidade", (Long) cdEntidade);
                    preencheTabela(currentRowResp, "Cargo",subsList.get(i).getCargo());
                    preencheTabela(currentRowResp, "Cpf",subsList.get(i).getCpf());
                    preencheTabela(currentRowResp, "DtAto",subsList.get(i).getDataAto());
            
                    preencheTabela(currentRowResp, "Nome",subsList.get(i).getNome());
                    preencheTabela(currentRowResp, "Rg",subsList.get(i).getRg());
                    preencheTabela(currentRowResp, "TpAto",subsList.get(i).getTipoAto());
                    preencheTabela(currentRowResp, "TpResponsavel", "S");
                    preencheTabela(currentRowResp, "IdPrefeituraCamara", tipoEntidade);

                    voResponsaveis.insertRow(currentRowResp);
                    substitutosPorCpf.add(cpf);   
                }
                else{
                    log.info("responsavel substituto duplicado [" + i + "]: " +
                        subsList.get(i).getCpf() + "/" +
                        subsList.get(i).getNome());
                    
                }
                               
                // The period loop below runs for every substitute, including those skipped as
                // duplicate rows above.
                log.info("#substituicoes ["+i+"] = "+substituto.getPeriodo().size());
                
                //Insert do substituto no bd
                for(int j=0;j<substituto.getPeriodo().size();j++){
                    // ignora periodos cuja data de inicio ja foi registrada
                    String dtInicio = substituto.getPeriodo().get(j).getInicioSub();
                    if(!datasIniSubs.contains(dtInicio)){                        
                            
                        Long cpfResp = subsList.get(i).getCpf();
                        Long cpfSubst = subsList.get(i).getPeriodo().get(j).getCpfSubstituto();
                        // Because of the prefixes, the first check can only succeed through the
                        // responsible set and the second only through the substitute set. The
                        // substitute's own "S" key is always present by now, because the loop
                        // above added it on this pass or an earlier duplicate one. In effect, a
                        // period is kept only when its CpfSubstituto belongs to a listed
                        // responsible person.
                        String cpfSubstStr = "A" + cpfSubst;
                        String cpfRespStr = "S" + cpfResp;
                                        
                        log.info("substituto ["+i+"]: "+cpfRespStr+"/"+subsList.get(i).getNome()+
                                " ;  [cpf-substituto = "+cpfSubstStr+"] ; "+subsList.get(i).getPeriodo().get(j).getInicioSub()+" -- "+subsList.get(i).getPeriodo().get(j).getFimSub());
                        boolean dobreak = false;
                        if(!responsaveisPorCpf.contains(cpfSubstStr) &&
                                !substitutosPorCpf.contains(cpfSubstStr)){
                            log.warn("cpf responsavel subst n\u00e3o encontrado: "+cpfSubstStr);
                            dobreak = true;
                        }
                        if(!responsaveisPorCpf.contains(cpfRespStr) &&
                                !substitutosPorCpf.contains(cpfRespStr)){
                            log.warn("cpf responsavel n\u00e3o encontrado: "+cpfRespStr);                            
                            dobreak = true;
                        }                        
                        if(!dobreak){
                            log.info("substituto encontrado... "+cpfSubstStr+" / "+cpfRespStr+" ; ini: "+substituto.getPeriodo().get(j).getInicioSub()+" ; fim: "+substituto.getPeriodo().get(j).getFimSub());
                                                                            
                            SubstituicoesViewRowImpl currentRowSubs = (SubstituicoesViewRowImpl)voSubstituicoes.createRow();

                            // Cpf receives the period's CpfSubstituto, and CpfSubstituto receives
                            // the substitute's own CPF. The start date is recorded as used only
                            // after the row is inserted.
                            preencheTabela(currentRowSubs, "Cpf",cpfSubst);
                            preencheTabela(currentRowSubs, "CpfSubstituto",cpfResp);
                            preencheTabela(currentRowSubs, "DtInicio",substituto.getPeriodo().get(j).getInicioSub());
                            preencheTabela(currentRowSubs, "DtFim",substituto.getPeriodo().get(j).getFimSub());
                            preencheTabela(currentRowSubs, "CdRemessa",cdRemessa);
                            preencheTabela(currentRowSubs, "CdEntidade",cdEntidade);
                            preencheTabela(currentRowSubs, "Poder", tipoEntidade);
                            preencheTabela(currentRowSubs, "TpResponsavelAdm", "A");
                            preencheTabela(currentRowSubs, "TpResponsavelSub", "S");
                                                                                                    
                            voSubstituicoes.insertRow(currentRowSubs);
                            datasIniSubs.add(dtInicio);
                        }
                    }
                    else{
                        log.info("substituto fora da data [" + i + "]: " +
                        subsList.get(i).getCpf() + "/" + subsList.get(i).getNome()+" ; "+subsList.get(i).getPeriodo().get(j).getInicioSub()+" -- "+subsList.get(i).getPeriodo().get(j).getFimSub());
                    }
                }                
            }


            return true;
        } catch(IllegalStateException e){
            e.printStackTrace();
            // Same JAXP message test as consultaWebService. Every handled failure shows a dialog
            // and returns false, leaving any rows inserted before the failure in the view objects.
            if(e.getMessage() != null && e.getMessage().indexOf("invalid JAXP api or implementation") > -1){
                exibeMensagemWarning(MSG_ERRO_CONEXAO_RESPONSAVEIS);
                return false;
            }
            else{
                exibeMensagemWarning(MSG_ERRO_INESPERADO+e.getMessage());
                return false;
            }
        }
        catch (SOAPFaultException e) {
            exibeMensagemWarning(e.getMessage());
            return false;
        } catch (NoRouteToHostException e) {
            //quando nao tem conexao ao internet
            e.printStackTrace();
            exibeMensagemWarning(MSG_ERRO_CONEXAO);
            return false;
        }
        catch (WebServiceException e) {
            //quando nao tem conexao TCP IP solicitando uma conexao WebService
            e.printStackTrace();
            exibeMensagemWarning(MSG_ERRO_CONEXAO);
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void preencheTabela(Row row, String fieldKey,
                                      Object content) {
        try {
            
            // Null content leaves the attribute untouched rather than setting it to null. The four
            // date keys require a String in dd/MM/yyyy, parsed by a lenient SimpleDateFormat, so
            // day 32 rolls into the next month. A parse failure is printed and leaves the
            // attribute unset, and only ParseException is caught.
            if (content != null) {
         
                if (fieldKey.equals("DtInicio") || fieldKey.equals("DtTermino") 
                     || fieldKey.equals("DtFim") || fieldKey.equals("DtAto")) {          
             
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        java.sql.Date data = new java.sql.Date(sdf.parse((String) content).getTime());
                        row.setAttribute(fieldKey, data);
                                
                }
                else {
                    row.setAttribute(fieldKey, content);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // Converte data de yyyy-MM-dd para dd/MM/yyyy
    public static String formatarData(String data) {
        // Splits on '-' and joins the three pieces in reverse order with '/'. Input with fewer
        // than three pieces throws ArrayIndexOutOfBoundsException.
        String[] dataPieces = data.split("-");
        StringBuilder dataFormatada =
            new StringBuilder().append(dataPieces[2]).append("/").append(dataPieces[1]).append("/").append(dataPieces[0]);
        return dataFormatada.toString();
    }

 
    private void preencheCampo(JTextField field, String key, String content) {
        // Writes to the current row of the field's own binding and then refreshes that binding so
        // the widget shows the value. Null content is stored as a single space.
        if (content != null) {
            panelBinding.getControlBinding(field).getCurrentRow().setAttribute(key,  content);
            panelBinding.getControlBinding(field).refreshControl();
        } else {
            panelBinding.getControlBinding(field).getCurrentRow().setAttribute(key,  " ");
            panelBinding.getControlBinding(field).refreshControl();
        }
    }

    private void limparCampos() {
        // Re-reads the bound row, blanks the nine editable attributes, and refreshes each binding
        // so the widgets follow. Telephone gets a single space while the others get empty strings.
        // CNPJ, entity code and the responsible names from the service are not touched.
        remessasViewRow =
                (RemessasViewRowImpl)panelBinding.getControlBinding(tfPrefMuncipal).getCurrentRow();

        remessasViewRow.setNomeRepresentante("");
        remessasViewRow.setLogradouro("");
        remessasViewRow.setNr("");
        remessasViewRow.setCompl("");
        remessasViewRow.setTelefone(" ");
        remessasViewRow.setHomepage("");
        remessasViewRow.setEmail("");
        remessasViewRow.setContabilista("");
        remessasViewRow.setCrc("");

        this.panelBinding.getControlBinding(tfPrefMuncipal).refreshControl();
        this.panelBinding.getControlBinding(tfLogradouro).refreshControl();
        this.panelBinding.getControlBinding(tfNr).refreshControl();
        this.panelBinding.getControlBinding(tfCompl).refreshControl();
        this.panelBinding.getControlBinding(tfTelefone).refreshControl();
        this.panelBinding.getControlBinding(tfHomePage).refreshControl();
        this.panelBinding.getControlBinding(tfEmail).refreshControl();
        this.panelBinding.getControlBinding(tfContabilista).refreshControl();
        this.panelBinding.getControlBinding(tfCrc).refreshControl();

        desativarCampos();
    }

    private void desativarCampos() {
        // Fields are made non-editable and non-focusable, so users can neither type into them nor
        // tab onto them. Their values change only through the bindings.
        tfPrefMuncipal.setEditable(false);
        tfLogradouro.setEditable(false);
        tfNr.setEditable(false);
        tfCompl.setEditable(false);
        tfTelefone.setEditable(false);
        tfHomePage.setEditable(false);
        tfEmail.setEditable(false);
        tfContabilista.setEditable(false);
        tfCrc.setEditable(false);
        // Desabilita o foco para digit\u00e1-los
        tfPrefMuncipal.setFocusable(false);
        tfLogradouro.setFocusable(false);
        tfNr.setFocusable(false);
        tfCompl.setFocusable(false);
        tfTelefone.setFocusable(false);
        tfHomePage.setFocusable(false);
        tfEmail.setFocusable(false);
        tfContabilista.setFocusable(false);
        tfCrc.setFocusable(false);

        // The combos stay enabled so that entity and month remain choosable while the data fields
        // are locked.
        jComboBox1.setEnabled(true);
        jComboBoxMes.setEnabled(true);
    }

    /*limita o tamanho maximo dos campos*/
    private void preparaTamanhoCampos() {
        // Each DocumentSizeFilter is installed on the Document the field holds when this runs. The
        // casts require each such Document to be an AbstractDocument.
        int MAX_CHARACTERS_PREFMUNICIPAL = 100;
        int MAX_CHARACTERS_LOGRADOURO = 50; 
                
        int MAX_CHARACTERS_COMPL = 20;
        int MAX_CHARACTERS_NR = 5;
        int MAX_CHARACTERS_HOMEPAGE = 50;
        int MAX_CHARACTERS_EMAIL = 50;
        int MAX_CHARACTERS_CONTABILISTA = 100;
        int MAX_CHARACTERS_CRC = 20;
        int MAX_CHARACTERS_RESPONSAVEL = 100;
        int MAX_CHARACTERS_CARGO = 50;
        int MAX_CHARACTERS_CNPJ = 14;

        ((AbstractDocument)tfPrefMuncipal.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_PREFMUNICIPAL));
        ((AbstractDocument)tfLogradouro.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_LOGRADOURO));
        
        ((AbstractDocument)tfCompl.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_COMPL));
        ((AbstractDocument)tfNr.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NR));
        ((AbstractDocument)tfHomePage.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_HOMEPAGE));
        ((AbstractDocument)tfEmail.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_EMAIL));
        ((AbstractDocument)tfContabilista.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CONTABILISTA));
        ((AbstractDocument)tfCrc.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CRC));
        ((AbstractDocument)tfCnpj.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CNPJ));
    }

    public void preparaTela() {
        // Does nothing but the deferred month task and the state reset when there is no remessa.
        // Otherwise it restores the year, filters the entity list by sector, and checks the stored
        // entity's sector before the placeholder step.
        Remessa remessa =
            DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());
        if (remessa != null) {
            // pegar ano exerc\u00edcio
            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPAD ser = (ServicoPAD)dc.getDataProvider();
            ViewObject vo = ser.findViewObject("RemessasDaEntidade");
            Row r = vo.getCurrentRow();
            if (r != null) {
                Integer value = (Integer)r.getAttribute("AnoExercicio");
          
                SpinnerNumberModel model = (SpinnerNumberModel)this.spnExercicio.getModel();
                Comparable min = model.getMinimum();
                Comparable max = model.getMaximum();
                // A stored year is applied only within the spinner's bounds. A stored 2005, below
                // the 2006 minimum, leaves the spinner unchanged.
                if (value != null &&
                    min.compareTo(value) <= 0 &&
                    max.compareTo(value) >= 0)
                    this.spnExercicio.getModel().setValue(value);
            }
            ViewObject voEntidades = ser.findViewObject("EntidadeDaRemessa");

            // The positional bind parameter limits the entity combo to the remessa's sector.
            // executeQuery re-runs the view so the combo reflects the new filter.
            voEntidades.setWhereClause("Tipo_Setor_Gov = ?");
            voEntidades.setWhereClauseParam(0, remessa.getTipoSetor());
            voEntidades.executeQuery();
            if(remessa.getCdEntidade()!=null){
                // limpa o cnpj caso a entidade do banco de dados nao pertenca ao tipo Setor
                validaEntidadeRemessa(ser, remessa);
            }
        
            ViewRowImpl viewRowImplEntidade = (ViewRowImpl)jComboBox1.getSelectedItem();
            // With no entity row selected, a placeholder String is appended. The item listener and
            // validaCampos recognize it and reject it.
            if(viewRowImplEntidade==null)jComboBox1.addItem("Selecione um org\u00e3o");

        }
        // Deferred to the event thread so the month is set after the pending updates. A stored Mes
        // of 3 selects index 2, and 0 gives -1, which clears the selection. A row without an
        // entity gets today's year and month instead.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Row r = getRemessaDaEntidade();
                if(r!=null && r.getAttribute("CdEntidade") != null){
                    Object o = r.getAttribute("Mes");
                    if(o instanceof Integer){
                        int mesIndex = ((Integer) o).intValue() - 1;
                        jComboBoxMes.setSelectedIndex(mesIndex);
                        log.info("setando m\u00eas ["+mesIndex+"] ; r.CdEntidade = "+r.getAttribute("CdEntidade"));
                    }
                    else{
                        log.info("m\u00eas n\u00e3o setado ["+o+"] ; r.CdEntidade = "+r.getAttribute("CdEntidade"));
                    }
                }
                else{                
                    setaAnoPadrao();
                    setaMesPadrao();
                }                
            }
        });                                        
        //habilita combo mes para setar o preenchimento quando a tela redesenhada                                        
        jComboBoxMes.setEnabled(true);                                        
        btnConsultar.setEnabled(true);
        // The cached row must be refreshed before the fezBackup check, because limparCampos and
        // the snapshot below both read it.
        remessasViewRow =
                (RemessasViewRowImpl)panelBinding.getControlBinding(tfPrefMuncipal).getCurrentRow();
        
        if(fezBackup){
            limparCampos();
            fezBackup =false;
        }
        
        desativarCampos();
        
        if (remessasViewRow != null) {
        BigDecimal cdEntidade= remessasViewRow.getCdEntidade();
        if(cdEntidade==null){
            // -1 marks "no entity yet", so any real selection compares as changed in the two
            // change-detection methods.
            opcaoAnterComboOrgao = -1l;
        }
        else{
            opcaoAnterComboOrgao = remessasViewRow.getCdEntidade().longValue();
        }
        // The snapshot is taken after desativarCampos. Later changes to entity, period or year are
        // measured against these three values.
        opcaoAnterComboPeriodo = remessasViewRow.getPeriodoInformacoes();

        opcaoAnterExercicio = remessasViewRow.getAnoExercicio();
    }
        TelaUC100.setTipoOperacaoConsolidacao(false);
        
    }

    // Seleciona o primeiro item do combo quando nenhuma entidade foi escolhida
    private boolean validaCNPJEntidade(PopupMenuEvent e) {

        // Before jbInit has finished, this does nothing. Afterwards, a popup closing with nothing
        // selected falls back to index 0, and any exception is only logged. The returned value is
        // always true, and the popup listener discards it.
        if (bindingConcluido) {
            try {
                ViewRowImpl viewRowImplEntidade =(ViewRowImpl)jComboBox1.getSelectedItem();
                if(viewRowImplEntidade==null){
                    jComboBox1.setSelectedIndex(0);
                    
                }
            } catch (Exception exp) {
                log.warn("Erro na validacao: " + exp);
            }
        }
        return true;
    }

    private void validaEntidadeRemessa(ServicoPAD servico, Remessa remessa) {
        ViewObject voRemessa = servico.findViewObject("RemessasDaEntidade");
        // Uses the first remessa row and its EntidadesView accessor row. When that entity's
        // TipoSetorGov differs from the remessa's sector, the CNPJ text is cleared. A null remessa
        // sector, or a missing row or entity, changes nothing.
        Row remessaRow = voRemessa.first();
        if(remessaRow!=null){
            Row entidadeRow = (Row)remessaRow.getAttribute("EntidadesView");
            if(entidadeRow!=null){
            String tipoEntidade = (String)entidadeRow.getAttribute("TipoSetorGov");
            String tipoEntidadeOriginal = remessa.getTipoSetor();
            // validacao para apagar o cnpj nao compativel entre entidade do banco de dados e o combobox
            if (tipoEntidadeOriginal != null && !tipoEntidadeOriginal.equals(tipoEntidade)) {  
                this.tfCnpj.setText("");
            }
            }
        }
       
    }
    
    public int getAnoExercicio(){

        // The spinner model was built from ints, so its value is an Integer and the cast and
        // unboxing hold.
        return (Integer)spnExercicio.getValue(); 
    }
    




    public boolean limpaTabelasCadastros(){
    
        // Returns true only for the first option. OK_OPTION and YES_OPTION are both 0, and closing
        // the dialog returns CLOSED_OPTION (-1), which counts as no.
        int option = 1;
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
    
        Object[] options = { "   Sim   ", "   N\u00e3o   " };
    
        option =
                JOptionPane.showOptionDialog(form, "Ao mudar o Tipo de Setor de Governo ou alterar a Entidade, o PAD limpar\u00e1 todas as tabelas de cadastro.\n" +
                                             "Voc\u00ea deseja prosseguir?",
                                             "Aten\u00e7\u00e3o", JOptionPane.YES_NO_OPTION,
                                             JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (option == JOptionPane.OK_OPTION) {
            return true;
        }    
        return false;
    
    }


    /**
     * Metodo para validar os campos da tela; \u00e9 necess\u00e1rio que todos os campos
     * tenham valores preenchidos, exceto em modo de depura\u00e7\u00e3o.
     * @return Se estiverem preenchidos true, sen\u00e3o false
     */
    public boolean validaCampos(String tipoEntidade) {
        // The entity check always runs: the placeholder (a String) leaves the code empty, and "-1"
        // is rejected too. The other checks run in order, show one warning, and stop at the first
        // failure. The last two read the cached row's responsible names and apply only to types
        // "P" and "C".
        String entidade = "";
        if (jComboBox1.getSelectedItem() instanceof ViewRowImpl) {
            entidade =
                    ((ViewRowImpl)jComboBox1.getSelectedItem()).getAttribute(0).toString();
        }
        if (entidade.equals("") || entidade.equals("-1")) {
            exibeMensagemWarning("O nome do Setor de Governo precisa ser informado.");
            return false;
        }
        if(!VersaoUtils.isDebugModeEnabled()){
            if (tfPrefMuncipal.getText().equals("")) {
                exibeMensagemWarning("O Nome do Representante do setor de governo precisa ser informado.");
                return false;
            }
    
            if (tfLogradouro.getText().equals("")) {
                exibeMensagemWarning("O Endere\u00e7o precisa ser informado.");
                return false;
            }
    
            // The blank phone is detected by the exact text its mask shows when empty, not by an
            // empty string.
            if (tfTelefone.getText().equals("(  )        ")) {
                exibeMensagemWarning("O Telefone precisa ser informado.");
                return false;
            }
    
            if (tfEmail.getText().equals("")) {
                exibeMensagemWarning("O Endere\u00e7o de E-mail precisa ser informado.");
                return false;
            }
    
            if (tfContabilista.getText().equals("")) {
                exibeMensagemWarning("O Nome do Contabilista precisa ser informado.");
                return false;
            }
    
            if (tfCrc.getText().equals("")) {
                exibeMensagemWarning("O CRC do contabilista precisa ser informado.");
                return false;
            }
            
            if (tipoEntidade.equals("P") || tipoEntidade.equals("C")) {
                if (this.remessasViewRow.getRespAdminFinan() == null || this.remessasViewRow.getRespAdminFinan().isEmpty()) {
                    exibeMensagemWarning("O Respons\u00e1vel Financeiro nao est\u00e1 definido. Favor atualizar cadastro no SISCAD.");
                    return false;
                }
                
                if (this.remessasViewRow.getRespCtrlInterno() == null || this.remessasViewRow.getRespCtrlInterno().isEmpty()) {
                    exibeMensagemWarning("O Respons\u00e1vel do Controle Interno nao est\u00e1 definido. Favor atualizar cadastro no SISCAD.");
                    return false;
                }

            }
        }
        return true;
    }
    
    /**
     * Exibe uma caixa de mensagem de alerta na interface.
     */
    public static void exibeMensagemWarning(String mensagem) {
        // Modal warning dialog parented to the wizard form. Static so the static loaders can
        // report through it too.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        JOptionPane.showMessageDialog(form, mensagem, "Aten\u00e7\u00e3o",
                                      JOptionPane.WARNING_MESSAGE);
    }
    
    public static void exibeMensagemErro(JUFormBinding formBnd,
                                         Exception e) {
        // Static variant for callers that pass their own form binding. The instance variant below
        // reports against this panel's binding.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();

        PadErrorDialog errorDialog = new PadErrorDialog(form);
        errorDialog.reportException(formBnd, e);
    }


    public void exibeMensagemErro(Exception e) {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();

        PadErrorDialog errorDialog = new PadErrorDialog(form);
        errorDialog.reportException(panelBinding, e);
    }

    public String getCnpjEntidade() {
        // May be empty after validaEntidadeRemessa cleared the field for a sector mismatch.
        return tfCnpj.getText();
    }

    final public void finalizaTela() {
    }

    /**
     * Always passes. Field checks are done by validaCampos, which takes the entity type.
     */
    public boolean validaTela() {

        return true;
    }

    //aceita apenas digitos e backspace no campo numero
    private void tfNr_keyTyped(KeyEvent e) {
        // Only digits and backspace pass. The space test is already covered, since a space is not
        // a digit. A rejected key beeps and is consumed so it never reaches the field.
        char c = e.getKeyChar();
        if (!(Character.isDigit(c) || (c == KeyEvent.VK_BACK_SPACE)) ||
            c == KeyEvent.VK_SPACE) {
            getToolkit().beep();
            e.consume(); //  Consome para que ele n\u00e3o preencha o campo
        }
    }
    public boolean isRemessaCamara(){
        // Sector "C" is the same test consultaWebService and consultaResponsaveis use to pick the
        // camara branch.
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(getPanelBinding().getBindingContext());
        return remessa.getTipoSetor().equals("C");
    }    
    
    void setaPeriodoPadrao() {
        // Month-to-bimester mapping as coded: months 1–3 give 1, 4–5 give 2, 6–7 give 3, 8–9 give
        // 4, 10–11 give 5, and 12 gives 6. For example, month 5 gives bimester 2, index 1. The
        // selection happens only when that index exists in the combo.
        Calendar now = Calendar.getInstance();
        int mes = now.get(Calendar.MONTH) + 1; // 1-12
        int bimestre;
        if (mes < 4) {
            bimestre = 1;
        } else if (mes < 6) {
            bimestre = 2;
        } else if (mes < 8) {
            bimestre = 3;
        } else if (mes < 10) {
            bimestre = 4;
        } else if (mes < 12) {
            bimestre = 5;
        } else {
            bimestre = 6;
        }
        int index = bimestre-1; // 0-5
        log.info("setaPeriodoPadrao: index==" + index + " / mes=="+mes+" / size==" + cbbPeriodicidade.getModel().getSize());
        if (index < cbbPeriodicidade.getModel().getSize()) {

            cbbPeriodicidade.setSelectedIndex(bimestre-1);  
            
        } else {
            log.warn("setaPeriodoPadrao: n\u00e3o foi poss\u00edvel. index=="+index+" / size==" + cbbPeriodicidade.getModel().getSize());
        }
    }
            
    void setaMesPadrao() {
        // Calendar.MONTH is 0-based, so 1 is added. The mes>=1 guard therefore always takes the
        // mes-1 branch.
        Calendar now = Calendar.getInstance();
        int mes = now.get(Calendar.MONTH) + 1; // 1-12
        
        log.info("setaMesPadrao: mes=="+mes+" / size==" + jComboBoxMes.getModel().getSize());
        // Selects only when the combo holds the month. Example: March gives mes 3 and index 2.
        if (mes <= jComboBoxMes.getModel().getSize()) {
            jComboBoxMes.setSelectedIndex(mes>=1?(mes-1):0);
        } else {
            log.warn("setaMesPadrao: n\u00e3o foi poss\u00edvel. mes=="+mes+" / size=="+cbbPeriodicidade.getModel().getSize());
        }
    }

    
    void setaAnoPadrao() {
        // Sets today's year as the exercise year, used by the deferred task in preparaTela when
        // the row has no entity yet.
        Calendar now = Calendar.getInstance();
        int ano = now.get(Calendar.YEAR);
        log.info("setaAnoPadrao: ano == "+ano);
        spnExercicio.getModel().setValue(ano);
    }    
    
    public static boolean consultaSiapcLicitacon(BindingContext binding) {
        // Only runs with a remessa that holds an entity. Sequence: find the last receipt, update
        // the remessa from it, and load the previous year's BalVerEnc data when that receipt is
        // from exactly the previous year. That load also requires the sector's law string to be
        // "4320/64" and the year to be at least 2017. Next come SIA values (sector "P") or their
        // deletion, then procurements and contracts for the entity and, outside "P", its parent.
        // Any IOException or RuntimeException clears the last-receipt data, shows a warning and
        // returns false.
        Remessa remessa =DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);
        if (remessa != null && remessa.getCdEntidade() != null) {
            ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);
            Connection conn = DatabaseHelper.getConnection(ser);
            try {
                SiapcLicitaconClient.initialize();
                Recebimento rec = SiapcLicitaconClient.buscaUltimoRecebimento(remessa.getCdEntidade(), remessa.getAnoExercicio(), conn);
                
                if (rec == null) {
                    log.info("sem recebimento anterior");
                } else {
                    SiapcLicitaconClient.atualizaRemessa(remessa.getCdEntidade(), rec, conn);
                    
                    // For exercise year Y, only a receipt from year Y-1 reaches the BalVerEnc
                    // branch. Any other year is just logged.
                    if(rec.getAnoRecebimento() != remessa.getAnoExercicio()-1){
                        log.info("ultima remessa NAO eh do ano imediatamente anterior [rec.getAnoRecebimento()=" + rec.getAnoRecebimento() + "; remessa.getAnoExercicio()="+ remessa.getAnoExercicio() +"]");
                    }
                    else{                    
                        String lei = TipoEntidadesList.getLeiPorTipoSetor(remessa.getTipoSetor());
                        log.info("ultima remessa eh do ano imediatamente anterior [rec.getAnoRecebimento()=" + rec.getAnoRecebimento() + "; remessa.getAnoExercicio()="+ remessa.getAnoExercicio() +" ; lei="+lei+"]");
                        if(lei.equals("4320/64") && remessa.getAnoExercicio() >= 2017){
                            long count = SiapcLicitaconClient.buscaBalVerEncECarrega(remessa.getCdEntidade(), remessa.getAnoExercicio()-1, conn);
                            log.info("BalVerEnc:: "+count+" linhas importadas");
                        }
                    }
                }

                if (remessa.getTipoSetor().equals("P")){
                    SiapcLicitaconClient.buscaValoresSiaECarrega(remessa.getCdEntidade(), remessa.getAnoExercicio()-1, conn);
                } else{
                    SiapcLicitaconClient.deleteAllValoresSia(conn);
                }
                
                // The boolean is true for the entity's own data and false for the parent entity's
                // data loaded below.
                SiapcLicitaconClient.buscaLicitacoesVencedoresECarrega(remessa.getCdEntidade(), true, conn);
                SiapcLicitaconClient.buscaContratosECarrega(remessa.getCdEntidade(), true, conn);

                if(!remessa.getTipoSetor().equals("P")){
                    Integer cdEntidadePai = getCdEntidadePai(ser, remessa.getCdEntidade());
                    if(cdEntidadePai!=null){
                         log.info("Entidade consultando licita\u00e7\u00f5es e contratos da entidade pai [cd_entidade="+remessa.getCdEntidade()+";cd_entidade_pai="+cdEntidadePai+"]"); 
                         SiapcLicitaconClient.buscaLicitacoesVencedoresECarrega(cdEntidadePai, false, conn);
                         SiapcLicitaconClient.buscaContratosECarrega(cdEntidadePai, false, conn);
                    }
                    else{
                        log.warn("Entidade sem entidade pai? [cd_entidade="+remessa.getCdEntidade()+"]");
                    }
                }
                
                
                return true;
            }
            catch (IOException e) {
                log.warn("Erro [IOException] no consultaSiapcLicitacon ["+e.getMessage()+"]", e);
                
                SiapcLicitaconClient.limpaDadosUltimoRecebimento(remessa.getCdEntidade(), conn);
                
                exibeMensagemWarning(MSG_ERRO_CONEXAO);
            } 
            catch (RuntimeException e) {
                log.warn("Erro [RuntimeException] no consultaSiapcLicitacon ["+e.getMessage()+"]", e);
                
                SiapcLicitaconClient.limpaDadosUltimoRecebimento(remessa.getCdEntidade(), conn);
                
                exibeMensagemWarning(MSG_ERRO_INESPERADO+e.getMessage());
            }
        }
        else{
            log.warn("Remessa is null", new RuntimeException("Remessa is null"));                                
        }
        return false; // remessa nula ou falha na consulta
    }
    
    public static boolean consultaLicitacon(BindingContext binding) {
        // Same as the procurement-and-contracts part of consultaSiapcLicitacon, without the
        // receipt, BalVerEnc or SIA steps, and with the same failure handling: clear the
        // last-receipt data, warn, return false.
        Remessa remessa =DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);
        if(remessa==null || remessa.getCdEntidade() == null){
            log.warn("Remessa is null", new RuntimeException("Remessa is null"));                                
            return false; // remessa is null
        }
        else{
            ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);
            Connection conn = DatabaseHelper.getConnection(ser);
            try {
                SiapcLicitaconClient.initialize();
                SiapcLicitaconClient.buscaLicitacoesVencedoresECarrega(remessa.getCdEntidade(), true, conn);
                SiapcLicitaconClient.buscaContratosECarrega(remessa.getCdEntidade(), true, conn);

                if(!remessa.getTipoSetor().equals("P")){
                    Integer cdEntidadePai = getCdEntidadePai(ser, remessa.getCdEntidade());
                    if(cdEntidadePai!=null){
                         log.info("Entidade consultando licita\u00e7\u00f5es e contratos da entidade pai [cd_entidade="+remessa.getCdEntidade()+";cd_entidade_pai="+cdEntidadePai+"]"); 
                         SiapcLicitaconClient.buscaLicitacoesVencedoresECarrega(cdEntidadePai, false, conn);
                         SiapcLicitaconClient.buscaContratosECarrega(cdEntidadePai, false, conn);
                    }
                    else{
                        log.warn("Entidade sem entidade pai? [cd_entidade="+remessa.getCdEntidade()+"]");
                    }
                }
                
                return true;
            }
            catch (IOException e) {
                log.warn("Erro [IOException] no consultaLicitacon ["+e.getMessage()+"]", e);
                
                SiapcLicitaconClient.limpaDadosUltimoRecebimento(remessa.getCdEntidade(), conn);
                
                exibeMensagemWarning(MSG_ERRO_CONEXAO);
            }
            catch (RuntimeException e) {
                log.warn("Erro [RuntimeException] no consultaLicitacon ["+e.getMessage()+"]", e);
                
                SiapcLicitaconClient.limpaDadosUltimoRecebimento(remessa.getCdEntidade(), conn);
                
                exibeMensagemWarning(MSG_ERRO_INESPERADO+e.getMessage());
            }
        }
        return false; // falha na consulta
    }
    
    // busca o codigo da entidade pai da entidade informada
    static Integer getCdEntidadePai(ServicoPAD ser, int cdEntidade) {
        // Builds a one-off view object whose SQL has the int code concatenated in, so only digits
        // reach the query. When several rows come back, the last one wins and a warning is logged.
        // Returns null when there is no row or the parent column is null. The view object is
        // closed and removed, which frees its name for the next call.
        Integer ret = null;
        ViewObject vo =
            ser.createViewObjectFromQueryStmt("UC039getCdEntidadePai", "select e.cd_entidade_pai from entidades e where cd_entidade = " +
                                              cdEntidade);
        vo.executeQuery();
        long queryRowCount = 0;
        while (vo.hasNext()) {
            Row r = vo.next();
            java.math.BigDecimal pai = (java.math.BigDecimal)r.getAttribute(0);
            ret = (pai == null) ? null : Integer.valueOf(pai.intValue());
            queryRowCount++;
            if (queryRowCount > 1) {
                log.warn("queryRowCount==" + queryRowCount);
            }
        }
        vo.closeRowSet();
        vo.remove();
        return ret;
    }
    
    public MesList getMesSelecionado(){
        // Returns null when no month is selected, for example after preparaTela set index -1 from
        // a stored month of 0.
        return (MesList)jComboBoxMes.getSelectedItem();
    }
}
