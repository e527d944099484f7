/*
 * Holds month, year and three float amounts in private fields, with no accessors.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class SubsidioDeputadoEstadual {
    
    private int mes;
    private int ano;
    private float subsidio;
    private float ajudaCusto;
    private float decimoTerceiro;

}
