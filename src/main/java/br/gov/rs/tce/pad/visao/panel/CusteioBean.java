/*
 * Holds one cost entry and exposes its six properties by position 0 to 5 (CNPJ, organ name,
 * expense nature code, value, description, justification), so table and editing code can read,
 * write and type them by column index. getByIndex, setByIndex and typeByIndex use the same order
 * and throw IllegalArgumentException for any other index.
 */
package br.gov.rs.tce.pad.visao.panel;

class CusteioBean {

	/**
	 * Number of indexed properties; it must match the cases handled by the three switches.
	 */
	static final int propertiesCount = 6;
	
	String cnpj;
	String nomeOrgao;
	String codigoND;
	Double valor;
	String descricao;
	String justificativa;
	
	CusteioBean() {
		;
	}

	Object getByIndex(int index) {
		switch (index) {
		case 0:
			return cnpj;

		case 1:
			return nomeOrgao;

		case 2:
			return codigoND;

		case 3:
			return valor;

		case 4:
			return descricao;

		case 5:
			return justificativa;

			
		default:
			throw new IllegalArgumentException("Índice inválido: " + index);
		}
	}

	void setByIndex(int index, Object value) {
		switch (index) {
		case 0:
			cnpj = (String) value;
			break;
			
		case 1:
			nomeOrgao = (String) value;
			break;

		case 2:
			codigoND = (String) value;
			break;

		case 3:
			// A non-Double value throws ClassCastException; null is accepted.
			valor = (Double) value;
			break;

		case 4:
			descricao = (String) value;
			break;

		case 5:
			justificativa = (String) value;
			break;

		default:
			throw new IllegalArgumentException("Índice inválido: " + index);
		}
	}

	static Class<?> typeByIndex(int index) {
		switch (index) {
		case 0:
			return String.class;

		case 1:
			return String.class;

		case 2:
			return String.class;

		case 3:
			return Double.class;

		case 4:
			return String.class;

		case 5:
			return String.class;

		default:
			throw new IllegalArgumentException("Índice inválido: " + index);
		}
	}
	
	@Override
	public String toString() {
		 // Only CNPJ and value are printed.
		 return "CusteioBean[cnpj=" + cnpj + ";valor=" + valor + "]";
	}
}
