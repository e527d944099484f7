/*
 * Swing wizard screen that lets the user choose a target directory for a remessa, then shows a
 * progress bar while the files are generated. setBindingContext must be called first: it binds the
 * panel and builds the layout, and preparaTela uses the stored binding. preparaTela reads the
 * current screen's parameters and counts the remessas rows through the Remessa data control's
 * application module. From the screen code and that count, it sets the copy tag and the Remessa
 * flags. The chosen directory is held in path, shown read-only in textPath, and read back with
 * getPath, while acaoBanner and the progress methods report the generation.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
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

public class TelaUC103A extends JPanel implements JUPanel, PadModelo {

    private BindingContext binding;
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC103AUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlCenter = new JPanel();
    private BorderLayout borderLayoutCenter = new BorderLayout();
    private JPanel pnlNort = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JLabel labelInfo = new JLabel();
    
    private JProgressBar progressBarGravar = new JProgressBar();
    private JLabel labelInfoDisco = new JLabel();
    
    private JPanel panelVisible = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    private JTextField textPath = new JTextField();
    private JButton buttonProcurar = new JButton();
    private JLabel label = new JLabel();
    /**
     * Starts empty and is replaced only by an approved directory choice or by setPath.
     */
    private String path = "";
    /**
     * Stays empty until preparaTela matches a known screen code. An unmatched code keeps the value
     * from the previous call.
     */
    private String labelEtiqueta = "";

    public String getLabelEtiqueta() {
        return labelEtiqueta;
    }

    /**
     * Lays out the instruction label, a path row with Procurar, and a progress area. The final
     * acaoBanner(false) hides the progress widgets before the panel is shown.
     */
    public void jbInit() throws Exception {
        setLayout(borderLayout1);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        pnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlCenter.setLayout(borderLayoutCenter);
        pnlNort.setSize(new Dimension(220, 150));
        pnlNort.setPreferredSize(new Dimension(375, 100));
        pnlNort.setMaximumSize(new Dimension(800, 600));
        pnlNort.setMinimumSize(new Dimension(275, 40));
        pnlNort.setLayout(xYLayout2);
        pnlNort.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        labelInfo.setText("Selecione o Diretório para Salvar a Remessa");
        panelVisible.setLayout(xYLayout3);
        textPath.setEditable(false);
        buttonProcurar.setText("Procurar");
        buttonProcurar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnProcurar_actionPerformed(e);
            }
        });
        label.setText("Gerando os Arquivos da Remessa...");
        label.setFont(new Font("Tahoma", Font.BOLD, 12));
        labelInfo.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        pnlCenter.add(labelInfo, BorderLayout.PAGE_START);
        panelVisible.add(label, new XYConstraints(180, 30, 240, 20));
        panelVisible.add(progressBarGravar, new XYConstraints(15, 55, 560, 30));
        pnlNort.add(buttonProcurar, new XYConstraints(420, 80, 80, 20));
        pnlNort.add(textPath, new XYConstraints(105, 80, 305, 20));
        pnlNort.add(panelVisible, new XYConstraints(5, 145, 585, 100));
        pnlNort.add(labelInfoDisco, new XYConstraints(30, 60, 350, 20));
        pnlCenter.add(Box.createRigidArea(new Dimension(5, 0)), BorderLayout.LINE_START);
        pnlCenter.add(Box.createRigidArea(new Dimension(5, 0)), BorderLayout.LINE_END);
        pnlCenter.add(Box.createRigidArea(new Dimension(0, 35)), BorderLayout.PAGE_END);
        pnlCenter.add(pnlNort, BorderLayout.CENTER);
        acaoBanner(false);
        add(pnlCenter, BorderLayout.CENTER);
    }

    /**
     * Stand-alone launcher that opens the panel in a test frame; a look-and-feel failure is only
     * printed.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC103A panel = new TelaUC103A();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(), new Dimension(400, 300)));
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
     * Only the first call sets up the binding, registers the navigation bar and builds the layout;
     * later calls just replace the stored context.
     */
    public void setBindingContext(BindingContext bindCtx) {
        this.binding = bindCtx;
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // A layout failure is passed to the panel binding's error reporting and is not
                // rethrown.
                panelBinding.reportException(ex);
            }
        }
    }

    /* (non-Javadoc)
     * @see br.gov.rs.tce.pad.visao.PadModelo#preparaTela()
     */
    public void preparaTela() {
        // Fails if setBindingContext has not supplied a context yet.
        NavegacaoTelasControle navegacao = (NavegacaoTelasControle) binding.findDataControl("NavegacaoDataControl");
        Tela telaAtual = navegacao.getConfigTelaAtual();
        String paramVisivel = telaAtual.getParametroPorNome("painelVisivel");
        // Only "true", in any case, shows panelVisible; null or any other text hides it.
        boolean isPanelVisible = new Boolean(paramVisivel);
        
        DCDataControl dc = this.binding.findDataControl("RemessaDataControl");
        Remessa remessaDC = (Remessa) dc.getDataProvider();
        // The service comes from the Remessa data control's application module. When there is
        // none, the count is skipped and qtd keeps its default.
        ServicoPADImpl ser = (ServicoPADImpl) dc.getApplicationModule();
        // quantidade de remessas cadastradas
        int qtd = 1;
        ViewObject vo = null;
        if (ser != null) {
            try {
                vo = ser.createViewObjectFromQueryStmt("voQtdRem", "Select * from remessas");
                vo.executeQuery();
                if (vo != null) {
                    qtd = vo.getRowCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Removing the view object in finally frees the voQtdRem name for the next call.
                if (vo != null) {
                    vo.remove();
                }
            }
        }

        // Example: UC103B with 1 row gives ORIGINAL and UC103A gives BACKUP; both keep operation
        // type 6 and otherwise set it to 1. UC103B with 2 rows matches no branch, so the flags and
        // the tag are left untouched.
        if (("UC103B".equals(telaAtual.getCodigo())) && (qtd == 1)) {
            remessaDC.setConsolidarDados(false);
            labelEtiqueta = "ORIGINAL";
            if (remessaDC.getTipoOperacao() != 6) {
                remessaDC.setTipoOperacao(1);
            }
        } else if ("UC103A".equals(telaAtual.getCodigo())) {
            labelEtiqueta = "BACKUP";
            remessaDC.setConsolidarDados(false);
		    
            if (remessaDC.getTipoOperacao() != 6) {
              remessaDC.setTipoOperacao(1);
            }
		} else if ("UC103F".equals(telaAtual.getCodigo())) {
			labelEtiqueta = "CONSOLIDAÇÃO";
		} else if ("UC103C".equals(telaAtual.getCodigo())) {
			labelEtiqueta = "BACKUP CONSOLIDAÇÃO";
		}
        panelVisible.setVisible(isPanelVisible);
        labelInfoDisco.setText(telaAtual.getParametroPorNome("nomeLabel"));
        // Re-hides the progress widgets and re-enables Procurar each time the screen is entered.
        acaoBanner(false);
    }

    private void selecionaArquivo() {
        selecionaArquivo(null);
    }

    /**
     * Opens a directories-only chooser at the C: root. The dialog is parented to the given frame,
     * or to this panel when the frame is null.
     */
    public void selecionaArquivo(JFrame arquivoFrame) {
        String filename = "C:" + File.separator;
        JFileChooser fc = new JFileChooser(new File(filename));

        fc.setFileSelectionMode(fc.DIRECTORIES_ONLY);

        int resultado;
        if (arquivoFrame == null) {
            resultado = fc.showOpenDialog(this);
        } else {
            resultado = fc.showOpenDialog(arquivoFrame);
        }

        // Cancelling, or selecting something that does not exist, keeps the previous path and text
        // unchanged.
        if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null && fc.getSelectedFile().exists()) {
            path = fc.getSelectedFile().getAbsolutePath();
            textPath.setText(path);
        }
    }

    private void btnProcurar_actionPerformed(ActionEvent e) {
        selecionaArquivo();
    }

    /**
     * Only the field changes; textPath is updated only by selecionaArquivo.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * While active, shows the progress bar and its labels and disables Procurar, so the directory
     * cannot be changed during generation.
     */
    public void acaoBanner(boolean ativa) {
        progressBarGravar.setVisible(ativa);
        labelInfoDisco.setVisible(ativa);
        label.setVisible(ativa);
        buttonProcurar.setEnabled(!ativa);
    }

    private void jComboBox1_actionPerformed(ActionEvent e) {
    }

    /**
     * Replaces the bar's model; the max and value setters below then act on the supplied model.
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

    /**
     * Always accepts, so no directory is required here before moving on.
     */
    public boolean validaTela() {
        return true;
    }

    public final void finalizaTela() {
    }
}
