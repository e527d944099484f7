/*
 * Gives a variant of the report-viewing screen that uses a null layout and builds its report
 * buttons only when preparaTela runs. setBindingContext sets the binding up once and runs jbInit,
 * which adds only the header label. preparaTela reads the principal Remessa through the stored
 * binding context, then adds or removes the Modelo 9 and Modelo 14 buttons for its delivery group.
 * Pressing a button opens the PDF through TelaUC073.criaRelatorio.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * Controle da tela de Visualização de Relatórios
 */

public class TelaUC073A extends JPanel
  implements JUPanel, PadModelo{
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC073AUIModel");
    private JLabel lbModelol14 = new JLabel();
    private JButton btn14 = new JButton();
    private JLabel lblModelo9 = new JLabel();
    private JButton btn9 = new JButton();
    private JLabel lblTexto1 = new JLabel();
    /**
     * Set on every setBindingContext call and read by preparaTela, so preparaTela needs
     * setBindingContext to have run first.
     */
    private BindingContext _bindingContext;

    public TelaUC073A() {
    }

    public void jbInit() throws Exception {
        // With a null layout, every component needs explicit bounds, so each one is given a
        // Rectangle before it is added.
        setLayout(null);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));
        lblTexto1.setText("É possivel visualizar o(s) seguinte(s) relatório(s):");
        lblTexto1.setFont(new Font("Tahoma", Font.BOLD, 11));
        lblTexto1.setBounds(new Rectangle(75, 90, 320, 15));
        this.add(lblTexto1, null);
    }

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC073A panel = new TelaUC073A();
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
     * Unlike TelaUC073, this does not call preparaTela; the report buttons appear only when the
     * caller invokes it.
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
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }
    
    @Override
    public void preparaTela() {
        Remessa _remessa = DatacontrolHelper.getServicoPADAppModule(_bindingContext).getRemessaPrincipal();
        int grupoEntrega = _remessa.getGrupoEntrega();
        
        // Modelo 14 is shown only for group 2 here, while TelaUC073 also shows it for group 13.
        if(grupoEntrega == 2){
            lbModelol14.setText("Modelo 14 - Demonstrativo dos Limites - RGF - LEGISLATIVO MUNICIPAL");
            lbModelol14.setBounds(new Rectangle(195, 165, 370, 15)); 
            btn14.setText("14");
            btn14.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            // preparaTela can run more than once, and this guard keeps repeated calls from
            // stacking listeners that would open the PDF several times per click.
            if (btn14.getActionListeners().length == 0) {
                btn14.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        criaRelatorioModelo14(e); 
                    }
                });        
            }
            btn14.setBounds(new Rectangle(125, 160, 55, 25));
            // Adding a component that is already a child of this panel removes it and adds it
            // again, so repeated calls do not duplicate it.
            this.add(btn14, null);            
            this.add(lbModelol14, null);
        } else{
            // Container.remove does nothing for a component that was never added, so this branch
            // is harmless on the first call.
            this.remove(btn14);
            this.remove(lbModelol14);
        }
        // Same groups as TelaUC073, but without its check on indirect entities.
        if(grupoEntrega == 1 ||
           grupoEntrega == 5 ||
           grupoEntrega == 11 ||
           grupoEntrega == 12){
            lblModelo9.setText("Modelo 9 - Demonstrativo dos Limites - RGF - EXECUTIVO/INDIRETAS MUNICIPAIS");
            lblModelo9.setBounds(new Rectangle(195, 130, 405, 15));       
            btn9.setText("9");
            btn9.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            if (btn9.getActionListeners().length == 0) {
                btn9.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        criaRelatorioModelo9(e); 
                    }
                });        
            }
            btn9.setBounds(new Rectangle(125, 125, 55, 25));       
            this.add(btn9, null);     
            this.add(lblModelo9, null);
        } else{
            this.remove(btn9);
            this.remove(lblModelo9);
        }    
    }

    private void criaRelatorioModelo9(ActionEvent e) {
        TelaUC073.criaRelatorio(e, "modelo9.pdf");
    }
    
    private void criaRelatorioModelo14(ActionEvent e) {
        TelaUC073.criaRelatorio(e, "modelo14.pdf");
    }
    
    @Override
   public final void finalizaTela(){
   }
   
   
   /** valida campos da tela
    */
   @Override
   public boolean validaTela() {
      return true;
   }
}
