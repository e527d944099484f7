/*
 * Gives the simplest report-viewing screen, which offers only the RVE button and its label at
 * fixed XYLayout positions. setBindingContext sets the ADF panel binding up once and then runs
 * jbInit, which first reads the principal Remessa through the "ServicoPADDataControl" data control
 * and then builds the controls. Pressing RVE opens "rve.pdf" through TelaUC073.criaRelatorio.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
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

public class TelaUC073I extends JPanel implements JUPanel, PadModelo{
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC073IUIModel");
    private JLabel lblRelValidacao = new JLabel();
    private JButton btnRVE = new JButton();
    private JLabel lblTexto1 = new JLabel();
    private JButton btnRVELeg = new JButton();
    private JLabel lblRelValidacaoLeg = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();

    public TelaUC073I() {
    }

    public void jbInit() throws Exception {
        // Reads the context from panelBinding, so this needs the setup call in setBindingContext
        // to have run first.
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        // The returned Remessa is not kept or used further.
        ser.getRemessaPrincipal();
        
        setLayout(xYLayout1);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));
        lblRelValidacao.setText("Relatório de Validação e Encaminhamento");
        btnRVE.setText("RVE");
        btnRVE.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btnRVE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                criaRelatorioRVE(e);
            }
        });
        // RVE is always shown; this screen has no visibility rules.
        add(btnRVE, new XYConstraints(155, 130, 55, 25));
        add(lblRelValidacao, new XYConstraints(225, 135, 300, 15));
        lblTexto1.setText("É possivel visualizar o(s) seguinte(s) relatório(s):");
        lblTexto1.setFont(new Font("Tahoma", Font.BOLD, 11));
        add(lblTexto1, new XYConstraints(105, 80, 290, 15));
    }
    
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC073I panel = new TelaUC073I();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", 
        "null", panel, panel.getPanelBinding(), new Dimension( 400, 300)));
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
     * Unlike the other two screens, the context is not stored in a field; it is reached only
     * through panelBinding.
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
     * Empty, so nothing depends on the delivery group here.
     */
    public void preparaTela() {
      
  }

    private void criaRelatorioRVE(ActionEvent e) {
        // The event is passed through but not read.
        TelaUC073.criaRelatorio(e, "rve.pdf");
    }

    @Override
   public final void finalizaTela(){
   }
   
   
   /** valida campos da tela
    */
   @Override
   public boolean validaTela() {
      // There are no input fields, so the screen always counts as valid.
      return true;
   }
}
