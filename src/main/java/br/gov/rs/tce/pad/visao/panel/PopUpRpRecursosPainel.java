/*
 * Builds a Swing panel, through an ADF panel binding, that shows one resource source's code and
 * description and a grid of amounts in three columns: book value, addition/exclusion and adjusted
 * value. The rows cover processed and unprocessed amounts for the prior and current year, other
 * financial obligations, financial availability and the difference. The constructor builds
 * nothing: setBindingContext sets the binding up on its first call and only then runs jbInit,
 * which places the controls and swaps each field's document for one obtained from the binding.
 * Only the middle-column fields are editable, and leaving one or pressing Enter in it runs
 * verificaValorAjuste, which turns blank or unreadable input into 0. releasePanelBinding lets an
 * owner free the binding's view references when it is done with the panel.
 */
package br.gov.rs.tce.pad.visao.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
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
 * Implements JUPanel so that a binding context can be handed in through setBindingContext, either
 * by an owning window or by the test frame started in main.
 */
public class PopUpRpRecursosPainel extends JPanel implements JUPanel {

    /**
     * Starts as an unset binding for the named UI model. setBindingContext replaces it with the
     * instance that setup returns, and a null getPanel() is the test that marks the panel as not
     * yet built.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("PopUpRpRecursosPainelUIModel");
    /**
     * Holds every control, placed by absolute XYLayout coordinates inside an etched titled border.
     * It is the only child of this panel.
     */
    private JPanel pnlRestosAPagar = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private XYLayout xYLayout1 = new XYLayout();
    /**
     * Read-only field for the resource source code, later bound to RecursoVinculado.
     */
    private JTextField jTextField1 = new JTextField();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel7a = new JLabel();
    private JLabel jLabel8 = new JLabel();
    /**
     * Amount fields share one grid. Column x 130 holds book values, 245 holds additions/exclusions
     * and 360 holds adjusted values. Only 3, 6, 9, 11 and 17 sit in the 245 column, and only those
     * five stay editable.
     */
    private JTextField jTextField2 = new JTextField();
    private JTextField jTextField3 = new JTextField();
    private JTextField jTextField4 = new JTextField();
    private JTextField jTextField5 = new JTextField();
    private JTextField jTextField6 = new JTextField();
    private JTextField jTextField7 = new JTextField();
    private JTextField jTextField8 = new JTextField();
    private JTextField jTextField9 = new JTextField();
    private JTextField jTextField10 = new JTextField();
    private JTextField jTextField10a = new JTextField();
    private JTextField jTextField10b = new JTextField();

    private JTextField jTextField11 = new JTextField();
    private JTextField jTextField12 = new JTextField();
    private JTextField jTextField13 = new JTextField();
    private JTextField jTextField14 = new JTextField();
    private JTextField jTextField15 = new JTextField();
    private JTextField jTextField16 = new JTextField();
    private JTextField jTextField17 = new JTextField();
    private JTextField jTextField18 = new JTextField();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    private JLabel jLabel12 = new JLabel();
    private JLabel jLabel13 = new JLabel();
    private JTextField jTextField19 = new JTextField();
    private JSeparator jSeparator1 = new JSeparator();
    private JSeparator jSeparator2 = new JSeparator();
    private JLabel jLabel14 = new JLabel();
    private JLabel jLabel15 = new JLabel();
    private JLabel jLabel16 = new JLabel();
    private JSeparator jSeparator3 = new JSeparator();
    private JSeparator jSeparator4 = new JSeparator();

    /**
     * Instance initialisers run in declaration order, so this array is built after every field
     * above exists and holds no nulls. It lists the 19 amount fields (2 through 18 plus 10a and
     * 10b) and leaves out the code and description fields, so only amounts are right-aligned.
     */
    JTextField[] numbersTextFields =
        {
         jTextField2, jTextField3, jTextField4, jTextField5, jTextField6,
         jTextField7, jTextField8, jTextField9, jTextField10, jTextField11,
         jTextField12, jTextField13, jTextField14, jTextField15, jTextField16,
         jTextField17, jTextField18,
         jTextField10a, jTextField10b};

