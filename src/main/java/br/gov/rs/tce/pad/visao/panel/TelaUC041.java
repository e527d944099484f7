/*
 * Builds a Swing panel of eighteen date fields, six bimester rows for each of three publication
 * columns headed Data Mural, Data Jornal and Data Internet, each field paired with a checkbox
 * that, when ticked, blanks the field and makes it read-only. setBindingContext must run first: it
 * sets up the ADF panel binding, then calls jbInit, which lays out the components and binds each
 * field's document to an attribute read through the TabelaDePublicacoesTodasViewIterator iterator.
 * preparaTela then reads the information period from the Remessa data provider and sets which rows
 * are visible, hiding every row after that period. verificaDataInformada reports whether a covered
 * row still has a blank field with its checkbox clear. The static _habilitarTelaUC041 flag, when
 * 1, makes preparaTela also call habilitaCampos, which reopens the covered fields and clears their
 * checkboxes.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Implements JUPanel, which is what lets main hand it to JUTestFrame and what getPanelBinding and
 * setBindingContext fulfil, and PadModelo for the preparaTela, validaTela and finalizaTela calls;
 * its state is the eighteen date fields, their eighteen checkboxes, the stored BindingContext and
 * the shared static flag.
 */
public class TelaUC041 extends JPanel implements JUPanel, PadModelo {
    /**
     * Created under the UI model name TelaUC041UIModel; setBindingContext replaces it with the
     * object returned by setup, and because jbInit runs after that replacement, every attribute
     * binding jbInit creates is made against the set-up instance.
     */
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC041UIModel");
    /**
     * Layout of the whole panel: pnlNorte takes the north strip for the two caption labels and
     * pnlCentro fills the rest with the date grid.
     */
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlNorte = new JPanel();
    /**
     * XYLayout places each component at the absolute x, y, width and height given by its
     * XYConstraints, so the grid's rows and columns exist only as the numbers written in jbInit;
     * moving a component means editing its constraint by hand.
     */
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel lblTexto1 = new JLabel();
    private JPanel pnlCentro = new JPanel();
    private JLabel lblTexto2 = new JLabel();
    private XYLayout xYLayout2 = new XYLayout();
    private TableColumnModel tableColumnModel1 =
        new DefaultTableColumnModel();//jdev trash ;)
    
    /**
     * Each PadDateField gets the pattern dd/MM/yyyy and the message for its column; the eighteen
     * fields are named by bimester ordinal and column, and jbInit binds each one to an attribute
     * whose name follows the same ordinal and column.
     */
    private PadDateField tfPrimeiroBMural =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Mural seja válida!!!");
    private PadDateField tfPrimeiroBjornal =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Jornal seja válida!!!" );
    private PadDateField tfPrimeiroBinter =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Internet seja válida!!!");
    private PadDateField tfSegundoBinter =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Internet seja válida!!!");
    private PadDateField tfSegundoBjornal =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Jornal seja válida!!!" );
    private PadDateField tfSegundoBmural =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Mural seja válida!!!");
    private PadDateField tfTerceiroBinter =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Internet seja válida!!!");
    private PadDateField tfTerceiroBjornal =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Jornal seja válida!!!" );
    private PadDateField tfTerceiroBmural =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Mural seja válida!!!");
    private PadDateField tfQuartoBinter =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Internnet seja válida!!!");
    private PadDateField tfQuartoBjornal =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Jornal seja válida!!!" );
    private PadDateField tfQuartoBmural =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Mural seja válida!!!");
    private PadDateField tfQuintoBinter =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Internet seja válida!!!");
    private PadDateField tfQuintoBjornal =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Jornal seja válida!!!" );
    private PadDateField tfQuintoBmural =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Mural seja válida!!!");
    private PadDateField tfSextoBinter =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Internet seja válida!!!");
    private PadDateField tfSextoBjornal =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Jornal seja válida!!!");
    private PadDateField tfSextoBmural =
        new PadDateField("dd/MM/yyyy", "\u00C9 preciso que a Data Mural seja válida!!!");
    /**
     * Row captions; preparaTela toggles each label's visibility together with the three fields and
     * three checkboxes of its row.
     */
    private JLabel lbl1bim = new JLabel();
    private JLabel lbl2Bim = new JLabel();
    private JLabel lbl3Bim = new JLabel();
    private JLabel lbl4Bim = new JLabel();
    private JLabel lbl5Bim = new JLabel();
    private JLabel lbl6Bim = new JLabel();
    /**
     * Column headers placed over the Mural, Jornal and Internet date columns.
     */
    private JLabel lbldtMural = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    /**
     * One checkbox per date field, matched by ordinal and column; ticking one runs
     * ckbSetEditable_actionPerformed for its field, while preparaTela and habilitaCampos untick
     * them with setSelected(false).
     */
    private JCheckBox ckbDtMural1B = new JCheckBox();
    private JCheckBox ckbDtMural2B = new JCheckBox();
    private JCheckBox ckbDtMural3B = new JCheckBox();
    private JCheckBox ckbDtMural4B = new JCheckBox();
    private JCheckBox ckbDtMural5B = new JCheckBox();
    private JCheckBox ckbDtMural6B = new JCheckBox();
    private JCheckBox ckbDtJornal1B = new JCheckBox();
    private JCheckBox ckbDtJornal2B = new JCheckBox();
    private JCheckBox ckbDtJornal3B = new JCheckBox();
    private JCheckBox ckbDtJornal4B = new JCheckBox();
    private JCheckBox ckbDtJornal5B = new JCheckBox();
    private JCheckBox ckbDtJornal6B = new JCheckBox();
    private JCheckBox ckbDtInter1B = new JCheckBox();
    private JCheckBox ckbDtInter2B = new JCheckBox();
    private JCheckBox ckbDtInter3B = new JCheckBox();
    private JCheckBox ckbDtInter4B = new JCheckBox();
    private JCheckBox ckbDtInter5B = new JCheckBox();
    private JCheckBox ckbDtInter6B = new JCheckBox();
    /**
     * Stored by setBindingContext and read by preparaTela and verificaDataInformada to look up
     * RemessaDataControl; both dereference it directly, so calling either before setBindingContext
     * throws a NullPointerException.
     */
    private BindingContext binding;
    /**
     * Static and public, so one value is shared by every instance; only the value 1 is acted on
     * here, making the next preparaTela call habilitaCampos, which sets it back to 0 so the
     * reopening happens once per request.
     */
    public static int _habilitarTelaUC041 =  0;


