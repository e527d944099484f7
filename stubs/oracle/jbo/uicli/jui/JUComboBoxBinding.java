/*
 * Stand-in for the absent Swing binding framework: a list binding for a combo box. Its items are
 * the rows of a list iterator, shown by their display attributes; the selected item is the list
 * row whose list attribute equals the bound attribute of the current row (and the list iterator's
 * current row), and choosing a row writes that value to the current row. Items that are not rows (added by the program) can be
 * selected without writing anything. A navigation list (no list iterator) shows the rows of its own
 * iterator: the selected item is the current row, and choosing a row makes it current.
 */
package oracle.jbo.uicli.jui;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;

public class JUComboBoxBinding extends JUCtrlValueBinding {
    private final DCIteratorBinding listIterBinding;
    private final String listAttrName;
    private final String[] displayAttrNames;
    private final Modelo modelo = new Modelo();
    private boolean atualizando;
    /** The item the user is choosing, until its value is written to the current row. */
    private Object escolhido;

    class Modelo extends DefaultComboBoxModel {
        private static final long serialVersionUID = 1L;

        public void setSelectedItem(Object item) {
            // the program's item listeners run inside super.setSelectedItem, before the value is
            // written: a refresh of the row meanwhile must not undo the choice
            escolhido = atualizando ? null : item;
            try {
                super.setSelectedItem(item);
            } finally {
                escolhido = null;
            }
            Row row = getCurrentRow();
            if (!atualizando && item instanceof Row && listAttrName == null) {
                gravando = true;
                try {
                    getDCIteratorBinding().getRowSetIterator().setCurrentRow((Row)item);
                } finally {
                    gravando = false;
                }
            } else if (item instanceof Row && listIterBinding.getRowSetIterator() != null) {
                // the chosen list row is the list iterator's current row (controls bound to it show it)
                gravando = true;
                try {
                    listIterBinding.getRowSetIterator().setCurrentRow((Row)item);
                } finally {
                    gravando = false;
                }
                if (!atualizando && row != null) {
                    setAttributeInRow(row, getAttributeDef(0), ((Row)item).getAttribute(listAttrName), true);
                }
            }
        }
    }

    public JUComboBoxBinding(Object control, DCIteratorBinding iterBinding, String attrName,
                             DCIteratorBinding listIterBinding, String listAttrName, String[] displayAttrNames) {
        super(control, iterBinding, new String[] { attrName });
        this.listIterBinding = listIterBinding;
        this.listAttrName = listAttrName;
        this.displayAttrNames = displayAttrNames;
        listIterBinding.addValueBinding(this);
    }

    /** A navigation list over the rows of iterBinding, shown by their display attributes. */
    public JUComboBoxBinding(Object control, DCIteratorBinding iterBinding, String[] displayAttrNames) {
        this(control, iterBinding, displayAttrNames[0], iterBinding, null, displayAttrNames);
    }

    /** The text of a list row: its display attributes. */
    String mostra(Row row) {
        StringBuilder texto = new StringBuilder();
        for (String nome : displayAttrNames) {
            Object valor = row.getAttribute(nome);
            texto.append(texto.length() > 0 ? " " : "").append(valor == null ? "" : valor);
        }
        return texto.toString();
    }

    public Object getControlModel(Object control) {
        if (control instanceof JComboBox) {
            // the combo takes the model with the selection already made as a choice, so item
            // listeners the screen added before binding it hear it
            Object selecionado = modelo.getSelectedItem();
            atualizando = true;
            try {
                modelo.setSelectedItem(null);
                ((JComboBox)control).setModel(modelo);
                modelo.setSelectedItem(selecionado);
            } finally {
                atualizando = false;
            }
            ((JComboBox)control).setRenderer(new DefaultListCellRenderer() {
                private static final long serialVersionUID = 1L;

                public Component getListCellRendererComponent(JList list, Object value, int index,
                                                              boolean isSelected, boolean cellHasFocus) {
                    return super.getListCellRendererComponent(list, value instanceof Row ? mostra((Row)value) : value,
                                                              index, isSelected, cellHasFocus);
                }
            });
        }
        return modelo;
    }

    public void updateValuesFromRow(Row row) {
        if (escolhido != null) {
            return;
        }
        Object valor = getAttributeFromRow(row, 0);
        Row selecionada = null;
        Row[] itens = listIterBinding.getAllRowsInRange();
        // the same rows as shown: only the selection follows, so a refresh that changes nothing
        // fires no item event
        boolean iguais = itens.length == modelo.getSize();
        for (int i = 0; iguais && i < itens.length; i++) {
            iguais = itens[i] == modelo.getElementAt(i);
        }
        atualizando = true;
        try {
            if (!iguais) {
                modelo.removeAllElements();
                for (Row item : itens) {
                    modelo.addElement(item);
                }
            }
            for (Row item : itens) {
                Object chave = listAttrName == null ? null : item.getAttribute(listAttrName);
                if (selecionada == null && valor != null && (valor.equals(chave) || valor.toString().equals(String.valueOf(chave)))) {
                    selecionada = item;
                }
            }
            modelo.setSelectedItem(listAttrName == null ? row : selecionada);
        } finally {
            atualizando = false;
        }
    }
}
