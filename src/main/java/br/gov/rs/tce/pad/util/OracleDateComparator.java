package br.gov.rs.tce.pad.util;

import java.util.Comparator;

import oracle.jbo.domain.Date;

/*
 * Classe responsavel por comparar objetos jbo.Date
 */
public class OracleDateComparator implements Comparator<Date> {


    /**
     * A null date sorts before any date with a positive time, and ties with the epoch.
     */
    @Override
    public int compare(Date dataO1, Date dataO2) {
        // datas nulas sao tratadas como tempo zero
        Long timeO1 = (dataO1 == null) ? 0L : dataO1.getValue().getTime();
        Long timeO2 = (dataO2 == null) ? 0L : dataO2.getValue().getTime();
        return timeO1.compareTo(timeO2);
    }

}
