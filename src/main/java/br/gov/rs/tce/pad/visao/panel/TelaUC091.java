/*
 * Shows the remittance justifications as a read-only table bound to JustificativasDaRemessa, with
 * a colour legend for the alert column below it, and lets the user write the measures taken for
 * rows at the highest alert level. setBindingContext sets up the panel binding once and then runs
 * jbInit, which binds the table, lays out the legend, attaches the double-click listener and
 * styles the columns through preparaColunasTabela. A double click on a row at level 3 opens a
 * reused PopUpJustificativas dialog, writes its text and a Situacao flag back to the iterator's
 * current row and commits the ServicoPAD transaction. LimitesTableCellRenderer turns the numeric
 * alert level into a coloured dot that matches the legend.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Row;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC091
    extends JPanel
    implements JUPanel,
               PadModelo {
    /**
     * Named UI model; setBindingContext replaces it with the instance returned by setup, and a
     * null getPanel() on it is the sign that setup has not run yet.
     */
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC091UIModel");
    private JScrollPane spTabela = new JScrollPane();
    private BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Justification dialog, created on the first qualifying double click and reused afterwards;
     * the row's Texto is loaded into it before each show.
     */
    private PopUpJustificativas justif;
    private ImageIcon blackIcon =
        PadImage.createImageIcon("imagens/icone_black.gif");
    private ImageIcon redIcon =
        PadImage.createImageIcon("imagens/icone_red.gif");
    private ImageIcon greenIcon =
        PadImage.createImageIcon("imagens/icone_green.gif");
    private ImageIcon blueIcon =
        PadImage.createImageIcon("imagens/icone_blue.gif");

    private JTable tblJustificativas = new JTable();
    private JPanel jPanel1 = new JPanel();
    private JLabel lblLegenda = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel lblBlack = new JLabel();
    private JLabel lblGreen = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();

    /**
     * Used by columns 1 and 2; the static block sets its alignment to RIGHT, so numbers line up by
     * their last digit.
     */
    protected static final DefaultTableCellRenderer NUMERO_ALINHADO_ESQ_RENDERER_HABILITADO =
        new DefaultTableCellRenderer();
    /**
     * Static, so every TelaUC091 instance uses the same editor; each constructor call replaces it
     * with a new one.
     */
    private static DefaultCellEditor CELL_EDITOR_DESABILITADO;
    /**
     * Preferred widths by column index, 610 pixels in all against the 620-pixel panel; the bound
     * table must have no more than five columns, since preparaColunasTabela indexes this array
     * with each column position.
     */
    private static final int[] TAMANHO_COLUNAS =
        new int[] {310, 110, 70, 50, 70};

    static {
        NUMERO_ALINHADO_ESQ_RENDERER_HABILITADO.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public TelaUC091() {
        JTextField tf = new JTextField();
        tf.setBackground(Color.LIGHT_GRAY);
        // Editor that refuses every edit request, so cells cannot be typed into and text changes
        // go through the popup instead.
        CELL_EDITOR_DESABILITADO = new DefaultCellEditor(tf) {
            public boolean isCellEditable(EventObject eo) {
                return false;
            }
        };

    }

    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        // The four size calls pin the panel at 620 by 320, whichever of these sizes its container
        // asks for.
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        // The model comes from the JustificativasDaRemessa binding, which is why jbInit must run
        // only after panelBinding.setup.
        tblJustificativas.setModel((TableModel)panelBinding.bindUIControl("JustificativasDaRemessa",
                                                                          tblJustificativas));
        tblJustificativas.setEnabled(true);
        // With auto-resize off, the widths set in preparaColunasTabela are kept as given, and the
        // scroll pane scrolls sideways when they exceed the viewport.
        tblJustificativas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        spTabela.getViewport().add(tblJustificativas, null);
        this.add(spTabela, BorderLayout.CENTER);

        // The legend panel uses absolute XY positions: left column at x=20, right column at x=330,
        // rows at y=25 and y=45, under the title at y=5.
        jPanel1.setLayout(xYLayout1);
        int col1width = 300;
        int col2width = 235;
        jPanel1.add(jLabel5, new XYConstraints(330, 45, col2width, 15));
        jPanel1.add(jLabel4, new XYConstraints(330, 25, col2width, 15));
        jPanel1.add(lblGreen, new XYConstraints(20, 45, col1width, 15));
        jPanel1.add(lblBlack, new XYConstraints(20, 25, col1width, 15));
        jPanel1.add(lblLegenda, new XYConstraints(10, 5, 160, 15));
        this.add(jPanel1, BorderLayout.SOUTH);
        jPanel1.setPreferredSize(new Dimension(362, 64));
        // Legend colours follow LimitesTableCellRenderer: black for level 0, green 1, blue 2, red
        // 3.
        jLabel5.setIcon(redIcon);
        jLabel4.setIcon(blueIcon);
        lblGreen.setIcon(greenIcon);
        lblBlack.setIcon(blackIcon);
        jLabel5.setText("Percentual acima do limite legal");
        jLabel4.setText("Percentual acima do limite prudencial");
        lblGreen.setText("Percentual acima do limite para emissão do alerta");
        lblBlack.setText("Percentual inferior ao limite de alerta");
        lblLegenda.setText("Legenda coluna de Alerta:");
        // mousePressed fires on each press; the handler acts only when the click count is 2.
        tblJustificativas.addMouseListener(new MouseAdapter() {
                    public void mousePressed(MouseEvent e) {
                        trataPopUpJustificativa(e);
                    }
                });
        // Must run after the model is set, since the columns it styles come from the bound model.
        this.preparaColunasTabela();

    }

    /**
     * Este método deve ser herdado em todos os painéis, com apenas uma linha
     * de código que retorna a referência a classe JUPanelBinding deste painel.
     */
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    public void setBindingContext(BindingContext bindCtx) {
        // Setup happens once; later calls on a binding that already has a panel do nothing.
        if (this.panelBinding.getPanel() == null) {
            this.panelBinding = panelBinding.setup(bindCtx, this);

            // Refreshed before and after jbInit so controls bound inside jbInit also receive
            // current data; an exception from jbInit goes to the binding's error reporting instead
            // of escaping.
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    public void preparaTela() {

    }

    /**
     * On a double click, reads the iterator's current row, ignores rows whose NivelAlerta is below
     * 3, shows the dialog loaded with the row's Texto and, when the dialog reports a save, stores
     * the new text, sets Situacao and commits.
     */
    private void trataPopUpJustificativa(MouseEvent e) {

        if (e.getClickCount() == 2) {
            BindingContext binding = panelBinding.getBindingContext();
            ServicoPAD ser =
                DatacontrolHelper.getServicoPADAppModule(binding);
            DCIteratorBinding iter =
                panelBinding.findIteratorBinding("JustificativasDaRemessaIterator");
            Row r = iter.getCurrentRow();
            // NivelAlerta must be a non-null Integer; levels 0 to 2 (black, green, blue) return
            // without opening the dialog, so only red rows can be justified.
            if (((Integer)(r.getAttribute("NivelAlerta"))).intValue() < 3) {
                return;
            }
            PadWizardForm form =
                PadWizardHelper.getInstance().getForm();

            if (justif == null) {
                justif = new PopUpJustificativas(form);
            }
            justif.setJustificativa((String)r.getAttribute("Texto"));
            justif.setTitle("Indique as providências adotadas ou a adotar");
            justif.show();
            // If the dialog does not report a save, the row is left untouched and nothing is
            // committed.
            if (justif.isSalvaJustificativa()) {
                r.setAttribute("Texto", justif.getJustificativa());
                if (r != null) {
                    // Example: saving the text "Ajuste no orçamento" sets Situacao to 1; saving an
                    // empty text sets it to 0.
                    if (justif != null &&
                        !justif.getJustificativa().equals("")) {
                        r.setAttribute("Situacao", 1);
                    } else {
                        r.setAttribute("Situacao", 0);
                    }
                }
                // Commits the whole ServicoPAD transaction, so any other pending changes in that
                // application module are committed along with this row.
                ser.getTransaction().commit();
            }
        }
    }

    /**
     * Applies width, the non-editing editor and a renderer per column index: 1 and 2
     * right-aligned, 3 the alert dot, 4 PadTableRenderer with the header Providências, 0 the
     * default renderer.
     */
    private void preparaColunasTabela() {
        TableColumnModel mdl = this.tblJustificativas.getColumnModel();

        this.tblJustificativas.setCellEditor(CELL_EDITOR_DESABILITADO);

        for (int i = 0; i < mdl.getColumnCount(); i++) {
            TableColumn c = mdl.getColumn(i);

            c.setPreferredWidth(TAMANHO_COLUNAS[i]);

            c.setCellEditor(CELL_EDITOR_DESABILITADO);

            switch (i) {
            case 1:
            case 2:
                c.setCellRenderer(NUMERO_ALINHADO_ESQ_RENDERER_HABILITADO);
                break;
            case 3:
                c.setCellRenderer(new LimitesTableCellRenderer());
                break;
            case 4:
                c.setCellRenderer(new PadTableRenderer());
                c.setHeaderValue("Providências");
                break;
            default:
            }

        }
        // A fixed column order keeps view and model indexes equal, which both the switch above and
        // the renderer's getValueAt by view index rely on.
        this.tblJustificativas.getTableHeader().setReorderingAllowed(false);
        this.tblJustificativas.getTableHeader().setResizingAllowed(false);
    }

    /**
     * Draws the alert level as a dot; the level is kept from the last
     * getTableCellRendererComponent call and used by the following paint, so each cell needs that
     * call before it is painted.
     */
    class LimitesTableCellRenderer
        extends DefaultTableCellRenderer {
        Integer nivelAlerta = null;

        public java.awt.Component getTableCellRendererComponent(JTable table,
                                                                Object value,
                                                                boolean isSelected,
                                                                boolean hasFocus,
                                                                int rowIndex,
                                                                int vColIndex) {
            // Reads the value through the table rather than the value argument; a null level
            // becomes -1.
            nivelAlerta = (Integer)table.getValueAt(rowIndex, vColIndex);
            if (nivelAlerta == null) {
                nivelAlerta = -1;
            }
            return this;
        }

        public void paint(Graphics g) {
            if (nivelAlerta == null) {
                nivelAlerta = -1;
            }
            boolean drawLabel = false;
            // Example: level 2 paints a blue dot 10 pixels wide at x=20, y=2 in the cell; -1 or
            // any level outside 0 to 3 shows the text ERRO through the normal label painting.
            switch (nivelAlerta.intValue()) {
            case 0:
                g.setColor(Color.BLACK);
                break;
            case 1:
                g.setColor(Color.GREEN);
                break;
            case 2:
                g.setColor(Color.BLUE);
                break;
            case 3:
                g.setColor(Color.RED);
                break;
            default:
                this.setValue("ERRO");
                drawLabel = true;
            }

            if (drawLabel)
                super.paint(g);
            else
                g.fillOval(20, 2, 10, 10);
        }
    }

    /**
     * Always returns 0 and reads no table data.
     */
    public int getExisteJustificativas() {
        return 0;
    }

    /**
     * Accepts the screen unconditionally; justifications are committed as each one is saved.
     */
    public boolean validaTela() {
        return true;
    }
    
    public final void finalizaTela() {}
}
