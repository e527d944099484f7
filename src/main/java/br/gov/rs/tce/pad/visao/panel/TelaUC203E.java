/*
 * Shows a single yes/no question with code 59 as a read-only text pane and a "Sim"/"Não" radio
 * pair, and keeps its answer for one remessa. setBindingContext binds the panel once and then
 * builds its components through jbInit. preparaTela clears both buttons and reloads any answer
 * already saved in respostas_remessas for the current remessa and entity. validaTela refuses to
 * continue while neither button is selected. getTextoPergunta and getRespostaPergunta give the
 * question text and the "S"/"N" answer for code 59.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class TelaUC203E extends JPanel implements JUPanel, PadModelo {

    /**
     * Starts unbound under the model name "TelaUC203EUIModel"; setBindingContext swaps it for the
     * instance returned by setup.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC203EUIModel");

    public static final String TXT_PER_59 = "Despesas de capital foram autorizadas mediante créditos suplementares ou especiais com finalidade precisa, aprovados pelo Poder Legislativo por maioria absoluta?";

    private JTextPane txtPanePerg01 = new JTextPane();
    private JRadioButton radio59N = new JRadioButton();
    private JRadioButton radio59S = new JRadioButton();

    /**
     * Groups the two buttons so that selecting one deselects the other.
     */
    private ButtonGroup grupo40 = new ButtonGroup();

    public TelaUC203E() {
    }

    /**
     * Standalone harness: starts a test frame from DataBindings.cpx and passes the returned
     * context to setBindingContext, which builds the components.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC203E panel = new TelaUC203E();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300)));
        panel.revalidate();
    }

    /*
     * Método para inicializar os componentes
     */
    private void jbInit() throws Exception {
        // With no layout manager, each component is placed by the absolute bounds given below,
        // inside a fixed 620x320 panel.
        setLayout(null);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));

        txtPanePerg01.setText(TXT_PER_59);
        txtPanePerg01.setBounds(new Rectangle(5, 20, 610, 40));
        // Not editable, not focusable and painted with the system control colour, so the question
        // reads as a label.
        txtPanePerg01.setEditable(false);
        txtPanePerg01.setFocusable(false);
        txtPanePerg01.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
        txtPanePerg01.setBackground(SystemColor.control);

        radio59N.setText("Não");
        radio59N.setBounds(new Rectangle(265, 55, 53, 25));

        radio59S.setText("Sim");
        radio59S.setBounds(new Rectangle(215, 55, 53, 25));

        add(radio59N, null);
        add(radio59S, null);

        grupo40.add(radio59S);
        grupo40.add(radio59N);

        add(txtPanePerg01, null);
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

    public void preparaTela() {
        // Clearing first means an answer left from an earlier visit does not stay on screen when
        // no saved row exists.
        habilitaCampos();

        /* Carrega na tela, os dados ja salvos anteriormente */
        BindingContext binding = panelBinding.getBindingContext();

        DCDataControl dc = (DCDataControl)binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        Remessa remessa = ser.getRemessaPrincipal();
        int numLinhas;

        Row row1;
        ViewObject vo = null;

        try {
            // The view object is built for this call only and is removed in the finally block, so
            // it does not stay registered with the service between calls.
            vo = ser.createViewObjectFromQueryStmt("RespostasRemessaView", "Select * from respostas_remessas ");

            // Restricts the rows to the current remessa and entity and to question 59.
            vo.setWhereClause("CD_REMESSA = " + remessa.getCdRemessa() + " and CD_ENTIDADE = " +
                              remessa.getCdEntidade() + " and CD_PERGUNTA IN(59)");
            vo.executeQuery();

            numLinhas = vo.getRowCount();

            // Walks the rows by calling next once per counted row; a null current row is skipped.
            for (int i = 0; i < numLinhas; i++) {

                vo.next();
                row1 = vo.getCurrentRow();

                if (row1 != null) {
                    // CD_PERGUNTA comes back as a BigDecimal and is turned into an int for the
                    // switch.
                    Integer codPergunta = ((BigDecimal)row1.getAttribute("CD_PERGUNTA")).intValue();
                    String resp = (String)row1.getAttribute("RESPOSTA");

                    switch (codPergunta) {
                    case 59:
                        // "S" selects Sim; any other stored value selects Não.
                        if (resp.equals("S")) {
                            radio59S.setSelected(true);
                        } else {
                            radio59N.setSelected(true);
                        }
                        break;
                    default:
                    }
                }
            }

        } catch (Exception e1) {
            // A load failure is only printed, so the panel stays with no button selected.
            e1.printStackTrace();
        } finally {
            if (vo != null) {
                vo.remove();
            }
        }
    }

    public void finalizaTela() {
    }

    /**
     * Para validar a tela
     */
    public boolean validaTela() {
        return isPreencheCampos();
    }

    /**
     * Verifica se o campo foi preenchido
     */
    private boolean isPreencheCampos() {
        if (!radio59N.isSelected() && !radio59S.isSelected()) {
            exibeMensagemWarning("É preciso preencher todos campos antes de prosseguir.");
            return false;
        } else
            return true;
    }

    public void setBindingContext(BindingContext bindCtx) {
        // Only the first call binds and builds the panel; later calls do nothing, so components
        // are never added twice.
        if (panelBinding.getPanel() == null) {
            panelBinding = (JUPanelBinding)panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {

                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Errors from jbInit are passed to the binding's own exception reporting.
                panelBinding.reportException(ex);
            }
        }
    }

    private void exibeMensagemWarning(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }


    public String getTextoPergunta(int codPergunta) {
        if (codPergunta == 59) {
            return TXT_PER_59;
        } else
            return null;
    }

    public String getRespostaPergunta(int codPergunta) {
        // Returns null for any other code, or when neither button is selected.
        if (codPergunta == 59) {
            if (radio59N.isSelected()) {
                return "N";
            } else if (radio59S.isSelected()) {
                return "S";
            }
        }
        return null;
    }

    private void habilitaCampos() {
        // Inside a ButtonGroup, setSelected(false) cannot clear the selected button, so both are
        // taken out of the group, cleared, and put back.
        grupo40.remove(radio59S);
        grupo40.remove(radio59N);
        radio59S.setEnabled(true);
        radio59N.setEnabled(true);
        radio59S.setSelected(false);
        radio59N.setSelected(false);
        grupo40.add(radio59S);
        grupo40.add(radio59N);
    }
}
