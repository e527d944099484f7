/*
 * Stand-in for the absent Swing binding framework: binds a table to the rows of an iterator. Its
 * model has one row per row of the iterator and one column per attribute, headed by the
 * attribute's label; a cell of an attribute whose hints give a format shows the formatted text
 * (as a text field does), an edited cell is written to its row, and the selected table row is the
 * iterator's current row (both ways). The model tells its listeners of a change once: an edited
 * cell as that cell, and rows or values changed in the row set as a data change; a refresh that
 * changes nothing shown (a new current row, the panel's refreshControl) tells them nothing.
 */
package oracle.jbo.uicli.jui;

import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUCtrlRangeBinding;

public class JUTableBinding extends JUCtrlRangeBinding {
    private final JUTableModel modelo = new JUTableModel();
    private Row[] linhas = new Row[0];
    private Object[][] valores = new Object[0][];
    private boolean sincronizando;

    /** The table model; as a listener of the table's row selection it makes the selected row current. */
    class JUTableModel extends AbstractTableModel implements ListSelectionListener {
        private static final long serialVersionUID = 1L;
        private JTable tabela;

        public int getRowCount() {
            return linhas.length;
        }

        public int getColumnCount() {
            return getAttributeCount();
        }

        public String getColumnName(int column) {
            return getLabel(column);
        }

        public Class<?> getColumnClass(int column) {
            AttributeDef def = getAttributeDef(column);
            return def != null && def.getJavaType() == Boolean.class ? Boolean.class : String.class;
        }

        public Object getValueAt(int row, int column) {
            AttributeDef def = getAttributeDef(column);
            AttributeHints hints = def == null ? null : def.getUIHelper();
            if (hints != null && hints.getFormatter(null) != null && hints.getFormat(null) != null) {
                return formata(linhas[row], column);
            }
            return getAttributeFromRow(linhas[row], column);
        }

        public boolean isCellEditable(int row, int column) {
            AttributeDef def = getAttributeDef(column);
            return def == null || def.getUpdateableFlag() != AttributeDef.READONLY;
        }

        public void setValueAt(Object value, int row, int column) {
            Object valor = value instanceof String ? converte((String)value, column) : value;
            setAttributeInRow(linhas[row], getAttributeDef(column), valor, true);
            valores = leValores(linhas);
            fireTableCellUpdated(row, column);
        }

        public void valueChanged(ListSelectionEvent e) {
            int linha = tabela.getSelectedRow();
            if (!sincronizando && !e.getValueIsAdjusting() && linha >= 0 && tabela.getModel() == this) {
                sincronizando = true;
                try {
                    getDCIteratorBinding().setCurrentRowIndexInRange(tabela.convertRowIndexToModel(linha));
                } finally {
                    sincronizando = false;
                }
            }
        }
    }

    public JUTableBinding(JTable control, DCIteratorBinding iterBinding, String[] attrNames) {
        super(control, iterBinding, attrNames);
    }

    public Object getControlModel(Object control) {
        if (control instanceof JTable) {
            modelo.tabela = (JTable)control;
            modelo.tabela.getSelectionModel().addListSelectionListener(modelo);
        }
        return modelo;
    }

    public void refreshControl() {
        if (sincronizando || gravando) {
            return;
        }
        linhas = getAllRowsInRange();
        Object[][] lidos = leValores(linhas);
        sincronizando = true;
        try {
            if (!Arrays.deepEquals(lidos, valores)) {
                valores = lidos;
                modelo.fireTableDataChanged();
            }
            int atual = getDCIteratorBinding().getCurrentRowIndexInRange();
            if (getControl() instanceof JTable && atual >= 0 && atual < linhas.length) {
                JTable tabela = (JTable)getControl();
                int linha = tabela.convertRowIndexToView(atual);
                tabela.getSelectionModel().setSelectionInterval(linha, linha);
            }
        } finally {
            sincronizando = false;
        }
    }

    /** The values the table shows, row by row. */
    private Object[][] leValores(Row[] rows) {
        Object[][] lidos = new Object[rows.length][getAttributeCount()];
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < lidos[i].length; j++) {
                lidos[i][j] = getAttributeFromRow(rows[i], j);
            }
        }
        return lidos;
    }
}
