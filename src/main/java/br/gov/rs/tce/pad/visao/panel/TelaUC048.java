package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Tela de carga dos arquivos de informacoes (balancete de verificacao, balancete da receita e
 * rubricas), com uma barra de progresso por arquivo. O primeiro clique no botao (Carregar) faz a
 * carga em ActionAvancarUC048; depois dela o botao volta a ser Avancar.
 */
public class TelaUC048 extends JPanel implements JUPanel, PadModelo {

    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC048UIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlCentro = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel lbTexto = new JLabel();
    private JLabel lbBalVer = new JLabel();
    private JLabel lbBalRec = new JLabel();
    private JLabel lbRubrica = new JLabel();
    private JProgressBar prbBalVer = new JProgressBar();
    private JProgressBar prbBalRec = new JProgressBar();
    private JProgressBar prbRubrica = new JProgressBar();
    /** Verdadeiro depois de uma carga sem erros: o proximo clique avanca de tela. */
    private boolean avancar = false;

    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setPreferredSize(new Dimension(620, 320));
        pnlCentro.setLayout(xYLayout1);
        lbTexto.setText("Clique em \"" + PadWizardControle.CARREGAR +
                        "\" para carregar os arquivos de informa\u00e7\u00f5es:");
        lbTexto.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbBalVer.setText("Balancete de Verifica\u00e7\u00e3o:");
        lbBalRec.setText("Balancete da Receita:");
        lbRubrica.setText("Rubricas:");
        prbBalVer.setStringPainted(true);
        prbBalRec.setStringPainted(true);
        prbRubrica.setStringPainted(true);
        pnlCentro.add(lbTexto, new XYConstraints(25, 25, 560, 20));
        pnlCentro.add(lbBalVer, new XYConstraints(45, 80, 180, 20));
        pnlCentro.add(prbBalVer, new XYConstraints(230, 80, 330, 20));
        pnlCentro.add(lbBalRec, new XYConstraints(45, 120, 180, 20));
        pnlCentro.add(prbBalRec, new XYConstraints(230, 120, 330, 20));
        pnlCentro.add(lbRubrica, new XYConstraints(45, 160, 180, 20));
        pnlCentro.add(prbRubrica, new XYConstraints(230, 160, 330, 20));
        this.add(pnlCentro, BorderLayout.CENTER);
        // The bars start at 0 of 100 until load models are set.
        zeraBarrasProgresso();
    }

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC048 panel = new TelaUC048();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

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
     * Cada visita comeca sem carga feita nesta tela: o botao pede a carga (ou a confirmacao de
     * uma nova carga, quando ja houve uma).
     */
    public void preparaTela() {
        zeraBarrasProgresso();
        // This also renames the button to Carregar, so the next click loads again instead of
        // moving on.
        setAvancar(false);
    }

    public void finalizaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        // The button name goes back to Avancar on leaving, so the next screen does not show
        // Carregar.
        control.setaNomeAvancar(PadWizardControle.AVANCAR);
    }

    public boolean validaTela() {
        return true;
    }

    public boolean getAvancar() {
        return avancar;
    }

    /**
     * Guarda se o proximo clique avanca e troca o nome do botao: Avancar ou Carregar.
     */
    public void setAvancar(boolean avancar) {
        this.avancar = avancar;
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar(avancar ? PadWizardControle.AVANCAR : PadWizardControle.CARREGAR);
    }

    /**
     * Liga as barras aos modelos de progresso da carga, na ordem rubricas, receita, verificacao.
     */
    public void defineModelosBarrasProgresso(BoundedRangeModel rubrica, BoundedRangeModel balancoReceita,
                                             BoundedRangeModel balancoVerificacao) {
        // The parameter order (rubricas, receita, verificacao) is not the order of the bars on
        // screen; swapping arguments puts one file's progress on another bar.
        prbRubrica.setModel(rubrica);
        prbBalRec.setModel(balancoReceita);
        prbBalVer.setModel(balancoVerificacao);
    }

    /**
     * Arquivos ja carregados e sem alteracao: as barras mostram a carga completa.
     */
    public void setValueModeloBarrasProgressoMaximo() {
        // This uses the maximum of whichever model is set at the time; after zeraBarrasProgresso
        // that is 100.
        prbBalVer.setValue(prbBalVer.getMaximum());
        prbBalRec.setValue(prbBalRec.getMaximum());
        prbRubrica.setValue(prbRubrica.getMaximum());
    }

    private void zeraBarrasProgresso() {
        // The arguments are value 0, extent 0, minimum 0 and maximum 100. New models replace those
        // set by defineModelosBarrasProgresso, so a previous load no longer drives the bars.
        prbBalVer.setModel(new DefaultBoundedRangeModel(0, 0, 0, 100));
        prbBalRec.setModel(new DefaultBoundedRangeModel(0, 0, 0, 100));
        prbRubrica.setModel(new DefaultBoundedRangeModel(0, 0, 0, 100));
    }
}
