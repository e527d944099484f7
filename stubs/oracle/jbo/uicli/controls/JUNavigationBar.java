/*
 * Stand-in for the absent Swing binding framework: a tool bar over an iterator binding. Its buttons,
 * by index: 0 first, 1 previous, 2 next, 3 last, 4 insert a row, 5 delete the current row,
 * 6 commit, 7 rollback (the iterator's data control), 8 find, 9 run the query again. The setHas...
 * methods only show or hide buttons; the indexes stay. Each button runs doAction(index), and the
 * buttons are enabled after each change of the iterator by _updateButtonStates.
 */
package oracle.jbo.uicli.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

import oracle.adf.model.binding.DCDataControl;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.binding.JUIteratorBinding;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

public class JUNavigationBar extends JToolBar {
    private static final long serialVersionUID = 1L;

    public static final int BUTTON_FIRST = 0;
    public static final int BUTTON_PREV = 1;
    public static final int BUTTON_NEXT = 2;
    public static final int BUTTON_LAST = 3;
    public static final int BUTTON_INSERT = 4;
    public static final int BUTTON_DELETE = 5;
    public static final int BUTTON_COMMIT = 6;
    public static final int BUTTON_ROLLBACK = 7;
    public static final int BUTTON_FIND = 8;
    public static final int BUTTON_EXECUTE = 9;

    private static final String[][] BOTOES = {
        { "|<", "Primeiro registro" }, { "<", "Registro anterior" }, { ">", "Próximo registro" },
        { ">|", "Último registro" }, { "+", "Inserir registro" }, { "-", "Excluir registro" },
        { "Salvar", "Salvar alterações" }, { "Desfazer", "Desfazer alterações" },
        { "Procurar", "Procurar" }, { "Executar", "Executar consulta" } };

    private final JButton[] botoes = new JButton[BOTOES.length];
    private JUIteratorBinding model;
    /** Registered with the iterator, so that its changes update the buttons. */
    private JUControlBinding ligacao;

    public JUNavigationBar() {
        for (int i = 0; i < botoes.length; i++) {
            final int acao = i;
            botoes[i] = new JButton(BOTOES[i][0]);
            botoes[i].setToolTipText(BOTOES[i][1]);
            botoes[i].setFocusable(false);
            botoes[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doAction(acao);
                }
            });
            add(botoes[i]);
        }
        botoes[BUTTON_FIND].setVisible(false);
    }

    /** The iterator binding iterBindingName of the form (made over voInstanceName when absent). */
    public static JUIteratorBinding createViewBinding(JUFormBinding formBinding, JUNavigationBar control,
                                                      String voInstanceName, String voIterName,
                                                      String iterBindingName) {
        return formBinding.getRowIterBinding(voInstanceName, voIterName, iterBindingName);
    }

    public JUIteratorBinding getModel() {
        return model;
    }

    public void setModel(JUIteratorBinding model) {
        if (this.model != null && ligacao != null) {
            this.model.removeValueBinding(ligacao);
        }
        this.model = model;
        ligacao = null;
        if (model != null && model.getDataControl() != null) {
            ligacao = new JUControlBinding(this, model) {
                public void refreshControl() {
                    _updateButtonStates();
                }
            };
        }
        _updateButtonStates();
    }

    public JButton getButton(int index) {
        return botoes[index];
    }

    public void setHasNavigationButtons(boolean b) {
        for (int i = BUTTON_FIRST; i <= BUTTON_LAST; i++) {
            botoes[i].setVisible(b);
        }
    }

    public void setHasInsertButton(boolean b) {
        botoes[BUTTON_INSERT].setVisible(b);
    }

    public void setHasDeleteButton(boolean b) {
        botoes[BUTTON_DELETE].setVisible(b);
    }

    public void setHasTransactionButtons(boolean b) {
        botoes[BUTTON_COMMIT].setVisible(b);
        botoes[BUTTON_ROLLBACK].setVisible(b);
    }

    public void setHasFindButton(boolean b) {
        botoes[BUTTON_FIND].setVisible(b);
    }

    public void setHasExecuteButton(boolean b) {
        botoes[BUTTON_EXECUTE].setVisible(b);
    }

    public void doAction(int action) {
        if (model == null || model.getRowSetIterator() == null) {
            return;
        }
        RowSetIterator rsi = model.getRowSetIterator();
        DCDataControl dc = model.getDataControl();
        try {
            switch (action) {
            case BUTTON_FIRST:
                rsi.first();
                break;
            case BUTTON_PREV:
                rsi.previous();
                break;
            case BUTTON_NEXT:
                rsi.next();
                break;
            case BUTTON_LAST:
                rsi.last();
                break;
            case BUTTON_INSERT:
                Row nova = rsi.createRow();
                rsi.insertRow(nova);
                rsi.setCurrentRow(nova);
                break;
            case BUTTON_DELETE:
                rsi.removeCurrentRow();
                break;
            case BUTTON_COMMIT:
                dc.commitTransaction();
                break;
            case BUTTON_ROLLBACK:
                dc.rollbackTransaction();
                if (rsi instanceof ViewObject) {
                    ((ViewObject)rsi).executeQuery();
                }
                break;
            case BUTTON_EXECUTE:
                if (rsi instanceof ViewObject) {
                    ((ViewObject)rsi).executeQuery();
                }
                break;
            // The find button (index 8) falls through to here, so in this stub it only refreshes
            // the iterator, whereas in the ADF Swing navigation bar that button puts the iterator
            // into find mode.
            default:
            }
            model.refresh();
        } catch (RuntimeException e) {
            JUMetaObjectManager.reportException(model.getBindingContainer(), e);
        }
        _updateButtonStates();
    }

    /** Enables the buttons that can act on the iterator's rows and current row. */
    protected void _updateButtonStates() {
        RowSetIterator rsi = model == null || model.getDataControl() == null ? null : model.getRowSetIterator();
        int total = rsi == null ? 0 : rsi.getRowCount();
        int atual = rsi == null || rsi.getCurrentRow() == null ? -1 : rsi.getCurrentRowIndex();
        boolean pendente = rsi != null && model.getDataControl().isTransactionDirty();
        botoes[BUTTON_FIRST].setEnabled(atual > 0);
        botoes[BUTTON_PREV].setEnabled(atual > 0);
        botoes[BUTTON_NEXT].setEnabled(atual >= 0 && atual < total - 1);
        botoes[BUTTON_LAST].setEnabled(atual >= 0 && atual < total - 1);
        botoes[BUTTON_INSERT].setEnabled(rsi != null);
        botoes[BUTTON_DELETE].setEnabled(atual >= 0);
        botoes[BUTTON_COMMIT].setEnabled(pendente);
        botoes[BUTTON_ROLLBACK].setEnabled(pendente);
        botoes[BUTTON_EXECUTE].setEnabled(rsi != null);
    }
}
