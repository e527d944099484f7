package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;

/**
 * Classe responsável por validar e formatar CNPJ.
 *
 */
public final class ValidaCNPJ {
    private static final String formatoCNPJ = "##.###.###/####-##";

    private ValidaCNPJ() {
    }

    /**
     * Valida o CNPJ no formato somente dígitos numéricos.
     *
     * @param cnpj
     * @return true se válido, false se inválido.
     * @throws FormatoInvalidoException
     */
    public static boolean validaCnpj(String cnpj) {
        // Validates the two check digits of a 14-digit CNPJ; a non-numeric input throws
        // FormatoInvalidoException instead of returning false.
        int soma = 0;

        try {
            // Only a parse test: a leading '+' or '-' sign is accepted here, and digits above 19
            // overflow long and are rejected.
            Long.parseLong(cnpj);
        } catch (Exception e) {
            throw new FormatoInvalidoException(cnpj, 6, new Object[]{cnpj});
        }

        /*
         * Completa com zeros a esquerda ate 14 posicoes quando o CNPJ
         * vier sem eles.
         */
        while ((cnpj.length() > 8) && (cnpj.length() < 14)) {
            // The inner loop always reaches 14, so the outer loop runs at most once; inputs of 8
            // or fewer digits stay short and return false.
            while (cnpj.length() < 14) {
                cnpj = "0" + cnpj;
            }
        }

        if (cnpj.length() == 14) {
            // First check digit: weights 5,4,3,2 then 9..2 over the first 12 digits, restarting at
            // 9 when the weight drops below 2.
            int j = 5;
            for (int i = 0; i < 12; i++) {
                soma += (j-- * (cnpj.charAt(i) - '0'));
                if (j < 2) {
                    j = 9;
                }
            } // for i

            // A remainder of 0 or 1 gives 11 or 10, which both map to check digit 0.
            soma = (11 - (soma % 11));
            if (soma > 9) {
                soma = 0;
            }
            if (soma == (cnpj.charAt(12) - '0')) {
                soma = 0;
                // Second check digit uses weights 6..2 then 9..2 over the first 13 digits,
                // including the first check digit.
                int j1 = 6;
                for (int i = 0; i < 13; i++) {
                    soma += (j1-- * (cnpj.charAt(i) - '0'));
                    if (j1 < 2) {
                        j1 = 9;
                    }
                } // for i

                soma = (11 - (soma % 11));
                if (soma > 9) {
                    soma = 0;
                }
                if (soma == (cnpj.charAt(13) - '0')) {
                    return true;
                }
            }
        }
        return false;
    } // fim do metodo

    /**
     * Valida o CNPJ. O CNPJ pode ser formatado ou não.
     *
     * @param cnpj
     * @return true se cnpj válido.
     */
    public static boolean validaCnpjSemExcecao(String cnpj) {
        try {
            // Strips punctuation before validating, so formatted input is accepted; any runtime
            // error, including a null input, becomes false.
            return validaCnpj(getCnpjNumeros(cnpj));
        }
        catch (RuntimeException rte) {
            System.err.println("ValidaCNPJ: err: " + rte);
            return false;
        }
    }

    /**
     * Retorna o CNPJ sem formatação.
     *
     * @param cnpj
     * @return String CNPJ
     */
    public static String getCnpjNumeros(String cnpj) {
        StringBuilder ret = new StringBuilder();
        // Only '.', '/' and '-' are removed; letters or spaces are kept and later fail the numeric
        // parse.
        for (int i = 0; i < cnpj.length(); i++) {
            char c = cnpj.charAt(i);
            if (c == '.')
                continue;
            if (c == '/')
                continue;
            if (c == '-')
                continue;
            ret.append(c);
        }
        // completa com zeros a esquerda (caso necessário)
        if (ret.length() > 8 && ret.length() < 14) {
            while (ret.length() < 14) {
                ret.insert(0, "0");
            }
        }
        return ret.toString();
    }

    /**
     * Formata o CNPJ.
     *
     * @param cnpj sem formatação.
     * @return CNPJ formatado.
     */
    public static String formataCnpj(String cnpj) {
        char[] chrs = formatoCNPJ.toCharArray();
        StringBuffer cnpjFormatado = new StringBuffer();
        int offSet = 0;
        cnpj = getCnpjNumeros(cnpj);
        // Each '#' consumes one digit; an input of fewer than 14 digits after padding throws
        // StringIndexOutOfBoundsException.
        for (int index = 0; index < chrs.length; index++) {
            if (chrs[index] != '#')
                cnpjFormatado.append(chrs[index]);
            else {
                cnpjFormatado.append(cnpj.substring(offSet, offSet + 1));
                offSet++;
            }
        }
        return (new String(cnpjFormatado));
    }

}
