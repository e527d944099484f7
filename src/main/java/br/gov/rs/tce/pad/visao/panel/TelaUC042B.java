/*
 * Shows one yes/no question about whether the entity is a Regime Próprio de Previdência, backed by
 * an ADF panel binding whose "respostas" button group drives a radio control. setBindingContext
 * sets up the binding once, then builds the layout through jbInit. preparaTela then selects a row
 * on "respostasIterator". It uses the saved answer to question 26 when one exists, and otherwise
 * uses getDefaultRPPS, which reads the Rpps flag of the main remessa's entity. getRespostaPergunta
 * turns the radio selection back into "S" or "N".
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCERadioButton;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.TipoRespostasList;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUButtonGroupBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC042B extends JPanel implements JUPanel, PadModelo {
    /**
     * Replaced by the object that setup returns in setBindingContext, so every later call goes
     * through the configured binding rather than this initial instance.
     */
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC042BUIModel");
    private JLabel lblPergunta = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private TCERadioButton rbResposta = new TCERadioButton();
    
    /**
     * Sets all four size hints to 620x320 so that no parent layout can stretch or shrink the
     * XY-positioned controls. It must run after setup, because bindUIControl needs a configured
     * binding.
     */
    public void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        lblPergunta.setText("A entidade é Regime Próprio de Previdência (RPPS)?");
        this.add(rbResposta, new XYConstraints(40, 60, 85, 70));
        this.add(lblPergunta, new XYConstraints(20, 35, 385, 15));
        // The radio's selected index follows the current row of the bound answer list, which is
        // why preparaTela selects an answer by moving the iterator.
        rbResposta.setModel((JUButtonGroupBinding)panelBinding.bindUIControl("respostas",
                                                                             rbResposta));
    }

    /**
     * Standalone harness: a look-and-feel failure is only printed, and the binding context
     * returned by the test frame feeds setBindingContext.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC042B panel = new TelaUC042B();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300)));
        panel.revalidate();
    }
    
    @Override
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx); 
    }
    
    @Override
    public void setBindingContext(BindingContext bindCtx) {
        // getPanel stays null until setup attaches this panel, so setup, registration and jbInit
        // happen at most once per instance.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            
            try {
                jbInit();
                // Refreshing again after jbInit pushes current binding values into the controls
                // that jbInit has just bound.
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // A failure in jbInit is reported through the binding and not rethrown, so the
                // panel can remain partly built.
                panelBinding.reportException(ex);
            }
        }
    }

    @Override
    public void preparaTela() {
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = 
            binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

        ViewObject vo = ser.findViewObject("RespostasRemessa");
        // setWhereClause replaces any earlier filter on this view object, and the question code 26
        // is passed as a bind parameter.
        vo.setWhereClause("CD_PERGUNTA = ?");
        vo.setWhereClauseParam(0,26) ;
        vo.executeQuery();
        
        // Only the first matching row is read.
        vo.first();
        Row row = vo.getCurrentRow();
        // Saved "S" gives CD_SIM_NUM, while saved "N" or null keeps CD_NAO_NUM. Only a missing row
        // consults the entity default.
        int idx = TipoRespostasList.CD_NAO_NUM;
        if (row != null) {
            Integer codPergunta = (Integer)row.getAttribute("CdPergunta");
            String resp = (String)row.getAttribute("Resposta");
            if (resp != null && resp.equals("S")) {
                idx = TipoRespostasList.CD_SIM_NUM;
            }
        } else {
            // Determina a resposta default da pergunta.
            idx = getDefaultRPPS();
        }
        
        // The chosen code is used directly as a row index of the answer iterator, so CD_SIM_NUM
        // and CD_NAO_NUM also serve as row positions.
        panelBinding.findIteratorBinding("respostasIterator").setCurrentRowIndexInRange(idx);
    }

    /**
     * A null main remessa, a missing entity row, or a null Rpps all fall through to CD_NAO_NUM.
     * Only an Rpps equal to CD_SIM_NUM yields yes.
     */
    public int getDefaultRPPS() {
        BindingContext binding;
        BindingContext tmpBindCtx;
        tmpBindCtx = panelBinding.getBindingContext();
        binding = tmpBindCtx;
   
        DCDataControl dc = 
                       (DCDataControl)binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser =
        (ServicoPADImpl)dc.getDataProvider();

        Remessa remessa = ser.getRemessaPrincipal();

        ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
        Row rowRemessa = voRemessa.getCurrentRow();
        Integer cdEntidadeAtual = null;
        if (remessa != null) {
            cdEntidadeAtual = (Integer)remessa.getCdEntidade();

            ViewObject voEntidades =
                ser.findViewObject("TodasEntidadesView");
            // Overwrites any earlier filter on the entity view with the current entity's code.
            voEntidades.setWhereClause("CD_ENTIDADE = ?");
            voEntidades.setWhereClauseParam(0,cdEntidadeAtual);
            voEntidades.executeQuery();

            voEntidades.first();
            Row rowEntidades = voEntidades.getCurrentRow();
            
            Integer rpps = null;
            if (rowEntidades != null) {
                rpps = (Integer)rowEntidades.getAttribute("Rpps");
                System.out.println(">> Entidade Encontrada : " +
                                   rowEntidades.getAttribute("CdEntidade"));
                if (rpps != null) {
                    if (rpps.equals(TipoRespostasList.CD_SIM_NUM)) {
                        System.out.println("> RPPS : SIM [" + rowEntidades.getAttribute("Rpps") +
                                        "]");
                        return TipoRespostasList.CD_SIM_NUM;
                    } else {
                        System.out.println("> RPPS : NÃO [" + rowEntidades.getAttribute("Rpps") +
                                        "]");
                        return TipoRespostasList.CD_NAO_NUM;
                    }
                }
            }
            // Reached when the entity row is missing or its Rpps is null, and execution then
            // continues to the final "no" return.
            System.out.println("> RPPS : DEFAULT NÃO [" +
                               (rowEntidades != null ? rowEntidades.getAttribute("Rpps") : null) +
                                        "]");
        }
        System.out.println("> RPPS : Não");
        return TipoRespostasList.CD_NAO_NUM;
    }
    
    /**
     * Only an index equal to CD_SIM_NUM maps to "S", and every other index maps to "N".
     */
    public String getRespostaPergunta() {
            int resp = rbResposta.getSelectedIndex();

            if (resp ==
                TipoRespostasList.CD_SIM_NUM) {
                return "S";
            } else {
                return "N";
            }

        }

    @Override
    public final void finalizaTela() {
    }

    /**
     * The screen imposes no check, so it always allows the wizard to proceed.
     */
    @Override
    public boolean validaTela() {
        return true;
    }
}
