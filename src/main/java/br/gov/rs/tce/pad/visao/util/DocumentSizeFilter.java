package br.gov.rs.tce.pad.visao.util;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Filtro que limita o número de caracteres de um documento: uma inclusão ou troca que passaria
 * do limite é recusada com um aviso sonoro e o texto fica como estava.
 */
public class DocumentSizeFilter extends DocumentFilter {

    private int maximoCaracteres;

    public DocumentSizeFilter(int maximoCaracteres) {
        this.maximoCaracteres = maximoCaracteres;
    }

    public void insertString(FilterBypass fb, int offset, String str, AttributeSet attr) throws BadLocationException {
        // An insertion is a replacement of zero characters, so both paths go through the same
        // limit check.
        replace(fb, offset, 0, str, attr);
    }

    public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet attrs) throws BadLocationException {
        int novo = (str == null) ? 0 : str.length();
        // Example: with limit 10 and 8 characters, replacing 2 with 4 gives 10 and is accepted,
        // while 5 would give 11 and is refused. A null text counts as a pure deletion.
        if (fb.getDocument().getLength() - length + novo <= maximoCaracteres) {
            super.replace(fb, offset, length, str, attrs);
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
