/*
 * Shows the wizard step where a legal entity is described: its qualification, whether it is
 * dependent, its legal nature and its economic activity code (CNAE). setBindingContext sets up the
 * panel binding once, then jbInit lays out the controls, binds them to model attributes and
 * creates the activity-code dialog. On display, preparaTela sets the qualification radio button
 * from answer row 22 and fills the CNAE fields from the first DadosRemessaEmpresa row. The CNAE
 * button opens the dialog and then refreshes those fields. validaTela and finalizaTela check that
 * a CNAE code is present, and finalizaTela rolls the transaction back when it is not.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCERadioButton;
import br.gov.rs.tce.pad.beans.types.TipoRespostasList;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUButtonGroupBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class TelaUC042 extends JPanel implements JUPanel, PadModelo{

    /**
     * Binding for the UI model named "TelaUC042UIModel"; setBindingContext replaces it with the
     * instance returned by setup, and every ServicoPAD lookup in this class goes through its
     * binding context.
     */
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC042UIModel");
    private JLabel lblTexto1 = new JLabel();
    private ImageIcon indicadorIcon = PadImage.createImageIcon("imagens/indicador.gif");
    private JLabel lbltexto2 = new JLabel();
    private JULabel lblNaturezaJur = new JULabel();
    private JButton btnCnae = new JButton();
    private JCheckBox ckbDependente = new JCheckBox();
    private JTextField tfCodCnae = new JTextField();
    private TCERadioButton rdBtnQualificacao = new TCERadioButton();
    /**
     * Combo NaturezaJuridica
     */
    private JComboBox cbbNaturezaJur = new JComboBox();

    private JLabel lblTexto3 = new JLabel();
    private JTextField tfDsCnae = new JTextField();
    
    /**
     * Activity-code dialog, created at the end of jbInit; btnCnae opens it.
     */
    private TelaUC084 tela;

    /**
     * Creates the dialog with the wizard form as owner and the panel's binding context, so it must
     * run after setup has given the binding a context.
     */
    private void inicializaTelaJTree() {
        PadWizardForm wizard = PadWizardHelper.getInstance().getForm();        
        tela = new TelaUC084(wizard, "Código da Atividade Econômica", true, getPanelBinding().getBindingContext());
        tela.setLocationRelativeTo(this);
    }

    /**
     * Builds the fixed 620x320 layout with absolute bounds (null layout), then swaps each bound
     * control's model for the one returned by bindUIControl, which requires the binding to be set
     * up already.
     */
    public void jbInit() throws Exception {

        setLayout(null);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        lblTexto1.setText("Qualificação da pessoa juridíca");
        lblTexto1.setBounds(new Rectangle(20, 20, 245, 15));
        lblTexto1.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbltexto2.setText("Informações Complementares");
        lbltexto2.setBounds(new Rectangle(20, 105, 215, 15));
        lbltexto2.setFont(new Font("Tahoma", Font.BOLD, 11));
        lblNaturezaJur.setBounds(new Rectangle(35, 180, 100, 15));
        lblNaturezaJur.setFont(new Font("Tahoma", Font.BOLD, 11));
        btnCnae.setBounds(new Rectangle(20, 245, 30, 25));
        btnCnae.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btnCnae.setIcon(indicadorIcon);
        btnCnae.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnCnaeActionPerformed(e);
                }
            });
        ckbDependente.setText("Dependente conforme Art. 2º, inciso III da LRF");
        ckbDependente.setBounds(new Rectangle(35, 135, 350, 25));
        tfCodCnae.setBounds(new Rectangle(55, 250, 110, 20));
        // The code field is display-only; setDescricaoCnae writes its formatted text after a code
        // is chosen in the dialog.
        tfCodCnae.setEditable(false);
        tfCodCnae.setRequestFocusEnabled(false);
        tfCodCnae.setEnabled(false);
        rdBtnQualificacao.setBounds(new Rectangle(35, 40, 350, 55));

        cbbNaturezaJur.setBounds(new Rectangle(140, 175, 465, 20));

        lblTexto3.setBounds(new Rectangle(20, 225, 350, 15));
        lblTexto3.setText("Código da Atividade Economica (CNAE - Fiscal)");
        lblTexto3.setFont(new Font("Tahoma", Font.BOLD, 11));
        tfDsCnae.setBounds(new Rectangle(170, 250, 365, 20));
        tfDsCnae.setEditable(false);
        tfDsCnae.setEnabled(false);
        this.add(tfDsCnae, null);
        this.add(lblTexto3, null);
        this.add(cbbNaturezaJur, null);
        this.add(rdBtnQualificacao, null);
        this.add(tfCodCnae, null);
        this.add(ckbDependente, null);
        this.add(btnCnae, null);
        this.add(lblNaturezaJur, null);
        this.add(lbltexto2, null);
        this.add(lblTexto1, null);
        lblNaturezaJur.setText("Natureza Juridica");
        ckbDependente.setModel((ButtonModel)
                               panelBinding.bindUIControl("Dependente1",
                                                          ckbDependente));
        tfCodCnae.setDocument((Document)
                              panelBinding.bindUIControl("CdAtividadeCnae",
                                                         tfCodCnae));
        this.rdBtnQualificacao.setModel(((JUButtonGroupBinding)
                                         panelBinding.bindUIControl("TpPessoaJuridica",
                                                                    this.rdBtnQualificacao)));
        cbbNaturezaJur.setModel((ComboBoxModel)
                               panelBinding.bindUIControl("NaturezaJuridica",
                                                          cbbNaturezaJur));
        // Runs last, once the controls are bound and the binding context exists.
        inicializaTelaJTree();
    }

    /**
     * Stand-alone test entry: loads DataBindings.cpx in a test frame and hands the resulting
     * binding context to the panel.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC042 panel = new TelaUC042();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * The null-panel check makes setup, registration and jbInit happen only on the first call;
     * later calls do nothing. jbInit exceptions are reported through the binding rather than
     * thrown.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {

            panelBinding = (JUPanelBinding)panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                this.jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }
    
    /**
     * Método executado quando da exibição da tela
     * - Seta qual rádio button deve ficar selecionado para pessoa jurídica.
     * - Seta o nome do código do CNAE na tela, caso o código já tenha sido definido.
     */
    public void preparaTela() {
        
        // The answer to question 22 is looked up in RespostasRemessa; the where clause and its
        // parameter are left set on that view object.
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPAD ser = (ServicoPAD)dc.getDataProvider();
        
        ViewObject vo = ser.findViewObject("RespostasRemessa");
        vo.setWhereClause("CD_PERGUNTA = ?");
        vo.setWhereClauseParam(0, 22);
        vo.executeQuery();        
        // next() moves to the first matching row; when the query returns nothing, the current row
        // is null and index 0 is selected.
        vo.next();
        Row row = vo.getCurrentRow();        
        
        if (row != null) {
            Integer codPergunta = (Integer)row.getAttribute("CdPergunta");
            String resp = (String)row.getAttribute("Resposta");
            // "S" selects the yes index and any other non-null answer selects the no index. A null
            // answer leaves the current selection unchanged.
            if (resp != null) {
                if (resp.equals("S")) {
                    this.rdBtnQualificacao.setSelectedIndex(TipoRespostasList.CD_SIM_NUM);
                } else {
                    this.rdBtnQualificacao.setSelectedIndex(TipoRespostasList.CD_NAO_NUM);
                }
            }
        } else {
            this.rdBtnQualificacao.setSelectedIndex(0);
        }
        
        // The description is cleared first, so it stays blank when no matching CNAE row is found.
        tfDsCnae.setText("");
        setValoresCnae();
        
    }
    
    /**
     * Chama a tela de cnaes.
     */
    private void btnCnaeActionPerformed(ActionEvent e) {
        // The fields are refreshed after setVisible returns, so whatever the dialog left in
        // DadosRemessaEmpresa is shown.
        tela.setVisible(true);
        setValoresCnae();
    }

    
    /**
     * Carrega os valores do cnae para serem exibidos
     */
    private void setValoresCnae() {
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPAD ser = (ServicoPAD)dc.getDataProvider();
        
        ViewObject vo = ser.findViewObject("DadosRemessaEmpresa");
        if (vo != null) {
            vo.first();
            Row row = vo.getCurrentRow();
            if (row != null) {
                Integer codigoCnae = (Integer)row.getAttribute("CdAtividadeCnae");
                Integer codigoGrupo = (Integer)row.getAttribute("CdAtividadeGrupo");
                String codigoClasse = (String)row.getAttribute("CdAtividadeClasse");
                
                setDescricaoCnae(codigoCnae, codigoGrupo, codigoClasse);
            }
        }
        
    }
    
    /**
     * Método chamado quando se clica no botao finalizado.
     */
    public final void finalizaTela() {
        // Validacao
        if (!verificaCodigoCNAE()) {
            BindingContext binding = this.panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPAD ser = (ServicoPAD)dc.getDataProvider();
            ser.getTransaction().rollback();
        }
    }
    
    public boolean validaTela() {
        return verificaCodigoCNAE();
    }
    
    
    /**
     * Verifica se o codigo do cnae foi selecionado
     */
    private boolean verificaCodigoCNAE() {
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPAD ser = (ServicoPAD)dc.getDataProvider();
        
        ViewObject vo = ser.findViewObject("DadosRemessaEmpresa");
        if (vo != null) {
            vo.first();
            Row row = vo.getCurrentRow();
            if (row != null) {
                Integer codigo = (Integer)row.getAttribute("CdAtividadeCnae");
                if (codigo == null) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * Seta a descrição do Código do CNAE e também o código 
     */
    private void setDescricaoCnae(Integer codigoCnae, Integer codigoGrupo, String codigoClasse) {
        
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPAD ser = (ServicoPAD)dc.getDataProvider();
        
        ViewObject vo = ser.findViewObject("CnaeAtividadeEconomicaView");
        if (vo != null) {
            vo.setWhereClause("CD_ATIVIDADE_CNAE = ? AND CD_ATIVIDADE_GRUPO = ? AND CD_ATIVIDADE_CLASSE = ?");
            vo.setWhereClauseParam(0, codigoCnae);
            vo.setWhereClauseParam(1, codigoGrupo);
            vo.setWhereClauseParam(2, codigoClasse);
            vo.executeQuery();
            
            vo.first();
            Row row = vo.getCurrentRow();
            if (row != null) {
                String classe = (String)row.getAttribute("CdAtividadeClasse");
                String grupo = (String)row.getAttribute("CdAtividadeGrupo");
                // The group is padded to two digits, for example "5" becomes "05".
                NumberFormat formatterGrupo = new DecimalFormat("00");                                                  
                grupo = formatterGrupo.format(new Long(grupo).longValue());
                // Padding to seven digits gives formataCnae the fixed length it slices. For
                // example, 47 becomes "0000047", then "0000-0/47", and with class "A" and group
                // "05" the field shows "A.05.0000-0/47".
                NumberFormat formatterCnae = new DecimalFormat("0000000");
                String cnae = formatterCnae.format(codigoCnae.longValue());
                cnae = formataCnae(cnae);
                String codigo = classe + "." + grupo +"." + cnae;
                this.tfCodCnae.setText(codigo);
                this.tfDsCnae.setText((String)row.getAttribute("DsAtividadeCnae"));
                
            }
        }
    }
    
    /**
     * Retorna o valor formatado
     */
    private String formataCnae(String codigo) {
        String value = "";
        if (codigo != null) {
            String first = codigo.substring(0,4);
            String second = codigo.substring(4,5);
            String last = codigo.substring(5,7);
            value = first + "-" + second + "/" + last;
        }
        return value;
    }


}
