/*
 * Static text helpers: one upper-cases a string and swaps each listed accented capital for its
 * plain letter, the other collapses every whitespace run to a single space.
 */
package br.rs.gov.tce.function;

import java.util.regex.Pattern;

public class RemoveAcentos {

	static final Pattern espacosMultiplos = Pattern.compile("\\s+");
	static final String espacoSimples = " ";

	/**
	 * Paired by index with replaceChars, so both arrays must keep the same length and order;
	 * upper-casing first means only capital forms need listing.
	 */
	static final char[] caracteres = { 'Á', 'Â', 'À', 'Ã', 'É', 'Ê', 'È', 'Í', 'Ì', 'Ó', 'Ô', 'Ò', 'Õ', 'Ú', 'Ù',
			'Ü', 'Ç' };
	static final char[] replaceChars = { 'A', 'A', 'A', 'A', 'E', 'E', 'E', 'I', 'I', 'O', 'O', 'O', 'O', 'U', 'U',
			'U', 'C' };

	public static String upperSemAcentos(String value) {
		if (value == null) {
			return null;
		}
		char buf[] = value.toUpperCase().toCharArray();
		for (int i = 0; i < buf.length; i++) {
			for (int j = 0; j < caracteres.length; j++) {
				if (buf[i] == caracteres[j]) {
					buf[i] = replaceChars[j];
				}
			}
		}
		return new String(buf);
	}

	public static String normalizaEspacos(String value) {
		return espacosMultiplos.matcher(value).replaceAll(espacoSimples);
	}
}
