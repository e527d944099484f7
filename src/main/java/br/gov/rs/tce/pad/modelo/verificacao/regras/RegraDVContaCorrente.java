/*
 * Validates bank account check digits for several banks, each with its own weighted checksum.
 * verificaDVConta splits the account field at a bank-specific position: the left part must be all
 * zeros, and the right part must have the bank's exact length and pass that bank's routine. For
 * every bank it handles, prefix plus account add up to 20 characters. Unknown bank codes pass and
 * a null bank code fails.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import java.util.regex.Pattern;

/**
 * Implementa a regra de negócio referente ao DV  
 *
 */
public class RegraDVContaCorrente
{
	/**
	 * Both patterns need at least one character and are used with matches(), so an empty string is
	 * neither all zeros nor all nines.
	 */
	static final Pattern zeros = Pattern.compile("0+");
	static final Pattern noves = Pattern.compile("9+");
	/**
	 * One or more digits optionally ending in a single letter: 12345X matches, while 12X45 and an
	 * empty string do not.
	 */
	static final Pattern ultimoDigitoChar = Pattern.compile("\\d+[a-zA-Z]?");
	
	public static boolean verificaZeroNoves(String numContaCorrenteSG)
	{
		if (zeros.matcher(numContaCorrenteSG).matches() || noves.matcher(numContaCorrenteSG).matches()) 
		{
			return true;
		}
		return false;
	}

	public static boolean verificaCaractereApenasNoUltimoDigito(String str)
	{
		if (ultimoDigitoChar.matcher(str).matches())
		{
			return true;
		}
		return false;
	}
	
	public static boolean verificaDVConta(Integer codBancoSG, String codAgenciaBancoSG, String numContaCorrenteSG)
	{
		boolean ok = false;
		if (codBancoSG != null)
		{
			// ehZeros records whether the bank's leading padding is all zeros; a short field makes
			// substringAte return all of it, which may still be zeros, but substringApos then
			// yields an empty string and the length test fails.
			boolean ehZeros = false;
			
			if (codBancoSG.intValue() == 41) // Banrisul
			{
				if (zeros.matcher(substringAte(numContaCorrenteSG, 10)).matches()) {
					ehZeros = true;
				}
				String numContaCorrenteVal = substringApos(numContaCorrenteSG, 10);
				if (numContaCorrenteVal.length() == 10)
				{
					ok = validaContaBanrisul(numContaCorrenteVal);
				}
			}
			else if (codBancoSG.intValue() == 1) // Banco do Brasil
			{
				if (zeros.matcher(substringAte(numContaCorrenteSG, 11)).matches()) 
				{
					ehZeros = true;
				}
				String numContaCorrenteVal = substringApos(numContaCorrenteSG, 11);
				if (numContaCorrenteVal.length() == 9)
				{
					ok = validaContaBancoBrasil(numContaCorrenteVal);
				}
			}
			else if (codBancoSG.intValue() == 237) // Bradesco
			{
				if (zeros.matcher(substringAte(numContaCorrenteSG, 12)).matches()) 
				{
					ehZeros = true;
				}
				String numContaCorrenteVal = substringApos(numContaCorrenteSG, 12);
				if (numContaCorrenteVal.length() == 8)
				{
					ok = validaContaBancoBradesco(numContaCorrenteVal);
				}
			}
			else if (codBancoSG.intValue() == 104) // Caixa Economica Federal
			{
				if (zeros.matcher(substringAte(numContaCorrenteSG, 8)).matches())
				{
					ehZeros = true;
				}
				String numContaCorrenteVal = substringApos(numContaCorrenteSG, 8);
				if (numContaCorrenteVal.length() == 12 && codAgenciaBancoSG.length() >= 4)
				{
					ok = validaContaBancoCEF(codAgenciaBancoSG, numContaCorrenteVal);
				}
			}
			else if (codBancoSG.intValue() == 341) // Itaú
			{
				if (zeros.matcher(substringAte(numContaCorrenteSG, 14)).matches())
				{
					ehZeros = true;
				}
				String numContaCorrenteVal = substringApos(numContaCorrenteSG, 14);
				if (numContaCorrenteVal.length() == 6 && codAgenciaBancoSG.length() >= 4)
				{
					ok = validaContaBancoItau(codAgenciaBancoSG, numContaCorrenteVal);
				}
			}
			else if (codBancoSG.intValue() == 399) // HSBC
			{
				if (zeros.matcher(substringAte(numContaCorrenteSG, 13)).matches())
				{
					ehZeros = true;
				}
				String numContaCorrenteVal = substringApos(numContaCorrenteSG, 13);
				if (numContaCorrenteVal.length() == 7 && codAgenciaBancoSG.length() >= 4)
				{
					ok = validaContaBancoHSBC(codAgenciaBancoSG, numContaCorrenteVal);
				}
			}
			else
			{
				// Banks without a known algorithm are accepted, padding included.
				ehZeros = true;
				ok = true;
			}

			// A nonzero padding character overrides a passing checksum: the Banrisul field
			// 00000000010000000019 fails although its last 10 characters pass.
			if (!ehZeros)
			{
				ok = false;
			}
		}
		return ok;
	}

