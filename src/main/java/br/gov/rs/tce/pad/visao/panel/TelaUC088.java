/*
 * Wizard step shown before the PAD submission. It warns in red that the submission generates an
 * e-Protocolo with reports that must be signed with an ICP-Brasil certificate, and it shows a
 * progress bar, an extended-information label and a button that opens the proxy settings popup.
 * setBindingContext sets up the ADF panel binding once and then builds the UI through jbInit.
 * preparaTela resets the progress, stores the chosen service URL for debugging and relabels the
 * wizard's next button to "Enviar"; finalizaTela restores the label. Callers report upload
 * progress through the model, indeterminate-flag and label setters and the change listener.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.util.EnviaArquivosHttp;
import br.gov.rs.tce.pad.util.PropertiesUtil;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC088 extends JPanel implements JUPanel, PadModelo {

    private static final long serialVersionUID = 1L;

    /**
     * Property keys are read through PropertiesUtil.carregaProperty on every access; nothing here
     * caches their values.
     */
    public static final String PROP_URL_PCDI = "pcdi.url";
    
    /**
     * When this property has a non-empty value, the reception service URL is chosen over the one
     * under pcdi.url.
     */
    public static final String PROP_URL_PCDI_WEB_SERVICE = "wsrecepcao.url";
    
    /**
     * Holds whichever URL either getter loaded last; each getter call overwrites it.
     */
    String pcdiUrl;
    
    private static final String MENSAGEM_ALERTA_ESCOLHIDO_PRE = "ATENÇÃO: A remessa do PAD vai gerar um e-Protocolo com os relatórios já anexados. Estes relatórios deverão ser assinados através de certificado digital padrão ICP Brasil.";
    

    /**
     * Panel binding for the TelaUC088UIModel.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC088UIModel");
    private final BorderLayout borderLayout1 = new BorderLayout();
    private final JPanel PnlCenter = new JPanel();
    private final XYLayout xYLayout1 = new XYLayout();
    private final JTextPane jTextPane1 = new JTextPane();
    private final JProgressBar pgEnvio = new JProgressBar();
    private final JPanel PnlNort = new JPanel();
    private final XYLayout xYLayout2 = new XYLayout();
    private final JULabel lblInfo = new JULabel();
    private final JLabel labelInfo1 = new JLabel();
    private final JLabel labelInfo3 = new JLabel();
    private final JButton buttonConfig = new JButton();

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC088 panel = new TelaUC088();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(),
                new Dimension(400, 300)));
    }

    /**
     * Sets the BindingContext for this panel.
     *
     * @param bindCtx
     *
     * The BindingContext must be set before JBO binding will work in the panel.
     *
     */
    @Override
    public void setBindingContext(BindingContext bindCtx) {
        // Only set up binding context first time around
        if (panelBinding.getPanel() == null) {
            // setup returns the binding that replaces the field, and after it getPanel is no
            // longer null, so later calls skip this whole block.
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Errors while building the UI are reported through the binding rather than
                // thrown, so the panel can be left partly built.
                panelBinding.reportException(ex);
            }
        }
    }

    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        // Border type 1 is EtchedBorder.LOWERED, and font style 1 is Font.BOLD.
        PnlCenter.setBorder(BorderFactory.createEtchedBorder(1));
        PnlCenter.setLayout(xYLayout1);
        PnlCenter.setSize(new Dimension(620, 270));
        jTextPane1.setBackground(new Color(236, 233, 216));
        jTextPane1.setFont(new Font("Tahoma", 1, 14));
        jTextPane1.setForeground(Color.red);
        // The pane is read-only and styled in bold red to serve as a warning banner, not as an
        // input.
        jTextPane1.setEditable(false);
        jTextPane1.setText(MENSAGEM_ALERTA_ESCOLHIDO_PRE);
        PnlNort.setSize(new Dimension(220, 150));
        PnlNort.setPreferredSize(new Dimension(375, 100));
        PnlNort.setMaximumSize(new Dimension(800, 600));
        PnlNort.setMinimumSize(new Dimension(275, 40));
        PnlNort.setLayout(xYLayout2);
        PnlNort.setBorder(BorderFactory.createEtchedBorder(1));
        lblInfo.setText("Informações estendidas");
        labelInfo1.setText("Progresso do envio");
        labelInfo1.setFont(new Font("Tahoma", 1, 11));
        labelInfo3.setText("Para configurações avançadas de conexão através de um servidor Proxy HTTP clique no botão \"Configurações\".");
        buttonConfig.setText("Configurações");
        buttonConfig.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                buttonConfig_actionPerformed(e);
            }
        });
        // Inside the 90-tall north panel, the progress bar covers y 20 to 55 and the info label
        // sits below it at y 65 to 85.
        PnlNort.add(lblInfo, new XYConstraints(10, 65, 565, 20));
        PnlNort.add(pgEnvio, new XYConstraints(5, 20, 570, 35));
        PnlCenter.add(buttonConfig, new XYConstraints(495, 265, 105, 25));
        PnlCenter.add(labelInfo3, new XYConstraints(15, 220, 555, 20));
        PnlCenter.add(labelInfo1, new XYConstraints(15, 95, 140, 20));
        PnlCenter.add(PnlNort, new XYConstraints(15, 115, 585, 90));
        PnlCenter.add(jTextPane1, new XYConstraints(10, 25, 590, 55));
        this.add(PnlCenter, BorderLayout.CENTER);
    }

    /**
     * Accessor for the panelBinding variable.
     */
    @Override
    public JUPanelBinding getPanelBinding() {
        return this.panelBinding;
    }

    /**
     * Registers the panel binding as the navigation bar interface.
     *
     * @param bindCtx the binding context for the runtime panel binding container.
     *
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(this.panelBinding, bindCtx);
    }

    @Override
    public void preparaTela() {
        try {
        	pgEnvio.setValue(0);
        	// usarServicoPcdi2 loads wsrecepcao.url. For example, if that property is empty or
        	// missing, pcdi.url is used. Any exception is only printed, and the button relabel
        	// below still runs.
        	String url = usarServicoPcdi2() ? getPcdiUrlRecepcao() : getPcdiUrl();
        	PadWizardHelper.getInstance().titleDebugInfo = url;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // The wizard's next button reads "Enviar" while this step is shown; finalizaTela sets it
        // back to "Avançar >".
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Enviar");
    }

    @Override
    public void finalizaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Avançar >");
    }

    @Override
    public boolean validaTela() {
        // Nothing in this step blocks the wizard from advancing.
        return true;
    }

    private void buttonConfig_actionPerformed(ActionEvent e) {
        // A new popup is created on every click and placed relative to this panel.
        TelaUC088A popup = new TelaUC088A();
        popup.setLocationRelativeTo(this);
        popup.show();
    }

    public void defineModeloProgresso(BoundedRangeModel model) {
        // Installing a caller's model lets that model drive the bar directly. The setValue(0) in
        // preparaTela acts on whichever model is installed at that moment.
        pgEnvio.setModel(model);
    }

    public void setProgressoIndeterminado(boolean value) {
        // Indeterminate mode shows activity without a known total.
        pgEnvio.setIndeterminate(value);
    }

    public void setLabel(String s) {
        lblInfo.setText(s);
    }

    /**
     * The same listener instance is returned on every call, so a caller can register it and later
     * remove it.
     */
    public ChangeListener getListenerInfoExtentidas() {
        return LISTENER_INFO;
    }

    private final ChangeListener LISTENER_INFO = new ChangeListener() {

        @Override
        public void stateChanged(ChangeEvent event) {
            // The event source must be an EnviaArquivosHttp; an event from any other source causes
            // a ClassCastException here.
            EnviaArquivosHttp envio = (EnviaArquivosHttp) event.getSource();
            lblInfo.setText(envio.getSituacao());
        }
    };

	public String getPcdiUrl() {
		// The property is loaded again on each call.
		pcdiUrl = PropertiesUtil.carregaProperty(PROP_URL_PCDI);
		return pcdiUrl;
		}
	
	public String getPcdiUrlRecepcao() {
		pcdiUrl = PropertiesUtil.carregaProperty(PROP_URL_PCDI_WEB_SERVICE);
		return pcdiUrl;
		}
	
	public boolean usarServicoPcdi2() {		 
		 // A null or empty value selects pcdi.url. The getter runs twice here, and each run leaves
		 // pcdiUrl holding the reception value.
		 if (getPcdiUrlRecepcao() != null && !getPcdiUrlRecepcao().isEmpty()) {
			 return true;
		 } else {
			 return false;
		 }		
	}
}
