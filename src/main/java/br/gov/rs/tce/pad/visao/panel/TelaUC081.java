package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * Wizard page for free-text final observations bound to the ObsFinais attribute of
 * TelaUC081UIModel. Compared with TelaUC081A, only the bound attribute name differs.
 */
public class TelaUC081 extends JPanel implements JUPanel, PadModelo {
  /**
   * Panel binding for the TelaUC081UIModel.
   */
  private JUPanelBinding panelBinding =
      new JUPanelBinding("TelaUC081UIModel");
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel pnlCentro = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JLabel lblObs = new JLabel();
  private JTextPane taObsFinais = new JTextPane();


  /**
   * Maximum number of characters in the final observations.
   */
  public static final int MAX_CHARACTERS_OBS_FINAL = 4000;

  /**
   * Called once from setBindingContext after the binding is set up, because bindUIControl needs a
   * live panelBinding.
   */
  public void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(620, 320));
    this.setPreferredSize(new Dimension(620, 320));
    this.setMinimumSize(new Dimension(620, 320));
    // Preferred, minimum and maximum sizes are all 620x320, so a layout manager cannot stretch or
    // shrink the page.
    this.setMaximumSize(new Dimension(620, 320));
    pnlCentro.setLayout(borderLayout2);
    pnlCentro.setBorder(BorderFactory.createTitledBorder("Espaço reservado para observações que a entidade jurisdicionada julgue " +
                                      "relevante ao TCE-RS"));
    // The 4.000 in the label must be kept in step with MAX_CHARACTERS_OBS_FINAL.
    lblObs.setText("* Este campo está limitado a 4.000 caracteres. Não exceda esse limite");
    lblObs.setFont(new Font("Tahoma", Font.BOLD, 11));
    jScrollPane1.getViewport().add(taObsFinais, null);
    pnlCentro.add(jScrollPane1,  BorderLayout.CENTER);
    pnlCentro.add(lblObs, BorderLayout.NORTH);
    // The filter is set after the document is bound, because bindUIControl supplies a new document
    // and any filter on the earlier one would be lost.
    this.add(pnlCentro, BorderLayout.CENTER);
    // Bind value
    taObsFinais
      .setDocument((Document)panelBinding.bindUIControl("ObsFinais",
                                                        taObsFinais));
    ((AbstractDocument)taObsFinais.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_OBS_FINAL));
  }
  /**
   * Main method.
   */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception exemp) {
      exemp.printStackTrace();
    }
    TelaUC081 panel = new TelaUC081();
    // Test harness: startTestFrame opens a frame using DataBindings.cpx, and its result is passed
    // in as the binding context.
    panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                       "null", panel,
                                                       panel.getPanelBinding(),
                                                       new Dimension(400,
                                                                     300)));
  panel.revalidate();
  }
  /**
   * Accessor for the panelBinding variable.
   */
  @Override
  public JUPanelBinding getPanelBinding() {
    return this.panelBinding;
  }
  /**
   * Unregisters the panel binding as the navigation bar interface.
   *
   * @param bindCtx the binding context for the runtime panel binding container.
   *
   */
  private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
    // Not called anywhere in this class.
    JUUtil.unRegisterNavigationBarInterface(this.panelBinding, bindCtx);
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
      // setup returns the binding that is used from here on, so the field is reassigned. A later
      // call finds getPanel() non-null and does nothing, so jbInit runs at most once.
      panelBinding = panelBinding.setup(bindCtx, this);
      registerProjectGlobalVariables(bindCtx);
      panelBinding.refreshControl();
      try {
        jbInit();
        // Refreshed again after jbInit so the newly bound text pane shows the current attribute
        // value.
        panelBinding.refreshControl();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
  
	@Override
	public void preparaTela() {
		// Não faz nada
	}
	
	@Override
	public final void finalizaTela() {
		// Não faz nada
	}
	
	@Override
	public boolean validaTela() {
		
		return isPreencheCampos();
	}
	
	/**
	 * Only an exactly empty text counts as missing, so whitespace-only text passes. Returns false
	 * after showing a warning dialog.
	 */
	private boolean isPreencheCampos() {
		if (taObsFinais.getText().equals("")) {
			exibeMensagemWarning("É preciso preencher os campos obrigatórios antes de prosseguir.");
			return false;
		} else {
			return true;
		}
	}
	
	private void exibeMensagemWarning(String mensagem) {
		JOptionPane.showMessageDialog(this, mensagem, "Atenção",
				JOptionPane.WARNING_MESSAGE);
	}

}