	static String substringAte(String str, int len)
	{
		// Null becomes an empty string, which fails the zeros pattern in every bank branch.
		if (str == null)
		{
			return "";
		}
		if (str.length() > len)
		{
			return str.substring(0, len);
		}
		return str;
	}

	static String substringApos(String str, int pos)
	{
		if (str == null)
		{
			return "";
		}
		// Returns the tail from pos on, or an empty string when nothing lies past pos;
		// substringApos("12345", 3) is "45".
		if (str.length() > pos)
		{
			return str.substring(pos);
		}
		return "";
	}
	
	static boolean validaContaBanrisul(String numConta)
	{
		StringBuilder auxConta = new StringBuilder();

		// Digits are reordered as 2, 0, 1, 3..9, so 1234567890 becomes 3124567890; only the first
		// nine are summed, and the original last character is the check digit.
		auxConta.append(numConta.charAt(2));
		auxConta.append(numConta.charAt(0));
		auxConta.append(numConta.charAt(1));
		auxConta.append(numConta.substring(3, 10));

		int i;
		int soma = 0;
		byte base = 2;
		char digito;
		// Weights run from index 8 leftward as 2,3,4,5,6,7 and restart at 2, giving
		// 2,3,4,5,6,7,2,3,4.
		for (i = 8; i >= 0; i--)
		{
			soma = soma + (auxConta.charAt(i) - 48) * base;
			base = (byte) ((int) base + 1);
			if (base > 7)
			{
				base = 2;
			}
		}

		// digito first holds the remainder itself, not a character: 0 maps to '0', 1 to '6',
		// anything else to 11 minus it. Example: 0000000019 sums 1*2 = 2, 11 - 2 = 9, matching the
		// last character.
		digito = (char) (soma % 11);
		if (digito == 0)
		{
			digito = '0';
		}
		else if (digito == 1)
		{
			digito = '6';
		}
		else
		{
			digito = (char) (11 - digito + 48);
		}

		if (digito == numConta.charAt(9))
		{
			return true;
		}
		return false;
	}
	
	static boolean validaContaBancoBrasil(String numConta)
	{
		StringBuilder auxConta = new StringBuilder();
		auxConta.append(numConta.substring(0, 8));

		int i;
		int soma = 0;
		byte base = 2;
		char v_digito;
		// The first eight digits are weighted 2 to 9 from the right. Example: 000000019 sums 1*2 =
		// 2, and 11 - 2 = 9, so it is valid; a result of 10 must appear as X or x, and 11 as 0.
		for (i = 7; i >= 0; i--)
		{
			soma = soma + (auxConta.charAt(i) - 48) * base;
			base = (byte) ((int) base + 1);
		}
		int digito = soma % 11;
		digito = 11 - digito;

		v_digito = (char) (digito + 48);
		if (digito == 10)
			v_digito = 'X';
		else if (digito == 11)
			v_digito = '0';

		if (v_digito == 'X')
		{
			if ((numConta.charAt(8) == 'X') || (numConta.charAt(8) == 'x'))
			{
				return true;
			}
		}
		else if (v_digito == numConta.charAt(8))
		{
			return true;
		}

		return false;
	}
	
