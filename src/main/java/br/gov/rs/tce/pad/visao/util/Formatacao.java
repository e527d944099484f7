/*
 * Loads the native Formatacao library and runs its native format routine from main.
 */
package br.gov.rs.tce.pad.visao.util;

public class Formatacao{
	
	static {
		System.loadLibrary("Formatacao");
	}

	native static void format();

	public static void main(String args[]) {
		format();
	}

}
