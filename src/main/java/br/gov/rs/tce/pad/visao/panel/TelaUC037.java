/*
 * Shows a radio group bound to the tipoSetor attribute of the TelaUC037UIModel binding and, when
 * the user changes the choice, clears data tied to the previous sector. The binding is set up once
 * in setBindingContext, which then builds the components in jbInit. preparaTela records the
 * current choice and validaTela compares the new choice against it. On a change, validaTela
 * deletes every row of three view objects, cleans up and resets the remessa data control, and
 * stores the new sector on the Remessa.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCERadioButton;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUButtonGroupBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class TelaUC037 extends JPanel implements JUPanel, PadModelo {

    private JUPanelBinding panelBinding = 
        new JUPanelBinding("TelaUC037UIModel");
    private JLabel lbTexto1 = new JLabel();
    private TCERadioButton radioGrpTipoSetor = new TCERadioButton();
    /**
     * Value recorded by preparaTela and compared in validaTela; "P" is the baseline when
     * preparaTela has not run yet.
     */
    private String validaTroca = "P";

    public void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        lbTexto1.setText("O tipo de Setor de Governo " + "\u00e9" + ":");
        lbTexto1.setBounds(new Rectangle(25, 25, 200, 15));
        radioGrpTipoSetor.setBounds(new Rectangle(60, 70, 505, 215));
        this.add(radioGrpTipoSetor, null);
        this.add(lbTexto1, null);
        // jbInit runs after panelBinding.setup in setBindingContext, so the binding already has
        // its context when the radio group is bound to tipoSetor here.
        radioGrpTipoSetor.setModel((JUButtonGroupBinding)
                                   panelBinding.bindUIControl("tipoSetor",
                                                              radioGrpTipoSetor));
    }

    /* Opens the panel inside a test frame bound to DataBindings.cpx. */
    public static void main(String[] args) {
        try {
            // A look-and-feel failure is only printed, and the test frame still opens with the
            // default look.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC037 l_tela = new TelaUC037();
        l_tela.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                    "null", l_tela, l_tela.getPanelBinding(),
                    new Dimension(400, 300)));
        l_tela.revalidate();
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

    public void setBindingContext(BindingContext pBindCtx) {
        // Setup runs only while the binding holds no panel, so later calls do nothing. The second
        // refreshControl runs after jbInit so the newly bound radio group shows the current value.
        // Errors in jbInit are reported through the binding instead of being thrown.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(pBindCtx, this);
            registerProjectGlobalVariables(pBindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    public boolean isTipoSelecionado() {
        // getSelectedIndex returns -1 when no radio button is chosen.
        return (radioGrpTipoSetor.getSelectedIndex() != -1);
    }

    public void preparaTela() {
        // Snapshot of the current choice, used by validaTela to detect a sector change.
        validaTroca = radioGrpTipoSetor.getSelectedValueString();
    }


    public final void finalizaTela() {       
    }
    
    
    public boolean validaTela() {
        // The Remessa is fetched before the data control is cleaned up and reset below, and the
        // new sector is written to this same reference.
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());
        String validaTrocaAux = radioGrpTipoSetor.getSelectedValueString();
        
        try {
            // The comparison handles null and ignores case. For example, "P" against "p" is no
            // change, null against null is no change, and null against "P" is a change.
            if (validaTroca == null ? validaTrocaAux != null : !validaTroca.equalsIgnoreCase(validaTrocaAux)) {
                ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
                ViewObject vo = ser.findViewObject("Responsaveis");
                
                vo.executeQuery();
                vo.clearCache();
                System.out.println("Rows Responsaveis => " + vo.getRowCount());
                if (vo.getRowCount() > 0) {
                    // Calling first and then previous leaves the cursor before the first row, so
                    // the next call to next returns the first row and the loop removes every row
                    // in turn.
                    vo.first();
                    vo.previous();
                    while (vo.hasNext()) {
                        vo.next().remove();
                    }
                    vo.clearCache();
                }
                
                // The same removal of all rows, applied to the remessa camara data.
                vo = ser.findViewObject("DadosRemessaCamara");

                vo.executeQuery();
                vo.clearCache();
                System.out.println("Rows RemessaCamara => " + vo.getRowCount());
                if (vo.getRowCount() > 0) {
                    vo.first();
                    vo.previous();
                    while (vo.hasNext()) {
                        vo.next().remove();
                    }
                    vo.clearCache();
                }
                
                // The same removal again, for the entity's remessas.
                vo = ser.findViewObject("RemessasDaEntidade");
                
                vo.executeQuery();
                vo.clearCache();
                System.out.println("Rows RemessaEntidade => " + vo.getRowCount());
                if (vo.getRowCount() > 0) {
                    vo.first();
                    vo.previous();
                    while (vo.hasNext()) {
                        vo.next().remove();
                    }
                    vo.clearCache();
                }
                
                // Once the rows are gone, the data control is cleaned up and then reset through
                // the helper.
                DCDataControl dc = panelBinding.getBindingContext().findDataControl("RemessaDataControl");
                dc.cleanup();
                
                DatacontrolHelper.resetRemessaDataControl(panelBinding.getBindingContext());
                
                System.out.println("ANTES => " + remessa.getTipoSetor());
                
                remessa.setTipoSetor(validaTrocaAux);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Erro ao tentar limpar/validar troca de entidade");
            // Any failure during the cleanup returns false. The sector keeps its old value when
            // the exception comes before setTipoSetor.
            return false;
        }
        System.out.println("DEPOIS => " + remessa.getTipoSetor());
        
        // A stored sector of "X", in any case, is replaced with the value held in
        // TelaUC037A.validaTroca.
        if ("X".equalsIgnoreCase(remessa.getTipoSetor())) {
            remessa.setTipoSetor(TelaUC037A.validaTroca);
        }
        
        // This screen blocks navigation only when the sector change cleanup fails.
        return true;
    }
}
