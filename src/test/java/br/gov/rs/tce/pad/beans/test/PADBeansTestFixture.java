/*
 * Builds a Remessa and a CabecalhoArquivo with fixed values for the 2005 exercise. Tests read them
 * through the getters after setUp, until tearDown clears them.
 */
package br.gov.rs.tce.pad.beans.test;

import br.gov.rs.tce.pad.beans.CabecalhoArquivo;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PADBeansTestFixture {

    private Remessa remessa;
    private CabecalhoArquivo cabecalho;

	public void setUp () {
        remessa = new Remessa();
        remessa.setAnoExercicio(2005);
        remessa.setPeriodoInformacoes(1);
        remessa.setTipoEntrega("S");

        cabecalho = new CabecalhoArquivo();
        
        // The calendar starts at the current instant and only the date fields are replaced, so
        // dataInicial and dataFinal keep the time of day at which setUp ran. For example, at 14:30
        // dataInicial becomes 1 January 2005, 14:30.
        Calendar cal = new GregorianCalendar();
        cal.set(GregorianCalendar.DAY_OF_MONTH, 1);
        cal.set(GregorianCalendar.MONTH, Calendar.JANUARY);
        cal.set(GregorianCalendar.YEAR, 2005);
        cabecalho.setDataInicial(cal.getTime());
        
        cabecalho.setDataGeracao(new Date());

        cal = new GregorianCalendar();
        cal.set(GregorianCalendar.DAY_OF_MONTH, 31);
        cal.set(GregorianCalendar.MONTH, Calendar.DECEMBER);
        cal.set(GregorianCalendar.YEAR, 2005);
        
        cabecalho.setDataFinal(cal.getTime());
        
	}

	public void tearDown () {
        
        remessa = null;
        cabecalho = null;
        
	}
    
    public Remessa getRemessa() {
        return remessa;
    }

    public CabecalhoArquivo getCabecalho() {
        return cabecalho;
    }

}
