/*
 * A wizard screen where the user picks which system will keep the Responsáveis register: the PAD's
 * own entry screen or the on-line system. setBindingContext must run first, because it attaches
 * the ADF panel binding and only then builds the layout in jbInit. preparaTela preselects the
 * on-line option each time the screen is shown. getValor and setValor carry the choice as an int,
 * 1 for the PAD screen. The remaining methods show warning, information and Sim/Não dialogs.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * UC225
 * 
 * Funcionalidade: Permite escolher em qual sistema os Responsáveis serão controlados.
 */
public class TelaUC225 extends JPanel implements JUPanel, PadModelo {

    private JUPanelBinding panelBinding;
    private ButtonGroup buttonGroup1;
    private JLabel lbTexto1;
    private XYLayout xYLayout1;
    private JRadioButton respPad;
    private JRadioButton respOnline;
    private ButtonGroup grupoRadio;
    private JLabel lbObservacao;
    /**
     * The HTML wrapper lets the JLabel wrap this long notice over several lines inside the 580 by
     * 75 area it gets in jbInit.
     */
    String observacaoTxt = "<HTML>Quando for selecionada a opção \"on-line\", lembramos que deverá ser " +
    "gerada uma remessa no Sistema de Responsáveis On-Line correspondente ao mesmo " +
    "bimestre do PAD, sendo impresso o Relatório que, após assinado, deverá ser " +
    "entregue junto aos do PAD, pois o item \"Responsáveis\" constará destacadamente no Recibo de Entrega. " +
    "O Recibo somente apresentará \"entrega concluída\" e os prazos serão considerados cumpridos quando todos " +
    "os itens forem entregues.<HTML>";

    /**
     * Only creates the components; nothing is sized, labelled or added to the panel until jbInit
     * runs from setBindingContext.
     */
    public TelaUC225() {
        panelBinding = new JUPanelBinding("TelaUC225UIModel");
        buttonGroup1 = new javax.swing.ButtonGroup();
        lbTexto1 = new JLabel();
        xYLayout1 = new XYLayout();
        respPad = new JRadioButton();
        respOnline = new JRadioButton();
        lbObservacao = new JLabel();
        grupoRadio = new ButtonGroup();
    }

    /**
     * Minimum, preferred and maximum sizes are all fixed at 620 by 320, so layout managers cannot
     * resize the panel, and XYLayout places every component at absolute coordinates within it.
     */
    public void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        lbTexto1.setText("Selecione a opção de Cadastro de Responsáveis.");
        respPad.setText("Tela de Cadastro de Responsáveis do PAD");
        respOnline.setText("Sistema de Responsáveis On-Line");
        lbObservacao.setText(observacaoTxt);
        add(lbTexto1, new XYConstraints(20, 35, 385, 15));
        add(respPad, new XYConstraints(45, 70, 255, 25));
        add(respOnline, new XYConstraints(45, 100, 255, 25));
        add(lbObservacao, new XYConstraints(20, 135, 580, 75));
        // Both radios join grupoRadio, so selecting one clears the other and at most one choice is
        // ever active.
        grupoRadio.add(respPad);
        grupoRadio.add(respOnline);
    }

    /**
     * Standalone harness: a look-and-feel failure is only printed and the default is kept, then
     * JUTestFrame supplies the binding context that setBindingContext uses to build the panel.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC225 panel = new TelaUC225();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(),
                                                           new java.awt.Dimension(400, 300)));
        panel.revalidate();
    }

    //Implementação da interface PadModelo
    public void preparaTela() {
        // Resets to the on-line option every time the screen is prepared, discarding an earlier
        // choice; a later setValor(1) can still switch it to the PAD screen.
        respPad.setSelected(false);
        respOnline.setSelected(true);
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());
        remessa.getTipoSetor();
    }

    public void finalizaTela() {
    }

    /**
     * Returns 1 when the PAD screen is chosen and 0 otherwise, so 0 covers both the on-line option
     * and no selection.
     */
    public int getValor() {
        if (respPad.isSelected())
            return 1;
        return 0;
    }

    /**
     * Only 1 has an effect, selecting the PAD option; 0 or any other value leaves the current
     * selection as it is.
     */
    public void setValor(int valor) {
        switch (valor) {
        case 1:
            respPad.setSelected(true);
            break;
        }
    }

    /**
     * Always true, so validaTela never blocks the user from leaving this screen.
     */
    private boolean isPreencheCampos() {
        return true;
    }

    public void exibeMensagemWarning(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    public void exibeMensagemInfo(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Informação", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The dialog is parented to the wizard form rather than to this panel. "Sim" is option index
     * 0, which equals YES_OPTION, so it yields true; "Não" or closing the dialog yields false.
     */
    public boolean exibeConfirmacao(String mensagem) {
        int option = JOptionPane.NO_OPTION;
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        Object[] options = { "   Sim   ", "   Não   " };
        option =
                JOptionPane.showOptionDialog(form, mensagem, "Atenção", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                             null, options, options[0]);
        return (option == JOptionPane.YES_OPTION);
    }

    public boolean validaTela() {
        return isPreencheCampos();
    }

    /**
     * The null-panel check runs setup only on the first call, and later calls are ignored. The
     * binding is set up and the navigation bar interface registered before jbInit builds the
     * components. An exception from jbInit is handed to the binding's reportException instead of
     * being thrown.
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

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }
}
