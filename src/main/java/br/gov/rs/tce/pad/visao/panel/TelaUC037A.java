/*
 * Panel where the user picks a government sector type from a radio group bound to the ADF
 * "tipoSetor" control. setBindingContext sets up the panel binding once and then builds the
 * controls in jbInit. preparaTela preselects the option whose abbreviation matches the sector
 * stored in the remessa. validaTela writes the chosen abbreviation back to the remessa and into
 * the static validaTroca. setBindingContext must run before preparaTela or validaTela, because the
 * radio group gets its model only inside jbInit.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCERadioButton;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUButtonGroupBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * Outros setores de governo (escolhidos como "Outros" na UC037): fundacao e consorcio regidos pela
 * Lei 6.404/76.
 */
public class TelaUC037A extends JPanel implements JUPanel, PadModelo {

    /**
     * Ultimo setor escolhido nesta tela; a UC037 o usa no lugar de "Outros" (X) quando o setor
     * volta a ser Outros.
     */
    public static String validaTroca = TipoEntidadesList.OUTROS_ABRV_TYPE;

    /**
     * Starts unconfigured; setBindingContext replaces it with the instance returned by setup.
     */
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC037AUIModel");
    private JLabel lbTexto1 = new JLabel();
    private TCERadioButton radioGrpTipoSetor = new TCERadioButton();

    /**
     * Uses absolute positioning (null layout) on a fixed 620x320 area, so the bounds given to each
     * control are their final positions.
     */
    public void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        lbTexto1.setText("O tipo de Setor de Governo " + "\u00e9" + ":");
        lbTexto1.setBounds(new Rectangle(25, 25, 300, 15));
        radioGrpTipoSetor.setBounds(new Rectangle(60, 70, 505, 60));
        this.add(radioGrpTipoSetor, null);
        this.add(lbTexto1, null);
        // preparaTela and validaTela both reach the rows and the selection through this binding.
        radioGrpTipoSetor.setModel((JUButtonGroupBinding)
                                   panelBinding.bindUIControl("tipoSetor",
                                                              radioGrpTipoSetor));
    }

    /**
     * Standalone harness that opens the panel in a JUTestFrame with the DataBindings.cpx
     * definitions.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC037A l_tela = new TelaUC037A();
        l_tela.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                    "null", l_tela, l_tela.getPanelBinding(),
                    new Dimension(400, 300)));
        l_tela.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * The getPanel() == null guard makes setup run only on the first call; later calls are
     * ignored.
     */
    public void setBindingContext(BindingContext pBindCtx) {
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(pBindCtx, this);
            registerProjectGlobalVariables(pBindCtx);
            panelBinding.refreshControl();
            try {
                // jbInit runs here and not in a constructor, so bindUIControl already has a
                // configured binding to work with.
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // A failure while building the controls is reported through the panel binding
                // instead of being thrown to the caller.
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Marca a opcao do setor da remessa (o da entidade, lido em ActionModeloUC037A), se ele for um
     * dos desta tela.
     */
    public void preparaTela() {
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());
        // The rows are taken in their iterator order, which is the order that index i uses in
        // setSelectedIndex.
        Row[] opcoes = radioGrpTipoSetor.getModel().getDCIteratorBinding().getAllRowsInRange();
        for (int i = 0; i < opcoes.length; i++) {
            // The loop does not stop at a match, so if several rows match, the last one stays
            // selected; with no match, the selection is left as it was.
            if (opcoes[i].getAttribute("abreviatura").equals(remessa.getTipoSetor())) {
                radioGrpTipoSetor.setSelectedIndex(i);
            }
        }
    }

    public final void finalizaTela() {
    }

    /**
     * Grava na remessa o setor escolhido e o guarda em validaTroca.
     */
    public boolean validaTela() {
        String selecionado = radioGrpTipoSetor.getSelectedValueString();
        // With nothing selected, the method returns false and leaves both the remessa and
        // validaTroca unchanged.
        if (selecionado == null) {
            return false;
        }
        // The field is static, so the value is shared by every instance of this screen.
        validaTroca = selecionado;
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());
        remessa.setTipoSetor(selecionado);
        return true;
    }
}
