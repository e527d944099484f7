/*
 * Compares two dates written in the default locale's short date format.
 */
package br.gov.rs.tce.pad.visao.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class ValidaData {

    private Date dt1;
    private Date dt2;
    private DateFormat dtFormat;
    
    public ValidaData()
    {
        dtFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    }
    
    /**
     * Returns a negative value, zero or a positive value as data1 is before, equal to or after
     * data2. DateFormat.parse stops after a valid date, so any trailing text is ignored.
     */
    public int comparaDatas(String data1, String data2)
    {
        try
        {
            dt1 = dtFormat.parse(data1);
            dt2 = dtFormat.parse(data2);
        }
        catch(ParseException pe)
        {
            throw new IllegalArgumentException(pe);
        }
        // A parse failure is reported as an IllegalArgumentException.
        return dt1.compareTo(dt2);
    }
}
