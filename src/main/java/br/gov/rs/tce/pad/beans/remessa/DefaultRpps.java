/*
 * Shared constants holding 1 for yes and 0 for no.
 */
package br.gov.rs.tce.pad.beans.remessa;

public interface DefaultRpps {
	
	public static final Integer CD_SIM_NUM = 1;
	
	public static final Integer CD_NAO_NUM = 0;

}
