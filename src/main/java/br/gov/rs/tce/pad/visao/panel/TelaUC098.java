/*
 * Asks whether the remittance should be sent now through a radio group bound to the envios control
 * binding, and converts between the selected option and the stored answer codes. setBindingContext
 * sets up the binding once, registers the navigation bar interface and runs jbInit to lay out and
 * bind the controls. preparaTela loads the saved answer to question 39 and preselects index 1 for
 * C or index 0 for I; getRespostaPergunta maps the selection back the same way. validaTela passes
 * only when the selected option reads Sim and TelaUC036 reports that the consolidation screen was
 * entered.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCERadioButton;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUButtonGroupBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class TelaUC098
    extends JPanel
    implements JUPanel,
               PadModelo {

    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC098UIModel");
    private JLabel lblForma = new JLabel();
    private TCERadioButton rbResposta = new TCERadioButton();
    /**
     * Compared with the selected option's label ignoring case, so SIM or sim also match.
     */
    private static final String RESPOSTA_POSITIVA = "Sim";

    public void jbInit() throws Exception {
        // With a null layout, each control is placed only by its setBounds rectangle.
        this.setLayout(null);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        lblForma.setText("Deseja enviar a remessa agora?");
        lblForma.setBounds(new Rectangle(50, 40, 230, 15));
        rbResposta.setBounds(new Rectangle(70, 80, 300, 70));
        this.add(rbResposta, null);
        this.add(lblForma, null);
        // Bound last, after the control is added and positioned; the envios binding becomes the
        // group's model.
        rbResposta.setModel((JUButtonGroupBinding)panelBinding.bindUIControl("envios",
                                                                             rbResposta));

    }

    /**
     * Standalone launcher: sets the system look and feel, printing and ignoring any failure, then
     * opens a 400 by 300 test frame from DataBindings.cpx and hands its binding context to the
     * panel.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC098 panel = new TelaUC098();

        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300)));
        panel.revalidate();
    }

    /**
     * Este método deve ser herdado em todos os painéis, com apenas uma linha
     * de código que retorna a referência a classe JUPanelBinding deste painel.
     */
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }


    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers this panel's binding as the navigation bar interface in the context;
     * unRegisterProjectGlobalVariables is the reverse call.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    public void setBindingContext(BindingContext bindCtx) {
        // Runs only while no panel is attached, so setup, registration and jbInit happen once per
        // binding.
        if (this.panelBinding.getPanel() == null) {
            this.panelBinding = panelBinding.setup(bindCtx, this);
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
     * Loads the stored answer to question 39 from RespostasRemessa; the where clause stays set on
     * that view object after this call.
     */
    public void preparaTela() {
        BindingContext binding = panelBinding.getBindingContext();
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("RespostasRemessa");
        vo.setWhereClause("CD_PERGUNTA = ?");
        vo.setWhereClauseParam(0, 39);
        vo.executeQuery();
        // next moves to the first matching row; with no stored answer the current row is null and
        // the selection is left as it was.
        vo.next();
        Row row1 = vo.getCurrentRow();
        if(row1 != null) {
            String resp = (String)row1.getAttribute("Resposta");
            if(resp != null) {
                // A null answer, or any answer other than C or I, leaves the selection unchanged.
                if(resp.equals("C")) {
                    rbResposta.setSelectedIndex(1);    
                } else if(resp.equals("I")) {
                    rbResposta.setSelectedIndex(0);
                }
            }
        }
    }

    /**
     * Inverse of preparaTela: index 0 gives I, index 1 gives C, and no selection or any other
     * index gives null.
     */
    public String getRespostaPergunta() {
        int index = rbResposta.getSelectedIndex();
        if ( index == 0)
            return "I";
        else if(index == 1)
            return "C";
        return null;
    }

    public final void finalizaTela() {
    }

    public boolean validaTela() {
        // Verifica se a resposta da pergunta 39 (enviar remessa agora) eh sim
        // e se entrou na tela de consolidacao; so entao retorna verdadeiro
        if ((rbResposta.getSelectedValueString().equalsIgnoreCase(TelaUC098.RESPOSTA_POSITIVA)) && ((TelaUC036.getEntrouTelaConsolidacao())))
            return true;
        return false;
    }
}