    /**
     * Needs panelBinding to be set up already, because the bindUIControl calls near its end go
     * through it; setBindingContext keeps that order. The steps run in this order: texts and
     * sizes, placement in pnlRestosAPagar, document binding, then right alignment of the amount
     * fields.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(476, 320));
        int hdiff = 30; /* vertical shift of the rows below "Demais Obr. Financeiras" */
        pnlRestosAPagar.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                                                   "Ajuste das fontes de recursos"));
        pnlRestosAPagar.setLayout(xYLayout1);


        // Placeholder texts like this one are written into the field's initial document and stop
        // showing once setDocument below installs the bound document.
        jTextField1.setText("jTextField1");
        jTextField1.setEditable(false);
        jLabel1.setText("C\u00f3digo Fonte Recurso:");
        jLabel2.setText("Especifica\u00e7\u00e3o:");
        // The bold labels head the two groups of rows, processed at y 65 and unprocessed at y 150.
        // Each group repeats the three column captions next to its heading.
        jLabel3.setText("Processado");
        jLabel3.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
        jLabel4.setText("Exerc\u00edcio Anterior:");
        jLabel5.setText("Exerc\u00edcio Atual:");
        jLabel6.setText("N\u00e3o Processado");
        jLabel6.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
        jLabel7.setText("Exerc\u00edcio Anterior:");
        jLabel7a.setText("Demais Obr. Financeiras:");

        jLabel8.setText("Exerc\u00edcio Atual:");
        jTextField2.setText("jTextField2");
        jTextField2.setSize(new Dimension(100, 19));
        jTextField2.setPreferredSize(new Dimension(100, 19));
        jTextField2.setEditable(false);
        jTextField3.setText("jTextField3");
        jTextField3.setSize(new Dimension(100, 19));
        jTextField3.setPreferredSize(new Dimension(100, 19));
        // Each editable adjustment field gets the same pair of listeners, so its value is checked
        // whether the user moves focus away or presses Enter.
        jTextField3.addFocusListener(new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        valorAjustadoTextField_focusLost(e);
                    }
                });
        jTextField3.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        valorAjustadoTextField_keyPressed(e);
                    }
                });
        jTextField4.setText("jTextField4");
        jTextField4.setSize(new Dimension(100, 19));
        jTextField4.setPreferredSize(new Dimension(100, 19));
        jTextField4.setEditable(false);
        jTextField5.setText("jTextField5");
        jTextField5.setSize(new Dimension(100, 19));
        jTextField5.setPreferredSize(new Dimension(100, 19));
        jTextField5.setEditable(false);
        jTextField6.setText("jTextField6");
        jTextField6.setSize(new Dimension(100, 19));
        jTextField6.setPreferredSize(new Dimension(100, 19));
        jTextField6.addFocusListener(new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        valorAjustadoTextField_focusLost(e);
                    }
                });
        jTextField6.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        valorAjustadoTextField_keyPressed(e);
                    }
                });
        jTextField7.setText("jTextField7");
        jTextField7.setSize(new Dimension(100, 19));
        jTextField7.setPreferredSize(new Dimension(100, 19));
        jTextField7.setEditable(false);
        jTextField8.setText("jTextField8");
        jTextField8.setSize(new Dimension(100, 19));
        jTextField8.setPreferredSize(new Dimension(100, 19));
        jTextField8.setEditable(false);
        jTextField9.setText("jTextField9");
        jTextField9.setSize(new Dimension(100, 19));
        jTextField9.setPreferredSize(new Dimension(100, 19));
        jTextField9.addFocusListener(new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        valorAjustadoTextField_focusLost(e);
                    }
                });
        jTextField9.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        valorAjustadoTextField_keyPressed(e);
                    }
                });
        jTextField10.setText("jTextField10");
        jTextField10.setSize(new Dimension(100, 19));
        jTextField10.setPreferredSize(new Dimension(100, 19));
        jTextField10.setEditable(false);
        jTextField10a.setText("jTextField10a");
        jTextField10a.setSize(new Dimension(100, 19));
        jTextField10a.setPreferredSize(new Dimension(100, 19));
        jTextField10a.setEditable(false);
        jTextField10b.setText("jTextField10b");
        jTextField10b.setSize(new Dimension(100, 19));
        jTextField10b.setPreferredSize(new Dimension(100, 19));
        jTextField10b.setEditable(false);
        jTextField11.setText("jTextField11");
        jTextField11.setSize(new Dimension(100, 19));
        jTextField11.setPreferredSize(new Dimension(100, 19));
        jTextField11.addFocusListener(new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        valorAjustadoTextField_focusLost(e);
                    }
                });
        jTextField11.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        valorAjustadoTextField_keyPressed(e);
                    }
                });
        jTextField12.setText("jTextField12");
        jTextField12.setSize(new Dimension(100, 19));
        jTextField12.setPreferredSize(new Dimension(100, 19));
        jTextField12.setEditable(false);
        jTextField13.setText("jTextField13");
        jTextField13.setSize(new Dimension(100, 19));
        jTextField13.setPreferredSize(new Dimension(100, 19));
        jTextField13.setEditable(false);
        jTextField14.setText("jTextField14");
        jTextField14.setSize(new Dimension(100, 19));
        jTextField14.setPreferredSize(new Dimension(100, 19));
        jTextField14.setEditable(false);
        jTextField15.setText("jTextField15");
        jTextField15.setSize(new Dimension(100, 19));
        jTextField15.setPreferredSize(new Dimension(100, 19));
        jTextField15.setEditable(false);
        jTextField16.setText("jTextField16");
        jTextField16.setSize(new Dimension(100, 19));
        jTextField16.setPreferredSize(new Dimension(100, 19));
        jTextField16.setEditable(false);
        jTextField17.setText("jTextField17");
        jTextField17.setSize(new Dimension(100, 19));
        jTextField17.setPreferredSize(new Dimension(100, 19));
        jTextField17.addFocusListener(new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        valorAjustadoTextField_focusLost(e);
                    }
                });
        jTextField17.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        valorAjustadoTextField_keyPressed(e);
                    }
                });
        jTextField18.setText("jTextField18");
        jTextField18.setSize(new Dimension(100, 19));
        jTextField18.setPreferredSize(new Dimension(100, 19));
        jTextField18.setEditable(false);
        jLabel9.setText("Disp. Financeira:");
        jLabel10.setText("Diferen\u00e7a:");
        jLabel11.setText("Valor Cont\u00e1bil");
        jLabel12.setText("Adi\u00e7\u00e3o/Exclus\u00e3o");
        jLabel13.setText("Valor Ajustado");
        jTextField19.setText("jTextField19");
        jTextField19.setEditable(false);
        jLabel14.setText("Valor Ajustado");
        jLabel15.setText("Adi\u00e7\u00e3o/Exclus\u00e3o");
        jLabel16.setText("Valor Cont\u00e1bil");
        // Separators split the form into bands: header at 60, processed rows, unprocessed rows at
        // 140, obligations and availability at 225, and difference at 262 + hdiff.
        pnlRestosAPagar.add(jSeparator4, new XYConstraints(5, 225, 455, 20));
        pnlRestosAPagar.add(jSeparator3, new XYConstraints(5, 262 + hdiff, 455,
                                                           20));
        pnlRestosAPagar.add(jLabel16, new XYConstraints(145, 150, 70, 15));
        pnlRestosAPagar.add(jLabel15, new XYConstraints(252, 150, 90, 15));
        pnlRestosAPagar.add(jLabel14, new XYConstraints(375, 150, 70, 15));
        pnlRestosAPagar.add(jSeparator2, new XYConstraints(5, 140, 455, 20));
        pnlRestosAPagar.add(jSeparator1, new XYConstraints(5, 60, 455, 20));
        pnlRestosAPagar.add(jTextField19, new XYConstraints(130, 30, 330, 20));
        pnlRestosAPagar.add(jLabel13, new XYConstraints(375, 64, 70, 15));
        pnlRestosAPagar.add(jLabel12, new XYConstraints(252, 65, 90, 15));
        pnlRestosAPagar.add(jLabel11, new XYConstraints(147, 65, 66, 14));
        pnlRestosAPagar.add(jLabel10, new XYConstraints(15, 270 + hdiff, 50, 14));
        // With hdiff 30 the availability row lands at y 265 and the difference row at 300, with
        // jSeparator3 at 292 between them. That leaves room for the obligations row at 235.
        pnlRestosAPagar.add(jLabel9, new XYConstraints(15, 235 + hdiff, 80, 14));
        pnlRestosAPagar.add(jTextField18, new XYConstraints(360, 235 + hdiff, 100,
                                                            19));
        pnlRestosAPagar.add(jTextField17, new XYConstraints(245, 235 + hdiff, 100,
                                                            19));
        pnlRestosAPagar.add(jTextField16, new XYConstraints(130, 235 + hdiff, 100,
                                                            19));
        // The difference row has fields only in the book-value and adjusted columns; there is
        // nothing at x 245.
        pnlRestosAPagar.add(jTextField15, new XYConstraints(360, 270 + hdiff, 100,
                                                            19));
        pnlRestosAPagar.add(jTextField14, new XYConstraints(130, 270 + hdiff, 100,
                                                            19));
        pnlRestosAPagar.add(jTextField13, new XYConstraints(360, 198, 100, 19));
        pnlRestosAPagar.add(jTextField12, new XYConstraints(130, 198, 100, 19));
        pnlRestosAPagar.add(jTextField11, new XYConstraints(245, 198, 100, 20));

        // Obligations row: 170 + 30 + 35 = 235, the same y as jLabel7a, so both read-only fields
        // line up with that label in the book-value and adjusted columns.
        pnlRestosAPagar.add(jTextField10a,
                            new XYConstraints(130, 170 + hdiff + 35, 100, 19));


        pnlRestosAPagar.add(jTextField10b,
                            new XYConstraints(360, 170 + hdiff + 35, 100, 19));
        pnlRestosAPagar.add(jTextField10, new XYConstraints(360, 170, 100, 19));
        pnlRestosAPagar.add(jTextField9, new XYConstraints(245, 170, 100, 19));
        pnlRestosAPagar.add(jTextField8, new XYConstraints(130, 170, 100, 19));
        pnlRestosAPagar.add(jTextField7, new XYConstraints(360, 110, 100, 19));
        pnlRestosAPagar.add(jTextField6, new XYConstraints(245, 110, 100, 19));
        pnlRestosAPagar.add(jTextField5, new XYConstraints(130, 110, 100, 19));
        pnlRestosAPagar.add(jTextField4, new XYConstraints(360, 83, 100, 20));
        pnlRestosAPagar.add(jTextField3, new XYConstraints(245, 83, 100, 19));
        pnlRestosAPagar.add(jTextField2, new XYConstraints(130, 83, 100, 19));
        pnlRestosAPagar.add(jLabel8, new XYConstraints(15, 200, -1, -1));

        pnlRestosAPagar.add(jLabel7a, new XYConstraints(15, 235, 120, 14));
        
        pnlRestosAPagar.add(jLabel7, new XYConstraints(15, 172, 88, 14));
        pnlRestosAPagar.add(jLabel6, new XYConstraints(15, 150, 96, 15));
        pnlRestosAPagar.add(jLabel5, new XYConstraints(15, 112, -1, -1));
        pnlRestosAPagar.add(jLabel4, new XYConstraints(15, 85, -1, -1));
        pnlRestosAPagar.add(jLabel3, new XYConstraints(15, 65, -1, -1));
        pnlRestosAPagar.add(jLabel2, new XYConstraints(15, 32, 75, 15));
        pnlRestosAPagar.add(jLabel1, new XYConstraints(15, 6, -1, -1));
        pnlRestosAPagar.add(jTextField1, new XYConstraints(130, 2, 50, 20));
        // WEST keeps the titled box at its preferred width instead of stretching it across the
        // panel.
        this.add(pnlRestosAPagar, BorderLayout.WEST);

        // Each setDocument swaps in the document that bindUIControl returns for the named
        // attribute, so later setText calls, including the reset to 0 in verificaValorAjuste,
        // write into that document. jTextField1 and jTextField19 take text attributes, and the
        // rest take amounts.
        jTextField1.setDocument((Document)panelBinding.bindUIControl("RecursoVinculado",
                                                                     jTextField1));
        jTextField2.setDocument((Document)panelBinding.bindUIControl("ProcExAnt",
                                                                     jTextField2));
        jTextField3.setDocument((Document)panelBinding.bindUIControl("AjusteProcExAnt",
                                                                     jTextField3));
        jTextField4.setDocument((Document)panelBinding.bindUIControl("AjustadoProcExAnt",
                                                                     jTextField4));
        jTextField5.setDocument((Document)panelBinding.bindUIControl("ProcExAtu",
                                                                     jTextField5));
        jTextField6.setDocument((Document)panelBinding.bindUIControl("AjusteProcExAtu",
                                                                     jTextField6));
        jTextField7.setDocument((Document)panelBinding.bindUIControl("AjustadoProcExAtu",
                                                                     jTextField7));
        jTextField8.setDocument((Document)panelBinding.bindUIControl("NaoProcExAnt",
                                                                     jTextField8));
        jTextField9.setDocument((Document)panelBinding.bindUIControl("AjusteNaoProcExAnt",
                                                                     jTextField9));
        jTextField10.setDocument((Document)panelBinding.bindUIControl("AjustadoNaoProcExAnt",
                                                                      jTextField10));
        // Both obligation fields are read-only and bound to two separate attributes, one shown in
        // the book-value column and one in the adjusted column.
        jTextField10a.setDocument((Document)panelBinding.bindUIControl("VlrDemaisObrFinanceiras",
                                                                      jTextField10a));

        jTextField10b.setDocument((Document)panelBinding.bindUIControl("VlrDemaisObrFinanceirasB",
                                                                      jTextField10b));

        jTextField11.setDocument((Document)panelBinding.bindUIControl("AjusteNaoProcExAtu",
                                                                      jTextField11));
        jTextField12.setDocument((Document)panelBinding.bindUIControl("NaoProcExAtu",
                                                                      jTextField12));
        jTextField13.setDocument((Document)panelBinding.bindUIControl("AjustadoNaoProcExAtu",
                                                                      jTextField13));
        jTextField14.setDocument((Document)panelBinding.bindUIControl("DiferencaVlrContabil",
                                                                      jTextField14));
        jTextField15.setDocument((Document)panelBinding.bindUIControl("DiferencaVlrAjustado",
                                                                      jTextField15));
        jTextField16.setDocument((Document)panelBinding.bindUIControl("Disponibilidade",
                                                                      jTextField16));
        jTextField17.setDocument((Document)panelBinding.bindUIControl("AjusteDisponibilidade",
                                                                      jTextField17));
        jTextField18.setDocument((Document)panelBinding.bindUIControl("AjustadoDisponibilidade",
                                                                      jTextField18));
        jTextField19.setDocument((Document)panelBinding.bindUIControl("Especificacao",
                                                                      jTextField19));
        // Runs after the documents are replaced; alignment belongs to the field rather than to its
        // document, so the setting still holds.
        for (int i = 0; i < numbersTextFields.length; i++) {
            (numbersTextFields[i]).setHorizontalAlignment(JTextField.RIGHT);
        }

    }

    /**
     * Stand-alone launcher. If setting the system look and feel fails, the error is only printed
     * and the default stays. It then opens a 400x300 test frame from the DataBindings.cpx
     * definitions and passes the returned context to setBindingContext, and that call is what
     * builds the controls.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        PopUpRpRecursosPainel panel = new PopUpRpRecursosPainel();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300)));

        // The controls were added inside setBindingContext after the frame was already created, so
        // the layout is redone here.
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * Does work only while the binding has no panel, so later calls return at once and jbInit runs
     * at most once. Setup must come first because jbInit binds controls through it. refreshControl
     * is called again after jbInit, once the fields hold their bound documents. An exception from
     * jbInit goes to reportException rather than to the caller.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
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
     * Releases the binding's view references with the REL_VIEW_REFS flag.
     */
    public void releasePanelBinding() {
        panelBinding.release(DCDataControl.REL_VIEW_REFS);
    }

    /**
     * Only the five adjustment fields register this listener, so the event source is always a
     * JTextField and the cast holds.
     */
    private void valorAjustadoTextField_focusLost(FocusEvent e) {
        JTextField field = (JTextField)e.getSource();
        verificaValorAjuste(field);
    }

    /**
     * Shows a modal warning titled "Atenção", centred over this panel, and blocks until the user
     * dismisses it.
     */
    private void exibeMensagemWarning(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Aten\u00e7\u00e3o",
                                      JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Only Enter runs the check, so the value is checked without the field losing focus. Every
     * other key is ignored here.
     */
    private void valorAjustadoTextField_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            JTextField field = (JTextField)e.getSource();
            verificaValorAjuste(field);
        }
    }

    /**
     * Blank text becomes 0 with no warning. Other text is parsed only to test it: the number is
     * thrown away and the text stays as typed. parse fails only when no number can be read from
     * the start of the text, so "abc" shows a warning and becomes 0, while "12abc" reads as 12 and
     * is left unchanged.
     */
    private void verificaValorAjuste(JTextField field) {
        if ((field.getText() == null) || ("".equals(field.getText()))) {
            field.setText("0");
        } else {
            try {
                // getInstance uses the default locale, so that locale decides which characters
                // count as decimal and grouping separators when the whole amount is read.
                DecimalFormat dff = (DecimalFormat)DecimalFormat.getInstance();
                dff.parse(field.getText());
            } catch (ParseException f) {
                exibeMensagemWarning("O valor informado \u00e9 inv\u00e1lido!");
                // Runs after the modal warning closes, replacing the bad input with 0 in the bound
                // document.
                field.setText("0");
            }
        }
    }

}
