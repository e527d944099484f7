/*
 * Remessa subclass holding chamber data: population, law number, councillor count, two responsible
 * names, an RCLCamara object and subsidy arrays.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class RemessaCamara extends Remessa {
	private boolean _empenhoGlobal;
	private int _habitantesMunicipio;
	private int _numeroLei;
	private int _quantidadeVereadores;
	private String _respAdmFincanceira;
	private String _respControleInterno;

	private RCLCamara rclCamara;
	private SubsidioDeputadoEstadual[] _subsidiosDeputadosEstaduais;
	private SubsidioVereador[] _subsidiosVereadores;

}
