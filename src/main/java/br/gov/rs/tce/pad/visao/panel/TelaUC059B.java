/*
 * Swing panel showing the legislative branch's three responsible people in read-only fields that
 * preparaTela fills from the current row of the RemessasDaEntidade view object. setBindingContext
 * sets up the panel binding and runs jbInit. jbInit lays the fields out but binds none of them, so
 * their text comes from preparaTela alone. validaTela checks the financial and internal-control
 * names and then adds the result of TelaUC059.validaResponsaveis. validaCampos is a variant of the
 * emptiness checks that signals failure by throwing.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.ValidacaoCampoHelper;
import br.gov.rs.tce.pad.excecao.CampoInvalidoException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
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

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC059B extends JPanel implements JUPanel, PadModelo {
    private static final long serialVersionUID = 1L;
    /**
     * Replaced in setBindingContext by the object that setup returns; read it through
     * getPanelBinding after that call.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC059BUIModel");
    private final XYLayout xYLayout1 = new XYLayout();
    private final JULabel lblInt = new JULabel();
    private final JULabel lblFin = new JULabel();
    private final JULabel lblPres = new JULabel();
    private final JTextField tfPres = new JTextField();
    private final JTextField tfint = new JTextField();
    private final JTextField tffin = new JTextField();
    private final JLabel lblExec = new JLabel();
    private static final Log log = LogFactory.getLog(TelaUC059B.class);

    /**
     * Places three label and field rows 35 pixels apart (fields at y 90, 125 and 160, each label 5
     * pixels lower) under a bold heading. No bindUIControl call is made, so preparaTela alone
     * fills the fields.
     */
    public void jbInit() throws Exception {
        setLayout(xYLayout1);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));
        tfPres.setBounds(new Rectangle(235, 160, 365, 20));
        tfPres.setEditable(false);
        lblExec.setText("Poder Legislativo");
        lblExec.setFont(new Font("Tahoma", Font.BOLD, 11));
        add(lblExec, new XYConstraints(15, 55, 150, 15));
        add(tffin, new XYConstraints(235, 90, 365, 20));
        add(tfint, new XYConstraints(235, 125, 365, 20));
        add(tfPres, new XYConstraints(235, 160, 365, 20));
        add(lblPres, new XYConstraints(15, 165, 210, 15));
        add(lblFin, new XYConstraints(15, 95, 220, 15));
        add(lblInt, new XYConstraints(15, 130, 210, 15));
        lblInt.setText("Respons\u00e1vel pelo Controle Interno:");
        lblFin.setText("Respons\u00e1vel pela Administra\u00e7\u00e3o Financeira:");
        lblPres.setText("Nome do Presidente da C\u00e2mara Municipal:");
        //Controle de tamanho.
        preparaTamanhoCampos();
    }

    /**
     * Puts a 100-character DocumentSizeFilter on each field's document; the casts require those
     * documents to be AbstractDocument instances.
     */
    private void preparaTamanhoCampos() {
        final int MAX_CHARACTERS_RESPONSAVEL = 100;
        ((AbstractDocument)tffin.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfint.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfPres.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
    }


    /**
     *  Starts standalone preview for this panel.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC059B panel = new TelaUC059B();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(), new Dimension(400, 300)));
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

    /**
     * Throws CampoInvalidoException for the first empty field, checking financial before internal
     * control, and otherwise returns true. It never returns false. Neither the president field nor
     * validateNome is checked here.
     */
    public boolean validaCampos() {
        if (tffin.getText().equals("")) {
            throw new CampoInvalidoException("Campo respons\u00e1vel pela administra\u00e7\u00e3o financeira (Poder Legislativo) precisa estar preenchido adequadamente.");
        } else if (tfint.getText().equals(""))
            throw new CampoInvalidoException("Campo respons\u00e1vel pelo controle interno (Poder Legislativo) precisa estar preenchido adequadamente.");
        return true;
    }

    @Override
    public void setBindingContext(BindingContext bindCtx) {
        // Setup runs only while the binding has no panel attached; refreshControl runs before and
        // after jbInit, and build errors go to reportException instead of propagating.
        if (panelBinding.getPanel() == null) { //inicialização para controle de objetos
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                //Inicialização UI
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception e) {
                panelBinding.reportException(e);
            }
        }
    }

    /**
     * Fase de configuração dos dados a serem disponibilizados como carga inicial do panel.
     */
    @Override
    public void preparaTela() {
        // Gets the application module through DatacontrolHelper and reads the current row of
        // RemessasDaEntidade; this expects a current row to exist, and the cast expects it to be a
        // RemessasViewRowImpl.
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
        ViewObject vo = ser.findViewObject("RemessasDaEntidade");
        RemessasViewRowImpl remessa = (RemessasViewRowImpl)vo.getCurrentRow();
        // NomeRepresentante goes into the chamber-president field. Text is copied with setText, so
        // these fields are not bound to the row.
        tfPres.setText(remessa.getNomeRepresentante());
        tfint.setText(remessa.getRespCtrlInterno());
        tffin.setText(remessa.getRespAdminFinan());

        //Campos somente leitura.
        tfPres.setEditable(false);
        tffin.setEditable(false);
        tfint.setEditable(false);
    }

    @Override
    public final void finalizaTela() {
    }

    /**
     * Fase de validação dos dados a serem persistidos pelo usuário.
     */
    @Override
    public boolean validaTela() {
        // The first failing check among the four shows its dialog and sets ok to false. The two
        // empty-text checks are reached only when validateNome accepted both names. Example: tffin
        // accepted, tfint rejected gives one dialog about internal control, and the extra check
        // below still runs.
        boolean ok = true;
        if (!ValidacaoCampoHelper.validateNome(tffin.getText())) {
            JOptionPane.showMessageDialog(this,
                                          "Campo respons\u00e1vel pela administra\u00e7\u00e3o financeira (Poder Legislativo) precisa estar preenchido adequadamente.",
                                          "Informa\u00e7\u00e3o",
                                          JOptionPane.INFORMATION_MESSAGE);
            ok = false;
        } else if (!ValidacaoCampoHelper.validateNome(tfint.getText())) {
            JOptionPane.showMessageDialog(this,
                                          "Campo respons\u00e1vel pelo controle interno (Poder Legislativo) precisa estar preenchido adequadamente.",
                                          "Informa\u00e7\u00e3o",
                                          JOptionPane.INFORMATION_MESSAGE);
            ok = false;
        } else if (tffin.getText().equals("")) {
            JOptionPane.showMessageDialog(this,
                                          "Campo respons\u00e1vel pela administra\u00e7\u00e3o financeira (Poder Legislativo) precisa estar preenchido adequadamente.",
                                          "Informa\u00e7\u00e3o",
                                          JOptionPane.INFORMATION_MESSAGE);
            ok = false;
        } else if (tfint.getText().equals("")) {
            JOptionPane.showMessageDialog(this,
                                          "Campo respons\u00e1vel pelo controle interno (Poder Legislativo) precisa estar preenchido adequadamente.",
                                          "Informa\u00e7\u00e3o",
                                          JOptionPane.INFORMATION_MESSAGE);
            ok = false;
        }
        
        //Validação adicional dos responsáveis da remessa.
        BindingContext binding = panelBinding.getBindingContext();
        // Looks up the data control by name and casts its data provider to ServicoPADImpl, the
        // type validaResponsaveis takes.
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        // The &= keeps ok false once any field check has failed, and also makes it false when
        // validaResponsaveis returns false. This call runs even after a field check has failed.
        ok &= TelaUC059.validaResponsaveis(ser);
        
        return ok;
    }
}
