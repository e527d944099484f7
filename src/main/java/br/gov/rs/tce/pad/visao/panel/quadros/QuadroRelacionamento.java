/*
 * Builds a Swing panel that shows a bound table of account relationships, with an optional bold
 * title strip above it, thin spacer panels at the sides, and a footer holding a row-count status
 * bar and an icon button for account selection. jbInit builds the layout and sizes the columns,
 * then hands over to the parent's jbInit. The other hooks take a QuadroContas and a Remessa to set
 * button visibility, height and titles, bind the table and status bar, and install a code renderer
 * on the CdConta column.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.pad.beans.Parametro;
import br.gov.rs.tce.pad.beans.QuadroAbstrato;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.resource.PadImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.adf.model.BindingContext;
import oracle.jbo.AttributeDef;
import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUStatusBar;
import oracle.jbo.uicli.jui.JUPanelBinding;


public class QuadroRelacionamento
    extends TelaQuadroComum
    implements JUPanel {
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlRodape = new JPanel();
    private JPanel pnlDireita = new JPanel();
    private JPanel pnlEsquerda = new JPanel();
    private JPanel pnlTopo = new JPanel();
    private JScrollPane spTabela = new JScrollPane();
    private TCETable tblRelacionamentos = new TCETable();
    private JButton btnPopup = new JButton();
    /**
     * The BoxLayout is bound to pnlRodape when it is created, so it can only lay out that panel;
     * X_AXIS places the footer items left to right.
     */
    private BoxLayout rodapeLayout = new BoxLayout(pnlRodape, BoxLayout.X_AXIS);
    private JUStatusBar sbNumRegistros = new JUStatusBar();
    private JLabel lblTitulo = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private BorderLayout borderLayout2 = new BorderLayout();

    public QuadroRelacionamento() {
        super();
    }

    /**
     * Local components are configured first and super.jbInit() runs last, so the parent sees a
     * fully built table and footer.
     */
    protected void jbInit() throws Exception {
        this.setSize(new Dimension(620, 160));
        this.setLayout(borderLayout1);
        this.setPreferredSize(new Dimension(620, 160));
        this.setMinimumSize(new Dimension(620, 120));
        pnlRodape.setPreferredSize(new Dimension(620, 24));
        pnlRodape.setLayout(rodapeLayout);
        pnlTopo.setPreferredSize(new Dimension(620, 14));
        btnPopup.setIcon(PadImage.createImageIcon("imagens/icone_selecao.png"));
        btnPopup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnPopup.setPreferredSize(new Dimension(23, 21));
        btnPopup.setToolTipText("Clique para selecionar as contas");
        btnPopup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPopup_actionPerformed(e);
            }
        });
        tblRelacionamentos.setFont(new Font("SansSerif", Font.PLAIN, 10));
        sbNumRegistros.setHasMessageArea(false);
        sbNumRegistros.setHasModeIcon(false);
        sbNumRegistros.setHasModifiedFlag(false);
        sbNumRegistros.setHasRowCount(true);
        sbNumRegistros.setCurrentRowFormatString("Linha atual ######");
        sbNumRegistros.setRowCountFormatString("Total ###### linhas");
        // Footer order: a 15 px gap, the status bar, glue that pushes the button to the right
        // edge, the button, then a 5 px gap.
        pnlRodape.add(Box.createRigidArea(new Dimension(15, 0)));
        pnlRodape.add(sbNumRegistros);
        pnlRodape.add(Box.createHorizontalGlue());
        pnlRodape.add(btnPopup);
        pnlRodape.add(Box.createRigidArea(new Dimension(5, 0)));
        this.add(pnlRodape, BorderLayout.SOUTH);
        this.add(pnlDireita, BorderLayout.EAST);
        this.add(pnlEsquerda, BorderLayout.WEST);
        this.add(pnlTopo, BorderLayout.NORTH);
        spTabela.getViewport().add(tblRelacionamentos, null);
        this.add(spTabela, BorderLayout.CENTER);
        lblTitulo.setText("Titulo quadro");
        pnlTopo.setLayout(borderLayout2);
        pnlTopo.add(jPanel1, BorderLayout.WEST);
        pnlTopo.add(lblTitulo, BorderLayout.CENTER);
        pnlTopo.setSize(new Dimension(620, 16));

        // Column widths come from the inherited column and width lists before the last column is
        // fetched below.
        ajustaTamanhoColunas(this.tblRelacionamentos, getColunasQuadro(), getTamanhoColunas());

        // Needs at least one column: with an empty model the index is -1 and getColumn throws.
        TableColumn c =
            this.tblRelacionamentos.getColumnModel().getColumn(this.tblRelacionamentos.getColumnModel().getColumnCount() -
                                                               1);

        lblTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
        pnlTopo.setMinimumSize(new Dimension(620, 14));
        pnlDireita.setPreferredSize(new Dimension(5, 10));
        pnlDireita.setMinimumSize(new Dimension(5, 10));
        pnlDireita.setSize(new Dimension(5, 121));
        pnlEsquerda.setPreferredSize(new Dimension(5, 10));
        pnlEsquerda.setMinimumSize(new Dimension(5, 10));
        // Marking the last column as the one being resized makes doLayout spread the remaining
        // width relative to that column under the table's auto-resize mode.
        tblRelacionamentos.getTableHeader().setResizingColumn(c);
        tblRelacionamentos.doLayout();

        super.jbInit();
        // The status bar is set up with its row-count formats, but it is hidden once the parent's
        // setup is done.
        sbNumRegistros.setVisible(false);
    }


    /**
     * With a null quadroContas the popup button keeps its current visibility; otherwise it shows
     * only when the quadro has a popup screen.
     */
    protected void inicializaPropriedadesTela(Remessa remessa, QuadroContas quadroContas) {
        if (quadroContas != null) {
            btnPopup.setVisible(quadroContas.getTelaPopup() != null);
        }

        // Column reordering is turned off so that view column i keeps matching attribute i in
        // inicializaTableRenderers and title i in ajustaLabelsQuadro.
        this.tblRelacionamentos.getTableHeader().setReorderingAllowed(false);
        this.tblRelacionamentos.getTableHeader().setDefaultRenderer(DEFAULT_HEADER_CELL_RENDERER);

        desabilitaResizeColunasJTable(this.tblRelacionamentos);
    }

    /**
     * Binds the table and status bar to the quadro first, then looks up renderers through the
     * control binding the quadro names. quadroContas must not be null, because
     * getControlBindingName is called on it.
     */
    public final void initializaDataBindingsEspecificos(BindingContext bindCtx, QuadroContas quadroContas) {
        inicializaBindingQuadro(quadroContas, tblRelacionamentos, sbNumRegistros);

        inicializaTableRenderers(tblRelacionamentos, quadroContas, quadroContas.getControlBindingName(), _panelBinding);

    }

    /**
     * A positive height replaces only the height and keeps the width. For example, an alturaQuadro
     * of 200 on a 620 px wide panel gives a size and preferred size of 620x200. Zero or a negative
     * value leaves the size as it is.
     */
    protected void ajustaLabelsQuadro(Remessa remessa,
                                      QuadroContas quadro) throws IllegalArgumentException {
        if (quadro.getAlturaQuadro() > 0) {
            setSize((int)getSize().getWidth(), quadro.getAlturaQuadro());
            this.setPreferredSize(getSize());
        }

        String tituloQuadro = quadro.getTituloFormatado(remessa);
        // A null formatted title hides the whole top strip instead of showing an empty label.
        pnlTopo.setVisible(tituloQuadro != null);
        if (tituloQuadro != null) {
            lblTitulo.setText(tituloQuadro);
        }
        if (quadro.hasTituloColunas()) {
            TableColumnModel model = tblRelacionamentos.getColumnModel();
            String[] titulos = quadro.getTituloColunasArray();
            // Counts are checked before any header changes, so 3 titles for a 4-column table
            // throws and leaves every header untouched.
            if (titulos.length != model.getColumnCount()) {
                throw new IllegalArgumentException("O numero de titulos de colunas do quadro não corresponde ao numero de colunas exibidos no quadro");
            }


            for (int i = 0; i < titulos.length; i++) {


                // Titles are matched to columns by position only.
                model.getColumn(i).setHeaderValue(titulos[i]);
            }
        }
    }


    /**
     * A null table is skipped silently. A null panel binding, or a binding name that cannot be
     * found, throws IllegalArgumentException. The found binding is cast to JUCtrlValueBinding to
     * read its attribute definitions.
     */
    protected static void inicializaTableRenderers(JTable tabela, QuadroAbstrato quadroContas,
                                                   String nomeTableCtrlBinding,
                                                   JUPanelBinding panelBinding) {
        if (tabela == null) {
            return;
        }

        if (panelBinding == null) {
            throw new IllegalArgumentException("PanelBinding não pode ser nulo");
        }

        JUControlBinding ctrBinding = (JUControlBinding)panelBinding.findControlBinding(nomeTableCtrlBinding);

        if (ctrBinding == null) {
            throw new IllegalArgumentException("Não foi possivel localizar o Controlbinding: " +
                                               nomeTableCtrlBinding);
        }

        AttributeDef[] defs = ((JUCtrlValueBinding)ctrBinding).getAttributeDefs();

        // Assumes attribute definition i is shown in view column i. Only the attribute named
        // CdConta gets a custom renderer; every other column keeps its current renderer.
        for (int i = 0; i < defs.length; i++) {
            Class javaColumnType = defs[i].getJavaType();
            DefaultTableCellRenderer renderer = null;


            if ("CdConta".equals(defs[i].getName())) {
                Parametro paramFormatoCdConta = quadroContas.getParametroPorNome("formato-codigo-conta");
                String formatoCdConta = null;
                if (paramFormatoCdConta != null) {
                    formatoCdConta = paramFormatoCdConta.getValor();
                } else {
                    // Without the formato-codigo-conta parameter, a 20-character default is used,
                    // so the renderer receives 20.
                    formatoCdConta = "00000000000000000000";
                }
                TableColumn coluna = tabela.getColumnModel().getColumn(i);
                // Only the length of the format string reaches the renderer, not its characters;
                // for example, a format of "0.0.00" passes 6.
                DefaultTableCellRenderer cdContaRenderer = criaTableCellRendererCdConta(formatoCdConta.length());
                cdContaRenderer.setBackground(Color.WHITE);
                coluna.setCellRenderer(cdContaRenderer);
            }
        }
    }

    /**
     * Left empty: this panel takes no extra step when the screen is finalized.
     */
    public void finalizaTelaEspecifico() {
    }

}
