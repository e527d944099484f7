/*
 * Stand-in for the absent Swing binding framework: binds a text component to one attribute. Its
 * model is a (styled, so that text panes take it too) document that shows the attribute of the current row, formatted by the
 * attribute's hints; each change typed in it is converted to the attribute's type and written to
 * the row. A value the row refuses is reported when the field loses the focus. A formatted field
 * also gets the shown text as its value (through its formatter), so that the reformat it does on a
 * focus change keeps the text. A formatted field that is read-only or not yet in a window only shows
 * the attribute: what it does to its own text then (a mask put in, the clearing of a field made
 * read-only) is not written, and the attribute's value is shown again.
 */
package oracle.jbo.uicli.jui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.DefaultStyledDocument;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.binding.JUIteratorBinding;

public class JUTextFieldBinding extends JUCtrlValueBinding {
    private final Documento documento = new Documento();
    /** True while the document is filled from the row, so that nothing is written back. */
    private boolean atualizando;
    private RuntimeException erroPendente;

    /** The document of the binding: each outermost change is written to the row. */
    class Documento extends DefaultStyledDocument {
        private static final long serialVersionUID = 1L;
        private int nivel;

        public void insertString(int offset, String text, AttributeSet a) throws BadLocationException {
            nivel++;
            try {
                JUTextFieldBinding.this.insertString(offset, text, a);
            } finally {
                nivel--;
            }
            alterado();
        }

        void insere(int offset, String text, AttributeSet a) throws BadLocationException {
            super.insertString(offset, text, a);
        }

        public void remove(int offset, int len) throws BadLocationException {
            nivel++;
            try {
                super.remove(offset, len);
            } finally {
                nivel--;
            }
            alterado();
        }

        public void replace(int offset, int len, String text, AttributeSet a) throws BadLocationException {
            nivel++;
            try {
                super.replace(offset, len, text, a);
            } finally {
                nivel--;
            }
            alterado();
        }

        private void alterado() {
            if (nivel == 0 && !atualizando) {
                gravaTexto();
            }
        }

        String getTexto() {
            try {
                return getText(0, getLength());
            } catch (BadLocationException e) {
                throw new JboException(e);
            }
        }
    }

    public JUTextFieldBinding(JTextComponent control, JUIteratorBinding iterBinding, String attrName) {
        super(control, iterBinding, new String[] { attrName });
        if (control != null) {
            control.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    if (erroPendente != null) {
                        RuntimeException erro = erroPendente;
                        erroPendente = null;
                        reportException(erro);
                    }
                }
            });
        }
    }

    /** Binds control to attrName of the form's iterator iterBindingName (made over voInstanceName when absent). */
    public static Document createAttributeBinding(JUFormBinding formBinding, JTextComponent control,
                                                  String voInstanceName, String voIterName,
                                                  String voIterBindingName, String attrName) {
        JUTextFieldBinding bind =
            new JUTextFieldBinding(control, formBinding.getRowIterBinding(voInstanceName, voIterName, voIterBindingName),
                                   attrName);
        bind.refreshControl();
        return (Document)bind.getModelImpl(formBinding);
    }

    public Object getModelImpl(JUFormBinding formBinding) {
        return documento;
    }

    public Object getControlModel(Object control) {
        return documento;
    }

    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        documento.insere(offset, text, attributes);
    }

    private void gravaTexto() {
        Row row = getCurrentRow();
        if (row == null) {
            return;
        }
        Object controle = getControl();
        if (controle instanceof JFormattedTextField
            && (!((JFormattedTextField)controle).isEditable() || !((JFormattedTextField)controle).isDisplayable())) {
            updateValuesFromRow(row);
            return;
        }
        String texto = documento.getTexto();
        Object valor;
        try {
            valor = converte(texto, 0);
        } catch (RuntimeException e) {
            valor = texto;
        }
        try {
            setAttributeInRow(row, getAttributeDef(0), valor, false);
            erroPendente = null;
        } catch (RuntimeException e) {
            erroPendente = e;
        }
    }

    private void mostra(String texto) {
        if (texto.equals(documento.getTexto())) {
            return;
        }
        atualizando = true;
        try {
            if (getControl() instanceof JFormattedTextField) {
                JFormattedTextField campo = (JFormattedTextField)getControl();
                Object valor = null;
                try {
                    valor = texto.length() == 0 || campo.getFormatter() == null ? null : campo.getFormatter().stringToValue(texto);
                } catch (ParseException e) {
                    valor = null;
                }
                campo.setValue(valor);
            }
            if (!texto.equals(documento.getTexto())) {
                documento.replace(0, documento.getLength(), texto, null);
            }
        } catch (BadLocationException e) {
            throw new JboException(e);
        } finally {
            atualizando = false;
        }
    }

    public void setValueAt(Object value, int index) {
        mostra(value == null ? "" : value.toString());
    }

    public void updateValuesFromRow(Row row) {
        mostra(row == null ? "" : formata(row, 0));
    }
}