    /**
     * Builds the component tree, wires the checkbox listeners and attaches the data bindings;
     * setBindingContext calls it inside its guarded branch, after the panel binding is set up, and
     * reports anything it throws through that binding.
     */
    public void jbInit() throws Exception {
        setLayout(borderLayout1);
        // Initial size of the panel; the north strip asks for a height of 50 and the centre grid
        // takes what remains.
        setSize(new Dimension(620, 320));
        pnlNorte.setLayout(xYLayout1);
        // BorderLayout honours only the preferred height of 50 for the north slot; the width is
        // stretched to the panel's.
        pnlNorte.setPreferredSize(new Dimension(189, 50));
        lblTexto1.setText("Referem-se ao:");
        // The lowered etched border frames the grid only, not the caption strip above it.
        pnlCentro.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlCentro.setLayout(xYLayout2);
        lblTexto2.setText("Relatório Resumido da Execução Orçamentária");
        lbl1bim.setText("1º Bimestre");
        // Only the six row captions get a bold 11 point Tahoma font; the column headers keep the
        // look-and-feel default.
        lbl1bim.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        lbl2Bim.setText("2º Bimestre");
        lbl2Bim.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        lbl3Bim.setText("3º Bimestre");
        lbl3Bim.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        lbl4Bim.setText("4º Bimestre");
        lbl4Bim.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        lbl5Bim.setText("5º Bimestre");
        lbl5Bim.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        lbl6Bim.setText("6º Bimestre");
        lbl6Bim.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        lbldtMural.setText("Data Mural");
        jLabel8.setText("Data Jornal");
        jLabel9.setText("Data Internet");
        // The eighteen listeners differ only in the pair they pass, each joining one checkbox to
        // the field of the same bimester and column; a mismatched pair here would make a box lock
        // and clear a different field.
        ckbDtMural1B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Passing the box and field explicitly lets one private method serve every pair.
                ckbSetEditable_actionPerformed(e, ckbDtMural1B, tfPrimeiroBMural);            
            }
        });
        ckbDtMural2B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtMural2B, tfSegundoBmural);
            }
        });
        ckbDtMural3B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtMural3B, tfTerceiroBmural);
            }
        });
        ckbDtMural4B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtMural4B, tfQuartoBmural);
            }
        });
        ckbDtMural5B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtMural5B, tfQuintoBmural);
            }
        });
        ckbDtMural6B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtMural6B, tfSextoBmural);
            }
        });
        ckbDtJornal1B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtJornal1B, tfPrimeiroBjornal);
            }
        });
        ckbDtJornal2B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtJornal2B, tfSegundoBjornal);
            }
        });
        ckbDtJornal3B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtJornal3B, tfTerceiroBjornal);
            }
        });
        ckbDtJornal4B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtJornal4B, tfQuartoBjornal);
            }
        });
        ckbDtJornal5B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtJornal5B, tfQuintoBjornal);
            }
        });
        ckbDtJornal6B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtJornal6B, tfSextoBjornal);
            }
        });
        ckbDtInter1B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtInter1B, tfPrimeiroBinter);
            }
        });
        ckbDtInter2B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtInter2B, tfSegundoBinter);
            }
        });
        ckbDtInter3B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtInter3B, tfTerceiroBinter);
            }
        });
        ckbDtInter4B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtInter4B, tfQuartoBinter);
            }
        });
        ckbDtInter5B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtInter5B, tfQuintoBinter);
            }
        });
        ckbDtInter6B.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbDtInter6B, tfSextoBinter);
            }
        });
        // pnlNorte holds two caption lines: lblTexto1 at y 5 and lblTexto2 indented below it at y
        // 25.
        pnlNorte.add(lblTexto2, new XYConstraints(40, 25, 270, 15));
        pnlNorte.add(lblTexto1, new XYConstraints(25, 5, 90, 15));
        add(pnlNorte, BorderLayout.NORTH);
        add(pnlCentro, BorderLayout.CENTER);
        // Grid geometry: rows sit at y 45, 80, 115, 150, 185 and 220, a step of 35, so the sixth
        // row is 45 + 5 × 35 = 220; each checkbox sits just right of its 75-wide field, at x 250,
        // 360 and 470 for fields starting at 170, 280 and 390.
        pnlCentro.add(ckbDtInter6B, new XYConstraints(470, 220, 20, 25));
        pnlCentro.add(ckbDtInter5B, new XYConstraints(470, 185, 20, 25));        
        pnlCentro.add(ckbDtInter4B, new XYConstraints(470, 150, 20, 25));
        pnlCentro.add(ckbDtInter3B, new XYConstraints(470, 115, 20, 25));        
        pnlCentro.add(ckbDtInter2B, new XYConstraints(470, 80, 20, 25));
        pnlCentro.add(ckbDtInter1B, new XYConstraints(470, 45, 20, 25));
        pnlCentro.add(ckbDtJornal6B, new XYConstraints(360, 220, 20, 25));
        pnlCentro.add(ckbDtJornal5B, new XYConstraints(360, 185, 20, 25));        
        pnlCentro.add(ckbDtJornal4B, new XYConstraints(360, 150, 20, 25));
        pnlCentro.add(ckbDtJornal3B, new XYConstraints(360, 115, 20, 25));        
        pnlCentro.add(ckbDtJornal2B, new XYConstraints(360, 80, 20, 25));
        pnlCentro.add(ckbDtJornal1B, new XYConstraints(360, 45, 20, 25));
        // These four Mural checkboxes are sized 17 by 21 instead of 20 by 25; their x and y follow
        // the same grid as the rest.
        pnlCentro.add(ckbDtMural6B, new XYConstraints(250, 220, 17, 21));
        pnlCentro.add(ckbDtMural5B, new XYConstraints(250, 185, 17, 21));        
        pnlCentro.add(ckbDtMural4B, new XYConstraints(250, 150, 17, 21));
        pnlCentro.add(ckbDtMural3B, new XYConstraints(250, 115, 17, 21));        
        pnlCentro.add(ckbDtMural2B, new XYConstraints(250, 80, 20, 25));
        pnlCentro.add(ckbDtMural1B, new XYConstraints(250, 45, 20, 25));
        // Headers sit at y 20, one step above the first bimester row, over their columns.
        pnlCentro.add(jLabel9, new XYConstraints(390, 20, 90, 15));
        pnlCentro.add(jLabel8, new XYConstraints(290, 20, 65, 15));
        pnlCentro.add(lbldtMural, new XYConstraints(180, 20, 75, 15));
        // Row captions share x 95 and use the same y as their row, so each lines up with its three
        // fields.
        pnlCentro.add(lbl6Bim, new XYConstraints(95, 220, 70, 15));
        pnlCentro.add(lbl5Bim, new XYConstraints(95, 185, 70, 15));
        pnlCentro.add(lbl4Bim, new XYConstraints(95, 150, 70, 15));
        pnlCentro.add(lbl3Bim, new XYConstraints(95, 115, 70, 15));
        pnlCentro.add(lbl2Bim, new XYConstraints(95, 80, 70, 15));
        pnlCentro.add(lbl1bim, new XYConstraints(95, 45, 70, 15));
        // Under XYLayout the order of add calls decides only which component paints on top where
        // they overlap, not where they go.
        pnlCentro.add(tfSextoBmural, new XYConstraints(170, 220, 75, 20));
        pnlCentro.add(tfSextoBjornal, new XYConstraints(280, 220, 75, 20));
        pnlCentro.add(tfSextoBinter, new XYConstraints(390, 220, 75, 20));
        pnlCentro.add(tfQuintoBmural, new XYConstraints(170, 185, 75, 20));
        pnlCentro.add(tfQuintoBjornal, new XYConstraints(280, 185, 75, 20));
        pnlCentro.add(tfQuintoBinter, new XYConstraints(390, 185, 75, 20));
        pnlCentro.add(tfQuartoBmural, new XYConstraints(170, 150, 75, 20));
        pnlCentro.add(tfQuartoBjornal, new XYConstraints(280, 150, 75, 20));
        pnlCentro.add(tfQuartoBinter, new XYConstraints(390, 150, 75, 20));                
        pnlCentro.add(tfTerceiroBmural, new XYConstraints(170, 115, 75, 20));
        pnlCentro.add(tfTerceiroBjornal, new XYConstraints(280, 115, 75, 20));
        pnlCentro.add(tfTerceiroBinter, new XYConstraints(390, 115, 75, 20));
        pnlCentro.add(tfSegundoBmural, new XYConstraints(170, 80, 75, 20));
        pnlCentro.add(tfSegundoBjornal, new XYConstraints(280, 80, 75, 20));
        pnlCentro.add(tfSegundoBinter, new XYConstraints(390, 80, 75, 20));
        pnlCentro.add(tfPrimeiroBinter, new XYConstraints(390, 45, 75, 20));
        pnlCentro.add(tfPrimeiroBjornal, new XYConstraints(280, 45, 75, 20));
        pnlCentro.add(tfPrimeiroBMural, new XYConstraints(170, 45, 75, 20));
        // Each setDocument replaces the field's document with the one returned by
        // PadTextFieldBinding.createAttributeBinding for panelBinding, the
        // TabelaDePublicacoesTodasViewIterator iterator and the named attribute, tying the field's
        // text to that attribute; all eighteen calls differ only in field and attribute name.
        tfPrimeiroBMural.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                   tfPrimeiroBMural,
                                                                   "TabelaDePublicacoesView",
                                                                   null,
                                                                   "TabelaDePublicacoesTodasViewIterator",
                                                                   "Primeirobmura"));
        tfPrimeiroBjornal.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                   tfPrimeiroBjornal,
                                                                   "TabelaDePublicacoesView",
                                                                   null,
                                                                   "TabelaDePublicacoesTodasViewIterator",
                                                                   "Primeirobjorn"));
        tfPrimeiroBinter.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                   tfPrimeiroBinter,
                                                                   "TabelaDePublicacoesView",
                                                                   null,
                                                                   "TabelaDePublicacoesTodasViewIterator",
                                                                   "Primeirobinte"));
        // Attribute names pair with fields by ordinal and column suffix, bmura for Mural, bjorn
        // for Jornal and binte for Internet, so adding a row needs both a new field and an
        // attribute of matching name.
        tfSegundoBinter.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfSegundoBinter,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Segundobinte"));
        tfSegundoBjornal.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfSegundoBjornal,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Segundobjorn"));
        tfSegundoBmural.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfSegundoBmural,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Segundobmura"));
        tfTerceiroBinter.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfTerceiroBinter,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Terceirobinte"));
        tfTerceiroBjornal.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfTerceiroBjornal,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Terceirobjorn"));
        tfTerceiroBmural.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfTerceiroBmural,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Terceirobmura"));
        tfQuartoBinter.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                   tfQuartoBinter,
                                                                   "TabelaDePublicacoesView",
                                                                   null,
                                                                   "TabelaDePublicacoesTodasViewIterator",
                                                                   "Quartobinte"));
        tfQuartoBjornal.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                   tfQuartoBjornal,
                                                                   "TabelaDePublicacoesView",
                                                                   null,
                                                                   "TabelaDePublicacoesTodasViewIterator",
                                                                   "Quartobjorn"));
        tfQuartoBmural.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                   tfQuartoBmural,
                                                                   "TabelaDePublicacoesView",
                                                                   null,
                                                                   "TabelaDePublicacoesTodasViewIterator",
                                                                   "Quartobmura"));
        tfQuintoBinter.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfQuintoBinter,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Quintobinte"));
        tfQuintoBjornal.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfQuintoBjornal,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Quintobjorn"));
        tfQuintoBmural.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfQuintoBmural,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Quintobmura"));
        tfSextoBinter.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfSextoBinter,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Sextobinte"));
        tfSextoBjornal.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfSextoBjornal,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Sextobjorn"));
        tfSextoBmural.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                    tfSextoBmural,
                                                                    "TabelaDePublicacoesView",
                                                                    null,
                                                                    "TabelaDePublicacoesTodasViewIterator",
                                                                    "Sextobmura"));
    }

    /**
     * Utilities for JUPanel compatibility
     */
    public static void main(String[] args) {
        // Standalone entry for running the panel in JUTestFrame; a failure to set the system look
        // and feel is only printed, and the panel still opens with the default one.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        // Constructed with no components; jbInit runs only once setBindingContext receives a
        // context.
        TelaUC041 panel = new TelaUC041();
        // startTestFrame builds a 400 by 300 test frame around the panel from the DataBindings.cpx
        // definitions and returns a BindingContext, which setBindingContext then uses to set up
        // the binding and run jbInit.
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null",
                                                 panel,
                                                 panel.getPanelBinding(),
                                                 new Dimension(400, 300)));
        // The frame was built before jbInit added any components, so revalidate makes the layout
        // take in the components added afterwards.
        panel.revalidate();
    }

    @Override
    public JUPanelBinding getPanelBinding() {
        // Returns whichever binding is current: the one created at construction before
        // setBindingContext's setup, the one setup returned afterwards.
        return panelBinding;
    }

    /**
     * Undoes registerProjectGlobalVariables for the same panel binding and context.
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers this panel binding as the navigation bar interface within the given context
     * through JUUtil.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    @Override
    public void setBindingContext(BindingContext bindCtx) {
        // Stored before the guard, so it is updated on every call whether or not the setup branch
        // runs.
        binding = bindCtx;
        // Setup, registration and jbInit run only while getPanel() returns null; a second pass
        // through jbInit would add every component and listener again.
        if (this.panelBinding.getPanel() == null) {
            // setup returns the binding to keep, so the field is reassigned before registration
            // and jbInit read it.
            this.panelBinding = this.panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            // Refreshed once before the components exist and again after jbInit has attached the
            // attribute bindings, so the fields it created are refreshed too.
            panelBinding.refreshControl();
            try {
                // Runs after setup and the first refresh, so the attribute bindings it creates use
                // the set-up panelBinding.
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Any exception from jbInit, including one from an attribute binding, goes to
                // reportException instead of leaving setBindingContext, and the components added
                // before the failure stay in place.
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Sets row visibility from the period held by the Remessa in RemessaDataControl; binding must
     * already have been set by setBindingContext.
     */
    @Override
    public void preparaTela() {
        /*obtem o período de informações*/
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        // The cast requires RemessaDataControl's data provider to be a Remessa; any other type
        // throws ClassCastException here.
        Remessa remessa = (Remessa)dc.getDataProvider();
        // The period selects how many bimester rows apply; the switch handles 1 to 6.
        int periodo = remessa.getPeriodoInformacoes();
        // Each case sets the rows it names visible and hides every row after the period; a period
        // outside 1 to 6 matches no case, leaving visibility as it was.
        switch (periodo) {
            case 1:
                // Period 1 shows the first row and hides the other five, unticking their fifteen
                // boxes.
                this.tfPrimeiroBMural.setVisible(true);
                this.ckbDtMural1B.setVisible(true);
                this.tfPrimeiroBjornal.setVisible(true);
                this.ckbDtJornal1B.setVisible(true);            
                this.tfPrimeiroBinter.setVisible(true);
                this.ckbDtInter1B.setVisible(true);
                this.lbl1bim.setVisible(true);
                /*oculta os demais campos*/
                this.tfSegundoBmural.setVisible(false);
                this.ckbDtMural2B.setVisible(false);
                // Hidden boxes are also unticked, so a later period that shows the row again
                // starts with it clear; setSelected fires no ActionEvent, so the paired field's
                // editable state is not changed by this.
                this.ckbDtMural2B.setSelected(false);
                this.tfSegundoBjornal.setVisible(false);
                this.ckbDtJornal2B.setVisible(false);
                this.ckbDtJornal2B.setSelected(false);
                this.tfSegundoBinter.setVisible(false);
                this.ckbDtInter2B.setVisible(false);
                this.ckbDtInter2B.setSelected(false);
                this.lbl2Bim.setVisible(false);
                this.tfTerceiroBmural.setVisible(false);
                this.ckbDtMural3B.setVisible(false);
                this.ckbDtMural3B.setSelected(false);
                this.tfTerceiroBjornal.setVisible(false);
                this.ckbDtJornal3B.setVisible(false);
                this.ckbDtJornal3B.setSelected(false);
                this.tfTerceiroBinter.setVisible(false);
                this.ckbDtInter3B.setVisible(false);
                this.ckbDtInter3B.setSelected(false);
                this.lbl3Bim.setVisible(false);
                this.tfQuartoBmural.setVisible(false);
                this.ckbDtMural4B.setVisible(false);
                this.ckbDtMural4B.setSelected(false);
                this.tfQuartoBjornal.setVisible(false);
                this.ckbDtJornal4B.setVisible(false);
                this.ckbDtJornal4B.setSelected(false);
                this.tfQuartoBinter.setVisible(false);
                this.ckbDtInter4B.setVisible(false);
                this.ckbDtInter4B.setSelected(false);
                this.lbl4Bim.setVisible(false);
                this.tfQuintoBmural.setVisible(false);
                this.ckbDtMural5B.setVisible(false);
                this.ckbDtMural5B.setSelected(false);
                this.tfQuintoBjornal.setVisible(false);
                this.ckbDtJornal5B.setVisible(false);
                this.ckbDtJornal5B.setSelected(false);
                this.tfQuintoBinter.setVisible(false);
                this.ckbDtInter5B.setVisible(false);
                this.ckbDtInter5B.setSelected(false);
                this.lbl5Bim.setVisible(false);
                this.tfSextoBmural.setVisible(false);
                this.ckbDtMural6B.setVisible(false);
                this.ckbDtMural6B.setSelected(false);
                this.tfSextoBjornal.setVisible(false);
                this.ckbDtJornal6B.setVisible(false);
                this.ckbDtJornal6B.setSelected(false);
                this.tfSextoBinter.setVisible(false);
                this.ckbDtInter6B.setVisible(false);
                this.ckbDtInter6B.setSelected(false);
                this.lbl6Bim.setVisible(false);
                break;
            // Period 2 shows rows 1 and 2 and hides rows 3 to 6, unticking their twelve boxes.
            case 2:
                this.tfPrimeiroBMural.setVisible(true);
                this.ckbDtMural1B.setVisible(true);
                this.tfPrimeiroBjornal.setVisible(true);
                this.ckbDtJornal1B.setVisible(true);
                this.tfPrimeiroBinter.setVisible(true);
                this.ckbDtInter1B.setVisible(true);
                this.lbl1bim.setVisible(true);
                this.tfSegundoBmural.setVisible(true);
                this.ckbDtMural2B.setVisible(true);
                this.tfSegundoBjornal.setVisible(true);
                this.ckbDtJornal2B.setVisible(true);
                this.tfSegundoBinter.setVisible(true);
                this.ckbDtInter2B.setVisible(true);
                this.lbl2Bim.setVisible(true);
                /*oculta os demais campos*/
                this.tfTerceiroBmural.setVisible(false);
                this.ckbDtMural3B.setVisible(false);
                this.ckbDtMural3B.setSelected(false);
                this.tfTerceiroBjornal.setVisible(false);
                this.ckbDtJornal3B.setVisible(false);
                this.ckbDtJornal3B.setSelected(false);
                this.tfTerceiroBinter.setVisible(false);
                this.ckbDtInter3B.setVisible(false);
                this.ckbDtInter3B.setSelected(false);
                this.lbl3Bim.setVisible(false);
                this.tfQuartoBmural.setVisible(false);
                this.ckbDtMural4B.setVisible(false);
                this.ckbDtMural4B.setSelected(false);
                this.tfQuartoBjornal.setVisible(false);
                this.ckbDtJornal4B.setVisible(false);
                this.ckbDtJornal4B.setSelected(false);
                this.tfQuartoBinter.setVisible(false);
                this.ckbDtInter4B.setVisible(false);
                this.ckbDtInter4B.setSelected(false);
                this.lbl4Bim.setVisible(false);
                this.tfQuintoBmural.setVisible(false);
                this.ckbDtMural5B.setVisible(false);
                this.ckbDtMural5B.setSelected(false);
                this.tfQuintoBjornal.setVisible(false);
                this.ckbDtJornal5B.setVisible(false);
                this.ckbDtJornal5B.setSelected(false);
                this.tfQuintoBinter.setVisible(false);
                this.ckbDtInter5B.setVisible(false);
                this.ckbDtInter5B.setSelected(false);
                this.lbl5Bim.setVisible(false);
                this.tfSextoBmural.setVisible(false);
                this.ckbDtMural6B.setVisible(false);
                this.ckbDtMural6B.setSelected(false);
                this.tfSextoBjornal.setVisible(false);
                this.ckbDtJornal6B.setVisible(false);
                this.ckbDtJornal6B.setSelected(false);
                this.tfSextoBinter.setVisible(false);
                this.ckbDtInter6B.setVisible(false);
                this.ckbDtInter6B.setSelected(false);
                this.lbl6Bim.setVisible(false);
                break;
            // Period 3 sets rows 2 and 3 visible and hides rows 4 to 6 with their nine boxes
            // unticked.
            case 3:
                this.tfSegundoBmural.setVisible(true);
                this.ckbDtMural2B.setVisible(true);
                this.tfSegundoBjornal.setVisible(true);
                this.ckbDtJornal2B.setVisible(true);
                this.tfSegundoBinter.setVisible(true);
                this.ckbDtInter2B.setVisible(true);
                this.lbl2Bim.setVisible(true);
                this.tfTerceiroBmural.setVisible(true);
                this.ckbDtMural3B.setVisible(true);
                this.tfTerceiroBjornal.setVisible(true);
                this.ckbDtJornal3B.setVisible(true);
                this.tfTerceiroBinter.setVisible(true);
                this.ckbDtInter3B.setVisible(true);
                this.lbl3Bim.setVisible(true);
                /*oculta os demais campos*/
                this.tfQuartoBmural.setVisible(false);
                this.ckbDtMural4B.setVisible(false);
                this.ckbDtMural4B.setSelected(false);
                this.tfQuartoBjornal.setVisible(false);
                this.ckbDtJornal4B.setVisible(false);
                this.ckbDtJornal4B.setSelected(false);
                this.tfQuartoBinter.setVisible(false);
                this.ckbDtInter4B.setVisible(false);
                this.ckbDtInter4B.setSelected(false);
                this.lbl4Bim.setVisible(false);
                this.tfQuintoBmural.setVisible(false);
                this.ckbDtMural5B.setVisible(false);
                this.ckbDtMural5B.setSelected(false);
                this.tfQuintoBjornal.setVisible(false);
                this.ckbDtJornal5B.setVisible(false);
                this.ckbDtJornal5B.setSelected(false);
                this.tfQuintoBinter.setVisible(false);
                this.ckbDtInter5B.setVisible(false);
                this.ckbDtInter5B.setSelected(false);
                this.lbl5Bim.setVisible(false);
                this.tfSextoBmural.setVisible(false);
                this.ckbDtMural6B.setVisible(false);
                this.ckbDtMural6B.setSelected(false);
                this.tfSextoBjornal.setVisible(false);
                this.ckbDtJornal6B.setVisible(false);
                this.ckbDtJornal6B.setSelected(false);
                this.tfSextoBinter.setVisible(false);
                this.ckbDtInter6B.setVisible(false);
                this.ckbDtInter6B.setSelected(false);
                this.lbl6Bim.setVisible(false);
                break;                                    
            // Period 4 sets rows 2, 3 and 4 visible and hides rows 5 and 6 with their six boxes
            // unticked.
            case 4:
                this.tfSegundoBmural.setVisible(true);
                this.ckbDtMural2B.setVisible(true);
                this.tfSegundoBjornal.setVisible(true);
                this.ckbDtJornal2B.setVisible(true);
                this.tfSegundoBinter.setVisible(true);
                this.ckbDtInter2B.setVisible(true);
                this.lbl2Bim.setVisible(true);
                this.tfTerceiroBmural.setVisible(true);
                this.ckbDtMural3B.setVisible(true);
                this.tfTerceiroBjornal.setVisible(true);
                this.ckbDtJornal3B.setVisible(true);
                this.tfTerceiroBinter.setVisible(true);
                this.ckbDtInter3B.setVisible(true);
                this.lbl3Bim.setVisible(true);
                this.tfQuartoBmural.setVisible(true);
                this.ckbDtMural4B.setVisible(true);
                this.tfQuartoBjornal.setVisible(true);
                this.ckbDtJornal4B.setVisible(true);
                this.tfQuartoBinter.setVisible(true);
                this.ckbDtInter4B.setVisible(true);
                this.lbl4Bim.setVisible(true);
                /*oculta os demais campos*/
                this.tfQuintoBmural.setVisible(false);
                this.ckbDtMural5B.setVisible(false);
                this.ckbDtMural5B.setSelected(false);
                this.tfQuintoBjornal.setVisible(false);
                this.ckbDtJornal5B.setVisible(false);
                this.ckbDtJornal5B.setSelected(false);
                this.tfQuintoBinter.setVisible(false);
                this.ckbDtInter5B.setVisible(false);
                this.ckbDtInter5B.setSelected(false);
                this.lbl5Bim.setVisible(false);
                this.tfSextoBmural.setVisible(false);
                this.ckbDtMural6B.setVisible(false);
                this.ckbDtMural6B.setSelected(false);
                this.tfSextoBjornal.setVisible(false);
                this.ckbDtJornal6B.setVisible(false);
                this.ckbDtJornal6B.setSelected(false);
                this.tfSextoBinter.setVisible(false);
                this.ckbDtInter6B.setVisible(false);
                this.ckbDtInter6B.setSelected(false);
                this.lbl6Bim.setVisible(false);
                break;
            // Period 5 hides only the sixth row, unticking its three boxes.
            case 5:
                this.tfSegundoBmural.setVisible(true);
                this.ckbDtMural2B.setVisible(true);
                this.tfSegundoBjornal.setVisible(true);
                this.ckbDtJornal2B.setVisible(true);
                this.tfSegundoBinter.setVisible(true);
                this.ckbDtInter2B.setVisible(true);
                this.lbl2Bim.setVisible(true);
                this.tfTerceiroBmural.setVisible(true);
                this.ckbDtMural3B.setVisible(true);
                this.tfTerceiroBjornal.setVisible(true);
                this.ckbDtJornal3B.setVisible(true);
                this.tfTerceiroBinter.setVisible(true);
                this.ckbDtInter3B.setVisible(true);
                this.lbl3Bim.setVisible(true);
                this.tfQuartoBmural.setVisible(true);
                this.ckbDtMural4B.setVisible(true);
                this.tfQuartoBjornal.setVisible(true);
                this.ckbDtJornal4B.setVisible(true);
                this.tfQuartoBinter.setVisible(true);
                this.ckbDtInter4B.setVisible(true);
                this.lbl4Bim.setVisible(true);
                this.tfQuintoBmural.setVisible(true);
                this.ckbDtMural5B.setVisible(true);
                this.tfQuintoBjornal.setVisible(true);
                this.ckbDtJornal5B.setVisible(true);
                this.tfQuintoBinter.setVisible(true);
                this.ckbDtInter5B.setVisible(true);
                this.lbl5Bim.setVisible(true);
                /*oculta os campos do sexto bimestre*/
                this.tfSextoBmural.setVisible(false);
                this.ckbDtMural6B.setVisible(false);
                this.ckbDtMural6B.setSelected(false);
                this.tfSextoBjornal.setVisible(false);
                this.ckbDtJornal6B.setVisible(false);
                this.ckbDtJornal6B.setSelected(false);                
                this.tfSextoBinter.setVisible(false);
                this.ckbDtInter6B.setVisible(false);
                this.ckbDtInter6B.setSelected(false);
                this.lbl6Bim.setVisible(false);
                break;
            // Period 6 hides nothing, so no checkbox is unticked in this case.
            case 6:
                this.tfSegundoBmural.setVisible(true);
                this.ckbDtMural2B.setVisible(true);
                this.tfSegundoBjornal.setVisible(true);
                this.ckbDtJornal2B.setVisible(true);
                this.tfSegundoBinter.setVisible(true);
                this.ckbDtInter2B.setVisible(true);
                this.lbl2Bim.setVisible(true);
                this.tfTerceiroBmural.setVisible(true);
                this.ckbDtMural3B.setVisible(true);
                this.tfTerceiroBjornal.setVisible(true);
                this.ckbDtJornal3B.setVisible(true);
                this.tfTerceiroBinter.setVisible(true);
                this.ckbDtInter3B.setVisible(true);
                this.lbl3Bim.setVisible(true);
                this.tfQuartoBmural.setVisible(true);
                this.ckbDtMural4B.setVisible(true);
                this.tfQuartoBjornal.setVisible(true);
                this.ckbDtJornal4B.setVisible(true);
                this.tfQuartoBinter.setVisible(true);
                this.ckbDtInter4B.setVisible(true);
                this.lbl4Bim.setVisible(true);
                this.tfQuintoBmural.setVisible(true);
                this.ckbDtMural5B.setVisible(true);
                this.tfQuintoBjornal.setVisible(true);
                this.ckbDtJornal5B.setVisible(true);
                this.tfQuintoBinter.setVisible(true);
                this.ckbDtInter5B.setVisible(true);
                this.lbl5Bim.setVisible(true);
                this.tfSextoBmural.setVisible(true);
                this.ckbDtMural6B.setVisible(true);
                this.tfSextoBjornal.setVisible(true);
                this.ckbDtJornal6B.setVisible(true);                
                this.tfSextoBinter.setVisible(true);
                this.ckbDtInter6B.setVisible(true);
                this.lbl6Bim.setVisible(true);
                break;
        }
        /*se a tela estiver marcada para habilitação, libera os campos do período*/
        if (_habilitarTelaUC041 == 1){
            habilitaCampos(periodo);
        }
    }

    /**
     * Nothing to release when the screen closes; final, so subclasses cannot add work here.
     */
    @Override
    public final void finalizaTela() {}

    /**
     * Returns true as soon as one field in a bimester covered by the period is blank while its
     * checkbox is clear, meaning a date is still owed; false when every covered field is filled or
     * ticked. Rows are checked first to sixth, and Mural, Jornal, Internet within each.
     */
    public boolean verificaDataInformada() {
        /*obtem o período de informações*/
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa)dc.getDataProvider();
        int periodo = remessa.getPeriodoInformacoes();
        //primeiroBimestre
        if (tfPrimeiroBMural.getTextSemMascara().equals("") &&
            !ckbDtMural1B.isSelected()) {
            // The first blank, unticked pair decides; later pairs are not examined.
            return true;
        }
        if (tfPrimeiroBjornal.getTextSemMascara().equals("") &&
            !ckbDtJornal1B.isSelected()) {
            return true;
        }
        if (tfPrimeiroBinter.getTextSemMascara().equals("") &&
            !ckbDtInter1B.isSelected()) {
            return true;
        }
        //segundoBimestre
        if (periodo > 1) {
            if (tfSegundoBmural.getTextSemMascara().equals("") &&
                !ckbDtMural2B.isSelected()) {
                return true;
            }
            if (tfSegundoBjornal.getTextSemMascara().equals("") &&
                !ckbDtJornal2B.isSelected()) {
                return true;
            }
            if (tfSegundoBinter.getTextSemMascara().equals("") &&
                !ckbDtInter2B.isSelected()) {
                return true;
            }
        }
        //TerceiroBimestre
        if (periodo > 2) {
            if (tfTerceiroBmural.getTextSemMascara().equals("") &&
                !ckbDtMural3B.isSelected()) {
                return true;
            }
            if (tfTerceiroBjornal.getTextSemMascara().equals("") &&
                !ckbDtJornal3B.isSelected()) {
                return true;
            }
            if (tfTerceiroBinter.getTextSemMascara().equals("") &&
                !ckbDtInter3B.isSelected()) {
                return true;
            }
        }
        //quartoBimestre
        if (periodo > 3) {
            if (tfQuartoBmural.getTextSemMascara().equals("") &&
                !ckbDtMural4B.isSelected()) {
                return true;
            }
            if (tfQuartoBjornal.getTextSemMascara().equals("") &&
                !ckbDtJornal4B.isSelected()) {
                return true;
            }
            if (tfQuartoBinter.getTextSemMascara().equals("") &&
                !ckbDtInter4B.isSelected()) {
                return true;
            }
        }
        //QuintoBimestre
        if (periodo > 4) {
            if (tfQuintoBmural.getTextSemMascara().equals("") &&
                !ckbDtMural5B.isSelected()) {
                return true;
            }
            if (tfQuintoBjornal.getTextSemMascara().equals("") &&
                !ckbDtJornal5B.isSelected()) {
                return true;
            }
            if (tfQuintoBinter.getTextSemMascara().equals("") &&
                !ckbDtInter5B.isSelected()) {
                return true;
            }
        }
        //SextoBimestre
        if (periodo > 5) {
            if (tfSextoBmural.getTextSemMascara().equals("") &&
                !ckbDtMural6B.isSelected()) {
                return true;
            }
            if (tfSextoBjornal.getTextSemMascara().equals("") &&
                !ckbDtJornal6B.isSelected()) {
                return true;
            }
            if (tfSextoBinter.getTextSemMascara().equals("") &&
                !ckbDtInter6B.isSelected()) {
                return true;
            }
        }
        // Reached only when no examined pair was blank and unticked; a ticked box counts as
        // answered even though its field is empty.
        return false;
    }

    /**
     * Shared handler for all eighteen checkbox listeners; the event argument is not read, only the
     * box's current state decides.
     */
    private void ckbSetEditable_actionPerformed(
                ActionEvent e, JCheckBox ckb, JTextField tf){
        // Ticked: the field becomes read-only and is emptied, so the bimester counts as answered
        // without a date in verificaDataInformada.
        if (ckb.isSelected()) {
            tf.setEditable(false);
            // setText(null) empties the field's document, which jbInit replaced with an attribute
            // binding.
            tf.setText(null);
            // postActionEvent fires the field's own action listeners right after clearing; with
            // the call after the if, a ticked box posts two events and an unticked one posts one.
            tf.postActionEvent();
        } else {
            // Unticked: the field reopens but keeps its current text, which is empty if it was
            // cleared on ticking.
            tf.setEditable(true);
        }
        tf.postActionEvent();
    }

    /**
     * Performs no screen-level check; the completeness test is the separate public
     * verificaDataInformada.
     */
    @Override
    public boolean validaTela() {
        return true;
    }
    
    /**
     * Makes the fields of bimesters 1 up to periodo editable and unticks their boxes; called from
     * preparaTela when the flag is 1, and public so it can also be called directly.
     */
    public void habilitaCampos(int periodo) {
        // Cleared first, so the request is consumed even when periodo matches no case.
        _habilitarTelaUC041 = 0;
        // os casos seguem em cascata: libera todos os bimestres até o período
        switch (periodo) {
            // Cases fall through with no break until case 1: periodo 3 runs cases 3, 2 and 1,
            // reopening nine fields and unticking nine boxes; 0 or a value above 6 does nothing.
            case 6:
                this.tfSextoBmural.setEditable(true);
                // setSelected fires no ActionEvent, so ckbSetEditable_actionPerformed does not
                // run; the setEditable calls do directly what that handler does on untick, without
                // posting an event to the field.
                this.ckbDtMural6B.setSelected(false);
                this.tfSextoBjornal.setEditable(true);
                this.ckbDtJornal6B.setSelected(false);
                this.tfSextoBinter.setEditable(true);
                this.ckbDtInter6B.setSelected(false);
            case 5:
                this.tfQuintoBmural.setEditable(true);
                this.ckbDtMural5B.setSelected(false);
                this.tfQuintoBjornal.setEditable(true);
                this.ckbDtJornal5B.setSelected(false);
                this.tfQuintoBinter.setEditable(true);
                this.ckbDtInter5B.setSelected(false);
            case 4:
                this.tfQuartoBmural.setEditable(true);
                this.ckbDtMural4B.setSelected(false);
                this.tfQuartoBjornal.setEditable(true);
                this.ckbDtJornal4B.setSelected(false);
                this.tfQuartoBinter.setEditable(true);
                this.ckbDtInter4B.setSelected(false);
            case 3:
                this.tfTerceiroBmural.setEditable(true);
                this.ckbDtMural3B.setSelected(false);
                this.tfTerceiroBjornal.setEditable(true);
                this.ckbDtJornal3B.setSelected(false);
                this.tfTerceiroBinter.setEditable(true);
                this.ckbDtInter3B.setSelected(false);
            case 2:
                this.tfSegundoBmural.setEditable(true);
                this.ckbDtMural2B.setSelected(false);
                this.tfSegundoBjornal.setEditable(true);
                this.ckbDtJornal2B.setSelected(false);
                this.tfSegundoBinter.setEditable(true);
                this.ckbDtInter2B.setSelected(false);
            // Case 1 ends every cascade, so the first bimester is reopened for any period from 1
            // to 6.
            case 1:
                this.tfPrimeiroBMural.setEditable(true);
                this.ckbDtMural1B.setSelected(false);
                this.tfPrimeiroBjornal.setEditable(true);
                this.ckbDtJornal1B.setSelected(false);
                this.tfPrimeiroBinter.setEditable(true);
                this.ckbDtInter1B.setSelected(false);
            // The only break, after the first bimester, ends the cascade.
            break;
        }
    }
}
