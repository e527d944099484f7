package br.gov.rs.tce.adf.util;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * JTable que permite exibir um cabeçalho próprio (um título) acima dos títulos das colunas.
 *
 */
public class TCETable extends JTable {
    private static final long serialVersionUID = 1L;

    private JComponent customHeader;

    /**
     * Exibe o componente acima dos títulos das colunas, no cabeçalho do scroll pane da tabela.
     */
    public void setCustomHeader(JComponent header) {
        this.customHeader = header;
        // Runs again so that a header set after the table is already in a scroll pane shows at
        // once. Before that there is no ancestor, and JTable.addNotify makes the same call later.
        configureEnclosingScrollPane();
    }

    @Override
    protected void configureEnclosingScrollPane() {
        // super installs the plain table header first. The panel below then replaces it.
        super.configureEnclosingScrollPane();
        JScrollPane scroll = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        // Only when this table is the viewport's own view, not a component nested inside it.
        if (customHeader != null && scroll != null && scroll.getViewport().getView() == this) {
            JPanel cabecalho = new JPanel(new BorderLayout());
            cabecalho.add(customHeader, BorderLayout.NORTH);
            cabecalho.add(getTableHeader(), BorderLayout.CENTER);
            scroll.setColumnHeaderView(cabecalho);
        }
    }
}
