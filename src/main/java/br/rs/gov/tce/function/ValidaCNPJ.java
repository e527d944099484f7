package br.rs.gov.tce.function;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Utilitário para validação de CNPJs, repassados como numeros no formato long,
 * ou como string.
 * 
 */
public final class ValidaCNPJ {

	/**
	 * Pads to 14 digits, so 191 is formatted as "00000000000191".
	 */
	private static final NumberFormat nfCNPJ = new DecimalFormat("00000000000000");

	private ValidaCNPJ() {
	}

	/**
	 * Returns 1 or 0 instead of a boolean, which suits callers that expect an int result.
	 */
	public static int validaCnpjLong(long cnpj) {
		if (cnpj > 999999999999999L) {
			// maior que max un normalmente
			return 0;
		}
		String cnpjStr = nfCNPJ.format(cnpj);
		return validaCnpj(cnpjStr) ? 1 : 0;
	}

	/**
	 * @param cnpj string to validate (the string)
	 * @return true if the cnpj is valid
	 */
	public static boolean validaCnpj(String cnpj) {

		int soma = 0;

		try {
			// Rejects null and anything that is not a plain long, such as a value with dots,
			// slashes or a dash.
			Long.parseLong(cnpj);
		} catch (Exception e) {
			return false;
		}

		// Only strings of 9 to 13 characters are zero-padded; shorter ones fail the length check
		// below.
		if ((cnpj.length() > 8) && (cnpj.length() < 14)) {
			while (cnpj.length() < 14) {
				cnpj = "0" + cnpj;
				System.out.println("1.1-- " + cnpj + "/" + cnpj.length());
			}
		}

		if (cnpj.length() == 14 && !"00000000000000".equals(cnpj)) {

			// First check digit: weights 5,4,3,2 then 9 down to 2 over the first 12 digits.
			int j = 5;
			for (int i = 0; i < 12; i++) {
				soma += j-- * (cnpj.charAt(i) - '0');
				if (j < 2)
					j = 9;
			}
			// A remainder of 0 or 1 gives 11 or 10, and both become a check digit of 0.
			soma = 11 - soma % 11;
			if (soma > 9)
				soma = 0;

			if (soma == cnpj.charAt(12) - '0') {
				soma = 0;
				// Second check digit covers 13 digits, including the first check digit, with
				// weights starting at 6.
				int j1 = 6;
				for (int i = 0; i < 13; i++) {
					soma += j1-- * (cnpj.charAt(i) - '0');
					if (j1 < 2)
						j1 = 9;
				}
				soma = 11 - soma % 11;
				if (soma > 9)
					soma = 0;
				if (soma == cnpj.charAt(13) - '0')
					return true;
			}
		}
		return false;
	}
}
