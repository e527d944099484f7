package br.gov.rs.tce.pad.util;

/**
 * Classe para validar e formatar o padrão
 */
public class ValidaPadraoNumerico {

    /**
     * Each '#' in the pattern is one digit slot; every other character is copied literally when
     * formatting.
     */
    final String pattern;
    final int patternDigitCount;
    /**
     * Smallest digit count validaPadrao accepts; the pattern's '#' count is the largest.
     */
    final int valorLengthMinimo;

    public ValidaPadraoNumerico(String pattern, int valorLengthMinimo) {
        this.pattern = pattern;
        this.valorLengthMinimo = valorLengthMinimo;
        this.patternDigitCount = contaChar(pattern, '#');
    }
    /**
     * count( char in valor )
     * @param valor String
     * @param cPadrao char a contar
     * @return count cChar
     */
    public static int contaChar(String valor, char cPadrao) {
        int ret=0;
        for (int i = 0; i < valor.length(); i++) {
            char c = valor.charAt(i);
            if (c == cPadrao)
                ret++;
        }
        return ret;
    }
    /**
     * count( '0' <= char <= '9' : in valor )
     * @param valor String
     * @return count digitos
     */
    public static int contaDigitos(String valor) {
        int ret=0;
        for(int i=0; i < valor.length(); i++) {
            char c = valor.charAt(i);
            if ((c >= '0') && (c <= '9'))
                ret++;
        }
        return ret;
    }

    /**
     * @param valor String
     * @return Numeros apenas String
     */
    public static String getNumeros(String valor, int minLength) {
        StringBuilder ret = new StringBuilder();
        for(int i=0; i < valor.length(); i++) {
            char c = valor.charAt(i);
            if (c == '.') continue;
            if (c == '/') continue;
            if (c == '-') continue;
            ret.append(c);
        }
        // completa com zeros a esquerda (caso necessário)
        if (ret.length() < minLength) {
            while (ret.length() < minLength) {
                ret.insert(0, "0");
            }
        }
        return ret.toString();
    }

    /**
     * @param valor
     * @return false para errro de formato, true Valido no padrão.
     */
    public boolean validaPadrao(String valor) {
        // Only digit characters are counted, so letters or other separators pass unnoticed.
        final int valorDigitosCount = contaDigitos(valor);

        if (valorDigitosCount <= patternDigitCount
                &&
            valorDigitosCount >= valorLengthMinimo)
        {
            return true;
        }

        System.err.println("ValidaPadraoNumerico: valorDigitosCount=");
        return false;
    }

    /**
     * Formata o valor de acordo com o pattern.
     *
     * @param valor sem formatação.
     * @return valor formatado.
     */
    public String formataPadrao(String valor) {
        char[] chrs = pattern.toCharArray();
        StringBuilder valorFormatado = new StringBuilder();
        int offSet = 0;
        // Padding to the slot count means short inputs get leading zeros; inputs with more
        // characters than slots have the extras dropped from the end.
        valor = getNumeros(valor, patternDigitCount);
        for (int index = 0; index < chrs.length; index++) {
            if (chrs[index] != '#')
                valorFormatado.append(chrs[index]);
            else {
                valorFormatado.append(valor.substring(offSet, offSet + 1));
                offSet++;
            }
        }
        return valorFormatado.toString();
    }


} // .class
