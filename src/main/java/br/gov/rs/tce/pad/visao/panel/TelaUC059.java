/*
 * Shows the names of the persons responsible for the remessa: financial administration, internal
 * control and the head of the body, which is always read-only. jbInit binds the three text fields
 * through the panel binding to the attributes RespAdminFinan1, RespCtrlInterno1 and
 * NomeRepresentante1. preparaTela also makes the other two fields read-only. When the main
 * remessa's sector is not "P", it removes the financial administration row and the "Poder
 * Executivo" heading and relabels the head field. validaTela checks the names with
 * ValidacaoCampoHelper.validateNome and, through the static validaResponsaveis, requires at least
 * one row in the Responsaveis view object.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.ValidacaoCampoHelper;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC059 extends JPanel implements JUPanel, PadModelo {

    private static final long serialVersionUID = 1L;
    /**
     * Shared by the static validaResponsaveis to log what the Responsaveis view object holds.
     */
    private static final Log log = LogFactory.getLog(TelaUC059.class);

    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC059UIModel");
    /**
     * Labels the internal control field, which shares its row at y=125.
     */
    private final JULabel lbl = new JULabel();
    private final JULabel lblRespFinan = new JULabel();
    private final JULabel jULabel3 = new JULabel();
    private final JTextField tfRespFinan = new JTextField();
    private final JTextField tfPrefeito = new JTextField();
    private final JTextField tfRespInterno = new JTextField();
    private final JLabel jLabel1 = new JLabel();

    public void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(620, 320));

        lbl.setBounds(new Rectangle(15, 130, 210, 15));
        lblRespFinan.setBounds(new Rectangle(15, 95, 220, 15));
        jULabel3.setBounds(new Rectangle(15, 165, 135, 15));
        tfRespFinan.setBounds(new Rectangle(235, 90, 365, 20));
        tfPrefeito.setBounds(new Rectangle(235, 160, 365, 20));
        tfPrefeito.setEditable(false);
        tfRespInterno.setBounds(new Rectangle(235, 125, 365, 20));
        jLabel1.setText("Poder Executivo");
        jLabel1.setBounds(new Rectangle(15, 55, 150, 15));
        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
        this.add(jLabel1, null);
        this.add(tfRespInterno, null);
        this.add(tfRespFinan, null);
        this.add(jULabel3, null);
        this.add(lblRespFinan, null);
        this.add(lbl, null);
        this.add(tfPrefeito, null);
        lbl.setText("Responsável pelo Controle Interno:");
        lblRespFinan.setText("Responsável pela Administração Financeira:");
        jULabel3.setText("Nome do Prefeito:");
        // Puts a 100-character DocumentSizeFilter on each field's document as it stands at this
        // point, before the bound documents are set below.
        preparaTamanhoCampos();

        // The object returned by bindUIControl for each attribute name is cast to Document and
        // installed in the field, so each field's text follows its bound attribute.
        tfRespFinan.setDocument((Document)panelBinding.bindUIControl("RespAdminFinan1", tfRespFinan));
        tfPrefeito.setDocument((Document)panelBinding.bindUIControl("NomeRepresentante1", tfPrefeito));
        tfRespInterno.setDocument((Document)panelBinding.bindUIControl("RespCtrlInterno1", tfRespInterno));
        
    }

    private void preparaTamanhoCampos() {
        final int MAX_CHARACTERS_RESPONSAVEL = 100;
        ((AbstractDocument)tfPrefeito.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfRespFinan.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfRespInterno.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
    }

    /**
     * Standalone test harness; setBindingContext with the test frame's context builds and binds
     * the panel.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC059 panel = new TelaUC059();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300)));
        panel.revalidate();
    }

    /**
     * Metodo para pegar o panel binding referencia
     *
     * @see JUPanel#getPanelBinding()
     */
    @Override
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     *
     * @param bindCtx
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        // Detaches this panel binding as the navigation-bar interface of the given context.
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     *
     * @param bindCtx
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        // Registers this panel binding as the navigation-bar interface; setBindingContext calls it
        // once, after setup.
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Método que valida todos os campos da tela.
     */
    public boolean validaCampos() {
        // Always true; the real checks are in validaTela.
        return true;
    }

    /**
     * @see JUPanel#setBindingContext(oracle.adf.model.BindingContext)
     */
    @Override
    public void setBindingContext(BindingContext bindCtx) {
        // Setup runs only while the binding has no panel; later calls do nothing, and exceptions
        // from jbInit go to reportException.
        if (panelBinding.getPanel() == null) {
            panelBinding =
                    (JUPanelBinding)panelBinding.setup(bindCtx, this);
            this.registerProjectGlobalVariables(bindCtx);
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
     * Metodo que prepara a tela antes de ser exibida. Oculta os campos
     * exclusivos do Poder Executivo quando o setor for outro.
     * @see PadModelo#preparaTela()
     */
    @Override
    public void preparaTela() {
      // Together with tfPrefeito, set read-only in jbInit, none of the three fields accepts typing
      // once this has run; their text comes only from the bound attributes.
      tfRespFinan.setEditable(false);
      tfRespInterno.setEditable(false);

      //Oculta o campo caso seja diferente do Poder Executivo.
      BindingContext binding = panelBinding.getBindingContext();
      DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
     ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
     Remessa remessa = ser.getRemessaPrincipal();
     String tipoSetor = remessa.getTipoSetor();

        // tipoSetor must be non-null, since equals is called on it; any value other than "P" takes
        // this branch.
        if (!tipoSetor.equals("P")) {
           // The components are taken out of the container rather than hidden; removing ones that
           // are already gone on a later call has no effect.
           remove(lblRespFinan);
           remove(tfRespFinan);
           remove(jLabel1);
           //Altera o rótulo "Nome do Prefeito" para "Nome do Responsável"
           jULabel3.setText("Nome do Responsável:");
        }
    }

    /**
     * Metodo que finaliza a tela
     *
     * @see PadModelo#finalizaTela()
     */
    @Override
    public final void finalizaTela() {
    }

    @Override
    public boolean validaTela() {
        // Each failed check shows its own information dialog and clears ok, so one call can show
        // several dialogs.
        boolean ok = true;

        //Verifica se o poder é executivo.
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        Remessa remessa = ser.getRemessaPrincipal();
        String tipoSetor = remessa.getTipoSetor();

        // For sector "P", the financial name must be non-empty and pass validateNome before
        // internal control is checked; other sectors skip the financial check. For example, sector
        // "P" with an empty financial field goes to the else branch, and the internal control
        // field is not checked at all.
        if ( (!tfRespFinan.getText().equals("") && ValidacaoCampoHelper.validateNome(tfRespFinan.getText()))
                || !tipoSetor.equals("P") ) {
            if (tfRespInterno.getText().equals("") || !ValidacaoCampoHelper.validateNome(tfRespInterno.getText())) {
                JOptionPane.showMessageDialog(this, "Campo responsável pelo controle interno (Poder Executivo) precisa estar preenchido adequadamente.", "Informação", JOptionPane.INFORMATION_MESSAGE);
                ok = false;
            }

        } else {
             JOptionPane.showMessageDialog(this, "Campo responsável pela administração financeira (Poder Executivo) precisa estar preenchido adequadamente.", "Informação", JOptionPane.INFORMATION_MESSAGE);
             ok = false;
        }

        // &= always evaluates validaResponsaveis, even when ok is already false, so its warning
        // can follow an earlier dialog.
        ok &= validaResponsaveis(ser);
        
        return ok;
    }

    /**
     * Valida se foi cadastrado ao menos um responsável administrador para constar no demonstrativo
     */
    public static boolean validaResponsaveis(ServicoPADImpl ser) {
        // If no view object with this name exists, the check passes and true is returned.
        ViewObject vo = ser.findViewObject("Responsaveis");
        // An empty view object shows a warning and fails the check.
        if ((vo != null) && (vo.getRowCount()<=0)) {
            exibeMensagemWarning("É obrigatório o cadastro de pelo menos UM Administrador!");
            return false;
        }
        if (vo != null) {
            // Only logs the row count and the Cargo and Nome of the first row; first() also moves
            // the current row to the first one.
            log.info("Responsaveis: vo.getRowCount() == " + vo.getRowCount());
            Row r = vo.first();
            if (r != null)
                log.info("cargo=" + r.getAttribute("Cargo") + "; nome=" + r.getAttribute("Nome"));
            else
               log.warn("r eh null");
        }
        return true;
    }

    private static void exibeMensagemWarning(String mensagem) {
        // Being static, the method has no panel to own the dialog, so it uses the wizard form held
        // by the PadWizardHelper singleton.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        JOptionPane.showMessageDialog(form, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }
}
