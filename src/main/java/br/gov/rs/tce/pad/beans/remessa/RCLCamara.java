/*
 * Five double amounts of municipal revenue and availability, one covering the last 12 months.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class RCLCamara {

	private double receitaTotalMunicipio;
	
	private double rclUltimos12Meses;
	
	private double receitaEfetivaExercicioAnterior;
	
	private double disponibilidadeRecursoLivre;
	
	private double irrfRendimentosTrabalho;

}
