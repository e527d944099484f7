package br.gov.rs.tce.pad.visao.swing;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Verificador de campos de valor: o foco só sai do campo quando o texto, inteiro, é um número no
 * formato informado; o campo vazio é aceito.
 */
public class DecimalInputVerifier extends InputVerifier {

    /**
     * Locale dos valores digitados (separador decimal ',' e de milhar '.').
     */
    public static final Locale ptBR = new Locale("pt", "BR");

    private NumberFormat formato;

    public DecimalInputVerifier(NumberFormat formato) {
        this.formato = formato;
    }

    public boolean verify(JComponent input) {
        // Leading and trailing spaces are ignored. A blank field counts as empty.
        String texto = ((JTextComponent) input).getText().trim();
        if (texto.length() == 0) {
            return true;
        }
        ParsePosition posicao = new ParsePosition(0);
        formato.parse(texto, posicao);
        // parse stops at the first character that does not fit the number. For "12,5x" it stops at
        // index 4, short of 5, so the text is rejected. A failed parse leaves the index at 0.
        return posicao.getIndex() == texto.length();
    }
}
