/*
 * Panel for the UC094 adjustment of resource sources for restos a pagar. setBindingContext sets up
 * the JUPanelBinding once and then calls jbInit. jbInit builds a grid from LINHAS: each row has a
 * label and up to three text fields bound by name, in the columns Valor Contábil, Adição/Exclusão
 * and Valor Ajustado. Only the middle column can be edited. When an editable field loses focus,
 * verificaValorAjuste sets it to "0" if it is empty or cannot be parsed as a number.
 * releasePanelBinding drops the view references when the dialog closes.
 */
package br.gov.rs.tce.pad.visao.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Ajuste das fontes de recursos de restos a pagar da UC094: para cada linha (processados e nao
 * processados dos exercicios anterior e atual, disponibilidade financeira e diferenca) o valor
 * contabil, o ajuste editavel e o valor ajustado, ligados ao "PopUpUC094PainelUIModel".
 */
public class PopUpRpRecursosUC094Painel extends JPanel implements JUPanel {

    /**
     * setup replaces this instance, and getPanel is null until then.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("PopUpUC094PainelUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlRestosAPagar = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();

    /** Rotulo de cada linha e os bindings das colunas Valor Contabil, Adicao/Exclusao e Valor Ajustado. */
    private static final String[][] LINHAS = {
        {"Proc. Exerc\u00edcio Anterior:", "ProcExAnt", "AjusteProcExAnt", "AjustadoProcExAnt"},
        {"Proc. Exerc\u00edcio Atual:", "ProcExAtu", "AjusteProcExAtu", "AjustadoProcExAtu"},
        {"N\u00e3o Proc. Exerc. Anterior:", "NaoProcExAnt", "AjusteNaoProcExAnt", "AjustadoNaoProcExAnt"},
        {"N\u00e3o Proc. Exerc. Atual:", "NaoProcExAtu", "AjusteNaoProcExAtu", "AjustadoNaoProcExAtu"},
        {"Disp. Financeira:", "Disponibilidade", "AjusteDisponibilidade", "AjustadoDisponibilidade"},
        {"Diferen\u00e7a:", "DiferencaVlrContabil", null, "DiferencaVlrAjustado"}};

    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(476, 320));
        pnlRestosAPagar.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                                                   "Ajuste das fontes de recursos"));
        pnlRestosAPagar.setLayout(xYLayout1);
        // The code and specification fields are read-only and only show the bound values.
        pnlRestosAPagar.add(new JLabel("C\u00f3digo Fonte Recurso:"), new XYConstraints(15, 6, -1, -1));
        pnlRestosAPagar.add(campo("RecursoVinculado", false), new XYConstraints(130, 2, 50, 20));
        pnlRestosAPagar.add(new JLabel("Especifica\u00e7\u00e3o:"), new XYConstraints(15, 32, 75, 15));
        pnlRestosAPagar.add(campo("Especificacao", false), new XYConstraints(130, 30, 330, 20));
        String[] colunas = {"Valor Cont\u00e1bil", "Adi\u00e7\u00e3o/Exclus\u00e3o", "Valor Ajustado"};
        // Column headers sit at x = 130 + 115 * c, which is 130, 245 and 360, so they line up
        // above the three field columns.
        for (int c = 0; c < colunas.length; c++) {
            JLabel titulo = new JLabel(colunas[c]);
            titulo.setFont(new Font("Tahoma", Font.BOLD, 11));
            pnlRestosAPagar.add(titulo, new XYConstraints(130 + 115 * c, 65, 100, 15));
        }
        for (int l = 0; l < LINHAS.length; l++) {
            // Rows are 30 pixels apart from y 88, which gives 88, 118, 148, 178, 208 and 238 for
            // the six rows.
            int y = 88 + 30 * l;
            // The label is placed 2 pixels lower than the fields so the text lines up with them.
            pnlRestosAPagar.add(new JLabel(LINHAS[l][0]), new XYConstraints(15, y + 2, 115, 14));
            // Index c + 1 in each row picks the binding name: 1 is the book value, 2 the
            // adjustment, 3 the adjusted value.
            for (int c = 0; c < 3; c++) {
                if (LINHAS[l][c + 1] != null) {
                    // So a coluna do ajuste e editavel; o valor ajustado e calculado.
                    JTextField tf = campo(LINHAS[l][c + 1], c == 1);
                    // Amounts are right-aligned so the digits line up in each column.
                    tf.setHorizontalAlignment(JTextField.RIGHT);
                    pnlRestosAPagar.add(tf, new XYConstraints(130 + 115 * c, y, 100, 19));
                }
            }
        }
        this.add(pnlRestosAPagar, BorderLayout.WEST);
    }

    private JTextField campo(String binding, boolean editavel) {
        JTextField tf = new JTextField();
        // The field's document is the bound document, so what is typed goes to the binding.
        tf.setDocument((Document)panelBinding.bindUIControl(binding, tf));
        tf.setEditable(editavel);
        // Only editable adjustment fields are checked when they lose focus; the read-only fields
        // get no listener.
        if (editavel) {
            tf.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    verificaValorAjuste((JTextField)e.getSource());
                }
            });
        }
        return tf;
    }

    /**
     * Opens the panel in a JUTestFrame using DataBindings.cpx, for running it outside the wizard.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        PopUpRpRecursosUC094Painel panel = new PopUpRpRecursosUC094Painel();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    public void setBindingContext(BindingContext bindCtx) {
        // A second call does nothing, so the controls are never added twice.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            // The first refresh runs after setup, and the second after jbInit so the new fields
            // show their values.
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Build errors are reported through the binding and are not thrown to the caller.
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Libera as referencias as views do data control; chamado ao fechar o dialogo.
     */
    public void releasePanelBinding() {
        // REL_VIEW_REFS releases the panel's references to the views.
        panelBinding.release(DCDataControl.REL_VIEW_REFS);
    }

    /**
     * Ajuste vazio vale zero; um valor que nao e numero e avisado e volta a zero.
     */
    private void verificaValorAjuste(JTextField field) {
        // An empty adjustment becomes "0".
        if ((field.getText() == null) || ("".equals(field.getText()))) {
            field.setText("0");
        } else {
            try {
                // The parse only checks the text and its result is discarded. It uses the default
                // locale, and it reads only as much of the start of the text as forms a number:
                // "12abc" parses as 12 with no exception and is kept, while "abc" throws.
                DecimalFormat.getInstance().parse(field.getText());
            } catch (ParseException f) {
                JOptionPane.showMessageDialog(this, "O valor informado \u00e9 inv\u00e1lido!", "Aten\u00e7\u00e3o",
                                              JOptionPane.WARNING_MESSAGE);
                // Text that cannot be parsed is replaced by "0" after the warning, so the
                // adjustment is never left unparseable.
                field.setText("0");
            }
        }
    }
}
