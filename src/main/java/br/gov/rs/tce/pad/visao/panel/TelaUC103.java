/*
 * Swing wizard screen that lets the user pick a drive root for saving a remessa, then shows an
 * animated banner and a progress bar while files are written. setBindingContext must run first: it
 * binds the panel and builds the layout, and preparaTela relies on the stored binding context.
 * preparaTela reads the current screen's configuration, counts the rows of the remessas table
 * through a temporary view object, and from the screen code and that count picks the copy tag and
 * adjusts the Remessa operation flags. The caller then drives acaoBanner and the progress methods
 * during writing, and reads getUnidade and getLabelEtiqueta.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC103 extends JPanel implements JUPanel, PadModelo {

    private BindingContext binding;
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC103UIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel PnlCenter = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel PnlNort = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    
    private JProgressBar progressBarGravar = new JProgressBar();
    private JLabel banner = new JLabel(PadImage.createImageIcon("imagens/aniExport.gif"));
    private JLabel image = new JLabel(PadImage.createImageIcon("imagens/disquete.png"));
    private JLabel labelInfoDisco = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    /**
     * Drive roots are read once, when the panel is constructed, and the combo shows them as File
     * objects. A drive attached later does not appear until a new panel is built.
     */
    private File[] unidades = File.listRoots();
    private JComboBox cbbUnidades = new JComboBox(unidades);
    private BoundedRangeModel _modelProgressArquivo = null;
    /**
     * Holds the tag of the copy being written. It stays empty until preparaTela sets it.
     */
    private String labelEtiqueta = "";
    private JList jList1 = new JList();

    /**
     * Lays out the components with absolute XY constraints. The banner, progress bar and disk
     * label start hidden and are shown later by acaoBanner.
     */
    public void jbInit() throws Exception {
        setLayout(borderLayout1);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        PnlCenter.setLayout(xYLayout1);
        PnlCenter.setSize(new Dimension(620, 270));
        PnlCenter.setBackground(Color.lightGray);

        banner.setToolTipText("");
        banner.setVisible(false);
        progressBarGravar.setVisible(false);
        labelInfoDisco.setVisible(false);

        PnlNort.setSize(new Dimension(220, 150));
        PnlNort.setPreferredSize(new Dimension(375, 100));
        PnlNort.setMaximumSize(new Dimension(800, 600));
        PnlNort.setMinimumSize(new Dimension(275, 40));
        PnlNort.setLayout(xYLayout2);
        PnlNort.setBorder(BorderFactory.createTitledBorder("Selecione a Unidade de Disquete"));

        PnlNort.setToolTipText("");
        jPanel1.setLayout(xYLayout3);
        cbbUnidades.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jComboBox1_actionPerformed(e);
            }
        });
        jPanel1.add(banner, new XYConstraints(15, 15, 560, 90));
        jPanel1.add(progressBarGravar, new XYConstraints(15, 125, 560, 30));
        PnlNort.add(jList1, new XYConstraints(455, 35, -1, -1));
        PnlNort.add(cbbUnidades, new XYConstraints(25, 15, 135, 25));
        PnlNort.add(jPanel1, new XYConstraints(15, 85, 585, 160));
        PnlNort.add(labelInfoDisco, new XYConstraints(30, 60, 350, 20));
        PnlNort.add(image, new XYConstraints(35, 30, 40, 35));
        PnlCenter.add(PnlNort, new XYConstraints(0, 0, 615, 315));
        add(PnlCenter, "Center");
    }

    /**
     * Stand-alone launcher that opens the panel in a test frame using the DataBindings.cpx
     * bindings. A failure to set the system look and feel is only printed, and the panel still
     * opens.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC103 panel = new TelaUC103();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "", panel, panel.getPanelBinding(), new Dimension(400, 300)));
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
     * The context is stored on every call, but binding setup, navigation-bar registration and
     * layout happen only on the first call.
     */
    public void setBindingContext(BindingContext bindCtx) {
        this.binding = bindCtx;
        // A panel binding that already has a panel was set up before, so repeating setup and
        // jbInit would add the components a second time.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Layout errors go to the panel binding's error reporting instead of propagating
                // to the caller.
                panelBinding.reportException(ex);
            }
        }
    }

    /* (non-Javadoc)
     * @see br.gov.rs.tce.pad.visao.PadModelo#preparaTela()
     */
    public void preparaTela() {
        // Screen parameters come from the navigation data control's current screen: painelVisivel
        // drives the progress panel and nomeLabel drives the disk label text.
        NavegacaoTelasControle navegacao = (NavegacaoTelasControle) binding.findDataControl("NavegacaoDataControl");
        Tela telaAtual = navegacao.getConfigTelaAtual();
        String paramVisivel = telaAtual.getParametroPorNome("painelVisivel");
        // Boolean(String) is true only for "true" in any case; a null or any other value hides
        // jPanel1.
        boolean isPanelVisible = new Boolean(paramVisivel);
        DCDataControl dc = this.binding.findDataControl("RemessaDataControl");
        Remessa remessaDC = (Remessa) dc.getDataProvider();
        dc = this.binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        // quantidade de remessas cadastradas
        int qtd = 1;
        // qtd starts at 1, so if the count query throws, the screen is handled as if exactly one
        // remessa exists.
        ViewObject vo = null;
        try {
            vo = ser.findViewObject("voQtdRem");
            // A voQtdRem view object left over from an earlier call is reset and removed so a new
            // one can be created under the same name.
            if (vo != null) {
                vo.reset();
                vo.remove();
                vo = ser.createViewObjectFromQueryStmt("voQtdRem", "Select * from remessas");
            } else {
                vo = ser.createViewObjectFromQueryStmt("voQtdRem", "Select * from remessas");
            }
            vo.executeQuery();
            if (vo != null) {
                qtd = vo.getRowCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Removing the view object in finally frees its name for the next call, even when the
            // query failed.
            if (vo != null) {
                vo.remove();
            }
        }

        // Example: code UC103 with 1 row gives ORIGINAL, but UC103 with 3 rows matches no branch
        // and ends as CONSOLIDAÇÃO. In the ORIGINAL and BACKUP branches, operation type 6 is kept
        // and any other type becomes 1.
        if (("UC103".equals(telaAtual.getCodigo())) && (qtd == 1)) {
            labelEtiqueta = "ORIGINAL";
            remessaDC.setConsolidarDados(false);
            if (remessaDC.getTipoOperacao() != 6) {
                remessaDC.setTipoOperacao(1);
            }
        } else if ("UC103A".equals(telaAtual.getCodigo())) {
            labelEtiqueta = "BACKUP";
            remessaDC.setConsolidarDados(false);
		    
            if (remessaDC.getTipoOperacao() != 6) {
              remessaDC.setTipoOperacao(1);
            }
		} else if ("UC103C".equals(telaAtual.getCodigo())) {
			labelEtiqueta = "BACKUP CONSOLIDAÇÃO";
		} else {
			labelEtiqueta = "CONSOLIDAÇÃO";
		}

        jPanel1.setVisible(isPanelVisible);
        labelInfoDisco.setText(telaAtual.getParametroPorNome("nomeLabel"));
    }

    /**
     * Returns the selected root's path text, as given by File.toString.
     */
    public String getUnidade() {
        return cbbUnidades.getSelectedItem().toString();

    }

    /**
     * While active, the banner, progress bar and disk label are shown and the drive combo is
     * disabled, so the target cannot change mid-write.
     */
    public void acaoBanner(boolean ativa) {
        banner.setToolTipText("");
        banner.setVisible(ativa);
        progressBarGravar.setVisible(ativa);
        labelInfoDisco.setVisible(ativa);
        cbbUnidades.setEnabled(!ativa);
    }

    private void jComboBox1_actionPerformed(ActionEvent e) {
    }

    /**
     * Replaces the bar's model, so later setMaxValueProgressBar and setValueProgressBar calls act
     * on the supplied model.
     */
    public void setProgressoArquivoModel(BoundedRangeModel model) {
        progressBarGravar.setModel(model);
    }

    public void setMaxValueProgressBar(int value) {
        progressBarGravar.setMaximum(value);
    }

    public void setValueProgressBar(int value) {
        progressBarGravar.setValue(value);
    }

    public void finalizaTela() {
    }

    /**
     * Always accepts, so this screen places no condition on moving on.
     */
    public boolean validaTela() {
        return true;
    }

    public String getLabelEtiqueta() {
        return labelEtiqueta;
    }

    /**
     * Only the exact tag "BACKUP" counts; "BACKUP CONSOLIDAÇÃO" returns false.
     */
    public boolean isBackup() {
        if ("BACKUP".equals(labelEtiqueta)) {
            return true;
        }
        return false;
    }

    /**
     * Reaches the wizard controls through the PadWizardHelper singleton and sets the Next and Back
     * buttons together to the same state.
     */
    public void setStatusBotoes(boolean valor) {
        PadWizardHelper helper = PadWizardHelper.getInstance();
        PadWizardControle controle = helper.getForm().getPagina().getPadWizardControle();
        controle.habilitaBotaoAvancar(valor);
        controle.habilitaBotaoVoltar(valor);
    }
}
