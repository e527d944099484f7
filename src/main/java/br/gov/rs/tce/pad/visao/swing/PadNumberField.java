package br.gov.rs.tce.pad.visao.swing;

import java.text.DecimalFormat;

/**
 * Campo de edição para números inteiros, com uma máscara em que cada '9' é um dígito; o número
 * de dígitos da máscara é o tamanho máximo do campo.
 */
public class PadNumberField extends PadAbstractNumberField {
    private static final long serialVersionUID = 1L;

    /**
     * Cria um campo com a máscara informada, ex. "99999999999999" para um CNPJ.
     *
     * @param mascara máscara do campo
     */
    public PadNumberField(String mascara) {
        // Turning '9' into '0' makes each position a required digit: mask "999" formats 7 as
        // "007".
        super(new DecimalFormat(mascara.replace('9', '0')));
        // The limit is the full mask length, counting any characters that are not '9'.
        this.setMaxLenght(mascara.length());
        this.setInputVerifier(new PadAbstractNumberField.PadNumberInputVerifier());
    }

    /**
     * Válido quando o texto só tem dígitos (ou está vazio).
     */
    @Override
    public boolean processFormat() {
        // The empty string matches too, so a blank field is valid.
        return this.getText().matches("[0-9]*");
    }

    @Override
    public String getTextSemMascara() {
        return this.getText();
    }
}
