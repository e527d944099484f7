package br.rs.gov.tce.function;

/**
 * Função LPAD do banco, na forma que o SQL do programa usa: LPAD(valor, padrao) completa o valor
 * à esquerda com os caracteres do padrão até o tamanho do padrão (LPAD('191', '00000') = '00191').
 */
public final class Lpad {

	private Lpad() {
	}

	/**
	 * Um valor do tamanho do padrão, ou maior, volta como está.
	 */
	public static String lpad(String valor, String padrao) {
		if (valor.length() >= padrao.length()) {
			return valor;
		}
		// Takes the first pattern characters the value lacks: LPAD('7', '0000') is '000' + '7' =
		// '0007'.
		return padrao.substring(0, padrao.length() - valor.length()) + valor;
	}
}
