package br.rs.gov.tce.function;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Utilitário para validação de CPFs, repassados como numeros no formato long,
 * ou como string.
 * 
 */
public class ValidaCPF {

	/**
	 * Pads to 11 digits, so 191 becomes "00000000191".
	 */
	private static final NumberFormat nfCPF = new DecimalFormat("00000000000");

	private ValidaCPF() {
	}

	public static int validaCpfLong(long valorCPF) {
		// Values with 12 to 14 digits pass this bound but format to more than 11 characters and
		// are then rejected by the length check.
		if (valorCPF > 99999999999999L) {
			// maior que max un normalmente
			return 0;
		}
		String cpfStr = nfCPF.format(valorCPF);
		return validaCPF(cpfStr) ? 1 : 0;
	}

	public static boolean validaCPF(Number cpf) {
		if (cpf == null) {
			return false;
		}
		// Any fractional part of the Number is dropped by longValue.
		long valorCPF = cpf.longValue();
		if (valorCPF > 99999999999999L) {
			// maior que max un normalmente
			return false;
		}
		String cpfStr = nfCPF.format(valorCPF);
		return validaCPF(cpfStr);
	}

	public static boolean validaCPF(String cpf) {

		int soma = 0;
		// Characters are not checked to be digits, so non-digit input just gives wrong sums and
		// usually false.
		String _cpf = cpf;

		// Zero-pads short input, so a CPF whose leading zeros were lost still validates.
		if (_cpf.length() < 11) {
			// coloca zeros à esquerda até completar o CPF
			StringBuilder strCpf = new StringBuilder(_cpf);
			while (strCpf.length() < 11) {
				strCpf.insert(0, "0");
			}
			_cpf = strCpf.toString();
		}

		if (_cpf.length() == 11 && !"00000000000".equals(_cpf)) {
			for (int i = 0; i < 9; i++) {
				// 48 is the code of '0'. The first nine digits are weighted 10 down to 2.
				soma += ((10 - i) * (_cpf.charAt(i) - 48));
			}
			// As with CNPJ, a result of 10 or 11 becomes check digit 0.
			soma = 11 - soma % 11;
			if (soma > 9) {
				soma = 0;
			}
			if (soma == _cpf.charAt(9) - 48) {
				soma = 0;
				// The second digit is weighted 11 down to 2 over ten digits, including the first
				// check digit.
				for (int i = 0; i < 10; i++) {
					soma += ((11 - i) * (_cpf.charAt(i) - 48));
				}
				soma = 11 - soma % 11;
				if (soma > 9) {
					soma = 0;
				}
				if (soma == _cpf.charAt(10) - 48) {
					return true;
				}
			}
		}
		return false;
	}

}
