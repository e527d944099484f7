/*
 * Checks bank agency check digits, dispatching on the bank code in verificaDV. Banco do Brasil
 * agencies get a mod-11 digit check here, while for CEF, Itaú and HSBC the agency is validated
 * together with the account by RegraDVContaCorrente, after the account digits are cut from a fixed
 * offset of the account field. Any other bank code passes.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

public class RegraDVAgencia
{
	public static boolean verificaDV(Integer codBancoSG, String codAgenciaBancoSG, String numContaCorrenteSG)
	{	
		boolean ok = false;
		
		// A Banco do Brasil agency must be exactly 5 characters, four digits plus the check
		// character; any other length fails.
		if (codBancoSG.intValue() == 1) // banco do brasil
		{
			String auxAgencia = codAgenciaBancoSG.substring(0);
			if (auxAgencia.length() == 5)
			{
				ok = validaAgenciaBancoBrasil(auxAgencia);
			}
		}
		else if (codBancoSG.intValue() == 104) // Caixa Economica Federal
		{
			String auxConta = RegraDVContaCorrente.substringApos(numContaCorrenteSG, 8);
			// A wrong account length or an agency shorter than 4 characters makes the check fail
			// without reaching the digit routine.
			if (auxConta.length() == 12 && codAgenciaBancoSG.length() >= 4)
			{
				ok = RegraDVContaCorrente.validaContaBancoCEF(codAgenciaBancoSG, auxConta);
			}
		}
		else if (codBancoSG.intValue() == 341) // Itaú
		{
			String auxConta = RegraDVContaCorrente.substringApos(numContaCorrenteSG, 14);
			if (auxConta.length() == 6 && codAgenciaBancoSG.length() >= 4)
			{
				ok = RegraDVContaCorrente.validaContaBancoItau(codAgenciaBancoSG, auxConta);
			}
		}
		else if (codBancoSG.intValue() == 399) // HSBC
		{
			String auxConta = RegraDVContaCorrente.substringApos(numContaCorrenteSG, 13);
			if (auxConta.length() == 7 && codAgenciaBancoSG.length() >= 4)
			{
				ok = RegraDVContaCorrente.validaContaBancoHSBC(codAgenciaBancoSG, auxConta);		
			}
		}
		else
		{
			// Banks without a known algorithm are accepted unchecked.
			ok = true;
		}
		return ok;
	}
	
	public static boolean validaAgenciaBancoBrasil(String numAgencia)
	{
		StringBuilder auxAgencia = new StringBuilder();
		auxAgencia.append(numAgencia.substring(0));
		
		int i;
		int soma = 0;
		byte base = 2;
		char v_digito;
		// Weights 2 to 5 go from the rightmost of the four digits leftward. Example: 1234 gives
		// 4*2+3*3+2*4+1*5 = 30, 30 % 11 = 8, 11 - 8 = 3, so 12343 is valid.
		for (i=3; i>=0; i--)
		{
			soma = soma + (auxAgencia.charAt(i)-48) * base;
			base = (byte)((int)base + 1);
		}
		int digito = soma % 11;
		digito = 11 - digito;
		
		v_digito = (char)(digito+48);
		if (digito == 10)
			v_digito = 'X';
		else if (digito == 11)
			v_digito = '0';

		// A computed 10 accepts X in either case in the fifth position; every other digit must
		// match exactly.
		if (v_digito == 'X')
		{
			if ((numAgencia.charAt(4)=='X') || (numAgencia.charAt(4)=='x'))
			{
				return true;
			}
		}
		else if (v_digito == numAgencia.charAt(4))
		{
			return true;
		}
		return false;
	}

	public static boolean validaContaAgenciaBradesco(String numAgencia)
	{
		StringBuilder auxAgencia = new StringBuilder();
		auxAgencia.append(numAgencia.substring(0));

		int i;
		int soma = 0;
		byte base = 2;
		char v_digito;
		for (i=3; i>=0; i--)
		{
			soma = soma + (auxAgencia.charAt(i)-48) * base;
			base = (byte)((int)base + 1);
		}

		// As in the rule above, digito is 11 minus the remainder; unlike it, a result of 10 maps
		// to 'P', and a result of 11 maps to '0'.
		int digito = 11 - soma % 11;

		// Here the check character is compared case-sensitively, so a lowercase p never matches a
		// computed P.
		if (digito == 11)
		{
			v_digito = '0';
		}
		else if (digito == 10)
		{
			v_digito = 'P';
		}
		else
		{
			v_digito = (char)(digito+48);	
		}

		if (v_digito == numAgencia.charAt(4))
		{
			return true;
		}
		return false;
	}
}
