/*
 * Builds the report-viewing screen: a fixed-size panel with one button per report, each opening a
 * PDF of that name from the desktop output path when pressed. setBindingContext sets up the ADF
 * panel binding once, then runs jbInit to lay out every button and label, then preparaTela to hide
 * them all except RVE and show those that match the principal Remessa's delivery group. The static
 * message callback created in preparaTela is shared with TelaUC073A and TelaUC073I, which open
 * their reports through criaRelatorio.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.relatorio.ExibeMensagemCommandCallback;
import br.gov.rs.tce.pad.modelo.relatorio.RelatorioControle;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Controle da tela de Visualização de Relatórios
 * UC-073
 */
 
public class TelaUC073 extends JPanel
  implements JUPanel, PadModelo{
    private static final long serialVersionUID = 1L;
    /**
     * Replaced by the object returned from setup in setBindingContext; its getPanel() being null
     * is what marks the panel as not yet set up.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC073UIModel");
    private JLabel lblTexto1 = new JLabel();
    private JLabel lblRelValidacao = new JLabel();
    private JLabel lblModelo9 = new JLabel();
    private JLabel lbModelol14 = new JLabel();
    private final JButton btnRVE = new JButton();
    private final JButton btn9 = new JButton();
    private final JButton btn14 = new JButton();
    private XYLayout xYLayout1 = new XYLayout();
    private BindingContext _bindingContext;
    private final JButton btnRDI = new JButton();
    private JLabel lblRelDadosInformacoes = new JLabel();
    private final JButton btnDcBalPat = new JButton();
    private JLabel lblDcBalPat = new JLabel();
    private final JButton btnDcBalOrc = new JButton();
    private JLabel lblDcBalOrc = new JLabel();
    private final JButton btnDcDvp = new JButton();
    private JLabel lblDcDvp = new JLabel();
    /**
     * Static, so every panel that calls criaRelatorio uses whichever callback the latest
     * preparaTela call created; before any preparaTela call it is null and is passed on as null.
     */
    private static ExibeMensagemCommandCallback exibeMensagemCallback = null;
    
    public TelaUC073() {}
    
    /**
     * Places every button and label at absolute XYLayout positions and wires each button to its
     * PDF name. All of them start visible, and preparaTela decides which stay shown.
     */
    public void jbInit() throws Exception {
        setLayout(xYLayout1);
        // Setting preferred, minimum and maximum to the same 620x320 keeps the layout from
        // resizing the panel.
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));
        lblTexto1.setText("É possivel visualizar o(s) seguinte(s) relatório(s):");
        lblTexto1.setFont(new Font("Tahoma", Font.BOLD, 11));
        add(lblTexto1, new XYConstraints(75, 80, 350, 15));
        // One width for every report label so that long titles such as Modelo 14's are not cut
        // off.
        int labelWidth = 400;
        
        lblRelValidacao.setText("Relatório de Validação e Encaminhamento");
        btnRVE.setText("RVE");
        btnRVE.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btnRVE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The string is only a file name; criaRelatorio joins it to the desktop output
                // path.
                criaRelatorio(e, "rve.pdf");
            }
        });
        add(btnRVE, new XYConstraints(125, 120, 55, 25));
        add(lblRelValidacao, new XYConstraints(195, 125, labelWidth, 15));
        
        lblModelo9.setText("Modelo 9 - Demonstrativo dos Limites - RGF - EXECUTIVO");
        btn9.setText("9");
        btn9.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                criaRelatorio(e, "modelo9.pdf");
            }
        });
        add(btn9, new XYConstraints(125, 155, 55, 25));
        add(lblModelo9, new XYConstraints(195, 160, labelWidth, 15));
        
        lbModelol14.setText("Modelo 14 - Demonstrativo dos Limites - RGF - LEGISLATIVO MUNICIPAL");
        btn14.setText("14");
        btn14.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                criaRelatorio(e, "modelo14.pdf");
            }
        });
        // The 14 button and the RDI button below share btn9's slot at (125, 155). preparaTela
        // shows Modelo 9 for groups 1, 5, 11 and 12, Modelo 14 for groups 2 and 13, and RDI for
        // group 7, so at most one of the three is visible at a time.
        add(btn14, new XYConstraints(125, 155, 55, 25));
        add(lbModelol14, new XYConstraints(195, 160, labelWidth, 15));

        lblRelDadosInformacoes.setText("Relatório de Dados e Informações");
        btnRDI.setText("RDI");
        btnRDI.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btnRDI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                criaRelatorio(e, "rdi.pdf");
            }
        });
        add(btnRDI, new XYConstraints(125, 155, 55, 25));
        add(lblRelDadosInformacoes, new XYConstraints(195, 160, labelWidth, 15));

        lblDcBalPat.setText("Balanço Patrimonial");
        btnDcBalPat.setText("BP");
        btnDcBalPat.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btnDcBalPat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                criaRelatorio(e, "dc-balpat.pdf");
            }
        });
        add(btnDcBalPat, new XYConstraints(125, 190, 55, 25));
        add(lblDcBalPat, new XYConstraints(195, 195, labelWidth, 15));

        lblDcBalOrc.setText("Balanço Orçamentário");
        btnDcBalOrc.setText("BO");
        btnDcBalOrc.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btnDcBalOrc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                criaRelatorio(e, "dc-balorc.pdf");
            }
        });
        add(btnDcBalOrc, new XYConstraints(125, 225, 55, 25));
        add(lblDcBalOrc, new XYConstraints(195, 230, labelWidth, 15));
        
        lblDcDvp.setText("Demonstração das Variações Patrimoniais");
        btnDcDvp.setText("DVP");
        btnDcDvp.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btnDcDvp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                criaRelatorio(e, "dc-dvp.pdf");
            }
        });
        add(btnDcDvp, new XYConstraints(125, 260, 55, 25));
        add(lblDcDvp, new XYConstraints(195, 265, labelWidth, 15));
    }

    /**
     * Stand-alone test entry point: uses the system look and feel if it can, otherwise prints the
     * error and goes on, then opens a JUTestFrame and hands its context to setBindingContext.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC073 panel = new TelaUC073();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", 
        "null", panel, panel.getPanelBinding(), new Dimension( 400, 300)));
        panel.revalidate();
    }
  
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }
    
    /**
     * Runs its setup only while the binding has no panel, so later calls just overwrite the stored
     * context. The order is setup, navigation-bar registration, jbInit, then preparaTela, with a
     * refresh after each step. preparaTela reads the binding context that setup provides and must
     * run after jbInit, or jbInit would leave every button visible.
     */
    public void setBindingContext(BindingContext bindCtx) {
        _bindingContext = bindCtx;
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
                preparaTela();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Any failure in jbInit or preparaTela is reported through the binding instead of
                // being thrown, and the steps after it are skipped.
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Reads the principal Remessa from the ServicoPADImpl behind the "ServicoPADDataControl" data
     * control and sets which report buttons are visible from its delivery group. It also replaces
     * the shared message callback.
     */
    public void preparaTela() {
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        Remessa _remessa = ser.getRemessaPrincipal();
        // This second Remessa, from the data control, is read only for its operation type;
        // visibility uses the principal Remessa.
        Remessa _remessaDC = DatacontrolHelper.getRemessaDataControl(binding);
        int grupoEntrega = 0;
        
        // For operation type 6, the selected complementary files are copied onto the principal
        // Remessa before its group is read.
        if(_remessaDC.getTipoOperacao() == 6){
            _remessa.setArquivosComplementares(ser.buscaArquivosComplementaresSelecionados());
        }
        
        
        grupoEntrega = _remessa.getGrupoEntrega();
    
        // Everything but RVE is hidden first, so each call starts from the same state and the
        // blocks below only turn buttons on.
        btn9.setVisible(false);
        lblModelo9.setVisible(false);
        btn14.setVisible(false);
        lbModelol14.setVisible(false); 
        btnRDI.setVisible(false);
        lblRelDadosInformacoes.setVisible(false);
        btnDcBalPat.setVisible(false);
        lblDcBalPat.setVisible(false);
        btnDcBalOrc.setVisible(false);
        lblDcBalOrc.setVisible(false);
        btnDcDvp.setVisible(false);
        lblDcDvp.setVisible(false);
        
        if(
            (grupoEntrega == 1) ||
            (grupoEntrega == 5) ||
            (grupoEntrega == 11) ||
            (grupoEntrega == 12)
        ){
            
            // Modelo 9 stays hidden only when both checks are true. For example, when indirect
            // entities exist for consolidation and some are not consolidated, group 1 shows no
            // Modelo 9; if either check is false, it is shown.
            if(!DatacontrolHelper.getServicoPADAppModule(binding).existeIndiretasConsolidacao()
                    || !DatacontrolHelper.getServicoPADAppModule(binding).existemIndiretasNaoConsolidadas()){
                btn9.setVisible(true);
                lblModelo9.setVisible(true); 
            }
        }
        
        if(grupoEntrega == 2  ||
           grupoEntrega == 13){
            btn14.setVisible(true);
            lbModelol14.setVisible(true); 
        }
        
        if(grupoEntrega == 7){
            // Resets the label to the same text jbInit set.
            lblRelDadosInformacoes.setText("Relatório de Dados e Informações");
            btnRDI.setVisible(true);
            lblRelDadosInformacoes.setVisible(true); 
        }

        // The three blocks below give groups 11, 12 and 14 all of BP, BO and DVP, while group 13
        // gets BP and DVP but no BO.
        if(
            (grupoEntrega == 14) ||
            (grupoEntrega == 13) ||
            (grupoEntrega == 12) ||
            (grupoEntrega == 11)
        ){
            btnDcBalPat.setVisible(true);
            lblDcBalPat.setVisible(true); 
        }

        if(
            (grupoEntrega == 14) ||
            (grupoEntrega == 12) ||
            (grupoEntrega == 11)
        ){
            btnDcBalOrc.setVisible(true);
            lblDcBalOrc.setVisible(true); 
        }

        if(
            (grupoEntrega == 14) ||
            (grupoEntrega == 13) ||
            (grupoEntrega == 12) ||
            (grupoEntrega == 11)
        ){
            btnDcDvp.setVisible(true);
            lblDcDvp.setVisible(true); 
        }        

        // A new callback tied to this panel is created on every call. Its message is shown when a
        // report cannot be opened.
        exibeMensagemCallback = new ExibeMensagemCommandCallback(this, "Não foi possível visualizar o relatório. Verifique se o programa Adobe Reader está instalado corretamente");
    }

    /**
     * Exibe um dialog, centralizado no componente pai, com mensagem de atenção
     * @param parentComponent Componente do qual o DialogBox será centralizado
     * @param mensagem Mensagem que será exibida ao usuário
     */
    public static void exibeMensagemWarning(Component parentComponent, String mensagem){
        JOptionPane.showMessageDialog(parentComponent, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }
    
    public static void criaRelatorioRDI(ActionEvent e) {
        // Same as criaRelatorio(e, "rdi.pdf"); the event is not read.
        RelatorioControle.visualiza(new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP + "rdi.pdf"), exibeMensagemCallback);
    }

    public static void criaRelatorio(ActionEvent e, String relat){
        // The file name is appended straight to PATH_GRAVACAO_DESKTOP with no separator added, and
        // the event argument is not read.
        RelatorioControle.visualiza(new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP + relat), exibeMensagemCallback);
    }
    @Override
   public final void finalizaTela(){
   }
   
   
   /** valida campos da tela
    */
   @Override
   public boolean validaTela() {
      // Nothing on this screen needs validation, so it always reports the screen as valid.
      return true;
   }
}