	static boolean validaContaBancoBradesco(String numConta)
	{
		StringBuilder auxConta = new StringBuilder();
		auxConta.append(numConta.substring(0, 7));

		int i;
		int soma = 0;
		byte base = 2;
		char v_digito;
		// Seven digits are weighted 2 to 7 from the right and back to 2 for the leftmost. A
		// remainder of 0 gives '0', 1 gives 'P', otherwise 11 minus the remainder; 00000019 sums
		// 2, giving 9.
		for (i = 6; i >= 0; i--)
		{
			soma = soma + (auxConta.charAt(i) - 48) * base;
			base = (byte) ((int) base + 1);
			if (base > 7)
				base = 2;
		}

		int digito = soma % 11;

		if (digito == 0)
		{
			v_digito = '0';
		}
		else if (digito == 1)
		{
			v_digito = 'P';
		}
		else
		{
			digito = 11 - digito;
			v_digito = (char) (digito + 48);
		}

		if (v_digito == numConta.charAt(7))
		{
			return true;
		}
		return false;
	}
	
	static boolean validaContaBancoSantander(String numAgencia, String numConta)
	{
		StringBuilder auxConta = new StringBuilder();
		// The agency without its first character, two zeros and the account are laid out so that
		// position i is multiplied by base[i]; at least 14 characters are needed.
		auxConta.append(numAgencia.substring(1));
		auxConta.append("00");
		auxConta.append(numConta);

		int i;
		int valor_multiplicado = 0;
		int soma = 0;
		byte base[] = {9, 7, 3, 1, 0, 0, 9, 7, 1, 3, 1, 9, 7, 3};
		char v_digito;

		for (i = 13; i >= 0; i--)
		{
			valor_multiplicado = (auxConta.charAt(i) - 48) * base[i];
			// extraiDezena keeps only the last digit of each product, so 7*9 = 63 adds 3. The
			// total is cut the same way, and 10 minus it gives the digit, with 10 becoming 0.
			valor_multiplicado = extraiDezena(valor_multiplicado);
			soma = soma + valor_multiplicado;
		}
		soma = extraiDezena(soma);

		int digito = 10 - soma;
		if (digito == 10)
			digito = 0;

		v_digito = (char) (digito + 48);
		// Besides the digit at index 8, the account's first two characters must be one of the
		// listed account types.
		if (v_digito == numConta.charAt(8) && validaTipoConta(numConta)) 
		{
			return true;
		}
		return false;
	}
		
	static boolean validaContaBancoCEF(String numAgencia, String numConta)
	{
		StringBuilder auxConta = new StringBuilder();
		// The 15 summed characters are the start of the agency-without-first-character followed by
		// the account, weighted 2 to 9 from index 14 leftward and cycling.
		auxConta.append(numAgencia.substring(1));
		auxConta.append(numConta);
		int i;
		int soma = 0;
		byte base = 2;
		char v_digito;

		for (i = 14; i >= 0; i--)
		{
			soma = soma + (auxConta.charAt(i) - 48) * base;
			base = (byte) ((int) base + 1);
			if (base > 9)
				base = 2;
		}
		// The sum is multiplied by 10 and taken mod 11 to give the digit, and a remainder of 10
		// becomes 0; a sum of 7 gives 70 % 11 = 4.
		soma = 10 * soma;
		int digito = soma % 11;

		if (digito == 10)
		{
			digito = 0;
		}
		v_digito = (char) (digito + 48);
		if (v_digito == numConta.charAt(11))
		{
			return true;
		}
		return false;
	}
	
	static boolean validaContaBancoItau(String numAgencia, String numConta)
	{
		StringBuilder auxConta = new StringBuilder();
		auxConta.append(numAgencia.substring(1));
		auxConta.append(numConta);

		int i;
		int valor_multiplicado = 0;
		int soma = 0;
		byte base = 2;
		char v_digito;
		// The first nine characters are weighted alternately 2 and 1 from index 8 leftward, and
		// somaDezena adds the digits of each product, so 7*2 = 14 counts 5.
		for (i = 8; i >= 0; i--)
		{
			valor_multiplicado = (auxConta.charAt(i) - 48) * base;
			valor_multiplicado = somaDezena(valor_multiplicado);
			soma = soma + valor_multiplicado;
			if (base == 2)
			{
				base = 1;
			}
			else
			{
				base = 2;
			}
		}
		// The digit is 10 minus the sum's last digit, or 0 when that digit is 0; a sum of 23 gives
		// 7.
		int digito = soma % 10;
		if (digito == 0)
		{
			digito = 0;
		}
		else
		{
			digito = 10 - digito;
		}
		v_digito = (char) (digito + 48);
		if (v_digito == numConta.charAt(5)) 
		{
			return true;
		}
		return false;
	}
		
