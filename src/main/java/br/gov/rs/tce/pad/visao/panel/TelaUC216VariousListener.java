package br.gov.rs.tce.pad.visao.panel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Ouve a tabela de arquivos complementares da TelaUC216: quando a edicao de uma celula termina (o
 * editor da tabela passa a nulo), a linha alterada e conferida pela tela.
 */
class TelaUC216VariousListener implements PropertyChangeListener {

    TelaUC216 tela;

    public TelaUC216VariousListener(TelaUC216 tela) {
        this.tela = tela;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The table fires this both when an edit is committed and when it is cancelled. Either way
        // the row is checked once per finished edit, not on each keystroke.
        if ("tableCellEditor".equals(evt.getPropertyName()) && evt.getNewValue() == null) {
            tela.tableRowChanged_actionPerformed();
        }
    }
}
