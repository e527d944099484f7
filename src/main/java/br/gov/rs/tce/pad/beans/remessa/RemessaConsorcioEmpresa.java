package br.gov.rs.tce.pad.beans.remessa;

/**
 * OBS :: Avaliar / Reavaliar a obrigatoriedade de se ter uma remessa diferente
 */
public class RemessaConsorcioEmpresa extends Remessa {
	/**
	 * Submission for a consortium or company, with fields for legal-entity classification.
	 */
	private boolean _dependenteArt2;

	private int _qualificacaoPJ;

	private int _naturezaJuridica;

	private CNAEFiscal _cnaeFiscal;


}