	static boolean validaContaBancoReal(String numAgencia, String numConta)
	{
		StringBuilder auxConta = new StringBuilder();
		auxConta.append(numAgencia.substring(1));
		auxConta.append(numConta);
		int i;
		int soma = 0;
		byte base[] = {8, 1, 4, 7, 2, 2, 5, 9, 3, 9, 5};
		char v_digito;

		// Each of the 11 characters has a fixed weight from the base array; remainder 1 gives 0,
		// remainder 0 gives 1, otherwise 11 minus it.
		for (i = 10; i >= 0; i--)
		{
			soma = soma + (auxConta.charAt(i) - 48) * base[i];
		}
		int digito = soma % 11;

		if (digito == 1)
		{
			digito = 0;
		}
		else if (digito == 0)
		{
			digito = 1;
		}
		else
		{
			digito = 11 - digito;
		}
		v_digito = (char) (digito + 48);
		if (v_digito == numConta.charAt(7))
		{
			return true;
		}
		return false;
	}
	
	static boolean validaContaBancoHSBC(String numAgencia, String numConta)
	{
		StringBuilder auxConta = new StringBuilder();
		auxConta.append(numAgencia.substring(1));
		auxConta.append(numConta);
		int i;
		int soma = 0;
		byte base = 9;
		char v_digito;

		// Weights fall from 9 at index 9 down to 2 and wrap to 9, giving 9,8,7,6,5,4,3,2,9,8 over
		// ten characters.
		for (i = 9; i >= 0; i--)
		{
			soma = soma + (auxConta.charAt(i) - 48)*base;
			base--;
			if (base < 2)
			{
				base = 9;
			}
		}
		// Unlike the other mod-11 rules, the remainder itself is the digit, with 10 also mapped to
		// 0.
		int digito = soma % 11;
		if (digito == 0 || digito == 10)
			digito = 0;

		v_digito = (char) (digito + 48);
		if (v_digito == numConta.charAt(6))
		{
			return true;
		}
		return false;
	}
	
	private static int extraiDezena(int valor)
	{
		String dezena = "";
		int tamanho, retorno = 0;

		// Drops the leading character of the decimal text: 63 becomes 3 and 127 becomes 27, while
		// single digits pass unchanged.
		dezena = Integer.toString(valor);
		tamanho = dezena.length();

		if (tamanho == 1)
		{
			retorno = valor;
		}
		else
		{
			retorno = Integer.parseInt(dezena.substring(1));
		}
		return retorno;
	}
	
	private static int somaDezena(int valor)
	{
		String dezena = "";
		int tamanho, retorno = 0;

		dezena = Integer.toString(valor);
		tamanho = dezena.length();

		if (tamanho == 1)
		{
			retorno = valor;
		}
		else
		{
			// Adds the first digit to the rest of the number: 14 gives 1 + 4 = 5, and 18 gives 9.
			retorno = Integer.parseInt(dezena.substring(0, 1));
			retorno = retorno + Integer.parseInt(dezena.substring(1));
		}
		return retorno;
	}
		
	private static boolean validaTipoConta(String conta)
	{
		String tiposContas[] = { "01", "02", "03", "05", "07", "09", "13", "27", "35", "37", "43", "45", "46", "48", "50",
				"53", "60", "92" };
		boolean retorno = false;

		// Only the first two characters count; the loop bound 18 equals the number of listed
		// codes, and a match anywhere sets the result.
		conta = conta.substring(0, 2);
		for (int i = 0; i < 18; i++)
		{
			if (conta.equals(tiposContas[i]))
			{
				retorno = true;
			}
		}
		return retorno;
	}
		
}
