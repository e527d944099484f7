package br.gov.rs.tce.pad.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Classe para validar e formatar o codigo de cadastro do Contribuinte Pessoa fisica.
 * CPF
 */
public class ValidaCPF {

    private static final NumberFormat nfCPF = new DecimalFormat("00000000000");

    private ValidaCPF() {
    }

    /**
     * Valida o CPF informado como numero.
     * @param cpf
     * @return true se CPF valido, false se invalido ou nulo.
     */
    public static boolean validaCPF(Number cpf) {
        if (cpf == null)
            return false;
        long valorCPF = cpf.longValue();
        // The bound is 14 digits although a CPF has 11; a 12 to 14 digit value formats longer than
        // 11 and then fails the length check.
        if (valorCPF > 99999999999999L)
            return false;
        // Zero-pads to at least 11 digits, e.g. 12345678909 stays "12345678909" and 191 becomes
        // "00000000191".
        String cpfStr = nfCPF.format(valorCPF);
        return validaCPF(cpfStr);
    }

    /**
     * Verifica se um CPF é um numero válido.
     * @param cpf
     * @return true se CPF valido, false se invalido.
     */
    public static boolean validaCPF(String cpf) {
        int soma = 0;

        String _cpf = cpf;

        // complete with leading zeros
        if (_cpf.length() < 11) {
            StringBuilder strCpf = new StringBuilder(_cpf);
            while (strCpf.length() < 11) {
                strCpf.insert(0, "0");
            }
            _cpf = strCpf.toString();
        }

        if (_cpf.length() == 11) {
            for (int i = 0; i < 9; i++) {
                // First check digit uses weights 10 down to 2 over the first 9 digits; a result of
                // 10 or 11 becomes 0.
                soma += ((10 - i) * (_cpf.charAt(i) - '0'));
            }
            soma = 11 - (soma % 11);
            if (soma > 9) {
                soma = 0;
            }
            if (soma == (_cpf.charAt(9) - '0')) {
                soma = 0;
                for (int i = 0; i < 10; i++) {
                    // Second check digit uses weights 11 down to 2 over the first 10 digits.
                    soma += ((11 - i) * (_cpf.charAt(i) - '0'));
                }
                soma = 11 - (soma % 11);
                if (soma > 9) {
                    soma = 0;
                }
                if (soma == (_cpf.charAt(10) - '0')) {
                    return true;
                }
            }
        }
        return false;
    }

}
