/*
 * Static date helpers for the reporting periods of a fiscal year. Period numbers map to 0-based
 * Calendar months for each period type: bimesters ("B", 1-6), quadrimesters ("Q", 1-3) and
 * semesters ("S", 1-2), with -1 for anything else. Those months are then turned into java.sql.Date
 * values for the first or last day of the period or month. Other helpers convert to oracle.jbo
 * domain dates, parse and format dd/MM/yyyy text, read the database sysdate through an
 * ApplicationModule, and test leap years.
 */
package br.gov.rs.tce.pad.util;

import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Timestamp;

public class DateUtils {
   
    /**
     * The month is 0-based as in Calendar; building the calendar on day 1 lets getActualMaximum
     * give that month's length, e.g. (2024, 1) gives 29.
     */
    public static int getUltimoDiaMes(int ano, int mes) {
        return new GregorianCalendar(ano, mes, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    } 
    
    public static Date getUltimoDataMes(int anoExercicio, int mes) {
            // Calendar.getInstance keeps the current time of day, because set only changes year,
            // month and day; e.g. (2023, 10) gives 30 November 2023.
            Calendar lastPeriodCal = Calendar.getInstance();
            lastPeriodCal.set(anoExercicio, mes, getUltimoDiaMes(anoExercicio, mes));
            return new Date(lastPeriodCal.getTimeInMillis());
    }    
   
    /**
     * Dispatches on the period type, ignoring case, to the bimester, quadrimester or semester
     * table; e.g. (2, "q") gives 4 (May). A null or unknown type gives -1.
     */
    public static int getPrimeiroMesPeriodo(int periodo, String tipoPeriodo) { 
        if ("B".equalsIgnoreCase(tipoPeriodo))
            return getPrimeiroMesPeriodo(periodo);
        if ("Q".equalsIgnoreCase(tipoPeriodo))
            return getPrimeiroMesQuadrimestre(periodo);
        if ("S".equalsIgnoreCase(tipoPeriodo))
            return getPrimeiroMesSemestre(periodo);
        return -1;      
    }
    
    /**
     * Mirrors getPrimeiroMesPeriodo for the closing month; e.g. (2, "S") gives 11 (December).
     */
    public static int getUltimoMesPeriodo(int periodo, String tipoPeriodo) { 
        if ("B".equalsIgnoreCase(tipoPeriodo))
            return getUltimoMesPeriodo(periodo);
        if ("Q".equalsIgnoreCase(tipoPeriodo))
            return getUltimoMesQuadrimestre(periodo);
        if ("S".equalsIgnoreCase(tipoPeriodo))
            return getUltimoMesSemestre(periodo);
        return -1;      
    }  
      

    /**
     * Bimester n starts at month 2(n-1), so 3 gives 4 (May); anything outside 1-6 gives -1.
     */
    public static int getPrimeiroMesPeriodo(int periodo) {
        if (periodo == 1 )
            return 0;
        if (periodo == 2 )
            return 2;
        if (periodo == 3 )
            return 4;
         if (periodo == 4 )
            return 6;
        if (periodo == 5 )
            return 8;
        if (periodo == 6 )
            return 10;
        return -1;
    }
    
    /**
     * Quadrimester n starts at month 4(n-1), so 2 gives 4 (May); anything outside 1-3 gives -1.
     */
    public static int getPrimeiroMesQuadrimestre(int periodo) {
        if (periodo == 1 )
            return 0;
        if (periodo == 2 )
            return 4;
        if (periodo == 3 )
            return 8;
        return -1;
    }


    /**
     * Semester 1 starts in January (0) and semester 2 in July (6); other values give -1.
     */
    public static int getPrimeiroMesSemestre(int periodo) {
        if (periodo == 1 )
            return 0;
        if (periodo == 2 )
            return 6;
        return -1;
    }
    
    /**
     * Bimester n ends at month 2n-1, so 3 gives 5 (June); anything outside 1-6 gives -1.
     */
    public static int getUltimoMesPeriodo(int periodo) {
        if (periodo == 1 )
            return 1;
        if (periodo == 2 )
            return 3;
        if (periodo == 3 )
            return 5;
         if (periodo == 4 )
            return 7;
        if (periodo == 5 )
            return 9;
        if (periodo == 6 )
            return 11;
        return -1;
    }
    
    /**
     * Quadrimester n ends at month 4n-1, so 1 gives 3 (April).
     */
    public static int getUltimoMesQuadrimestre(int periodo) {
        if (periodo == 1 )
            return 3;
        if (periodo == 2 )
            return 7;
        if (periodo == 3 )
            return 11;
        return -1;
    }
    
    /**
     * Semester 1 ends in June (5), semester 2 in December (11).
     */
    public static int getUltimoMesSemestre(int periodo) {
        if (periodo == 1 )
            return 5;
        if (periodo == 2 )
            return 11;
        return -1;
    }
    
    /**
     * Portuguese name for a 0-based month; any value outside 0-11 leaves the result null.
     */
    public static String getTextMonth(int month) {
        String mes = null;
        switch (month) {
            case 0:
                mes = "Janeiro";
                break;
            case 1:
                mes = "Fevereiro";
                break;
            case 2:
                mes = "Março";
                break;
            case 3:
                mes = "Abril";
                break;
            case 4:
                mes = "Maio";
                break;
            case 5:
                mes = "Junho";
                break;
            case 6:
                mes = "Julho";
                break;
            case 7:
                mes = "Agosto";
                break;
            case 8:
                mes = "Setembro";
                break;
            case 9:
                mes = "Outubro";
                break;
            case 10:
                mes = "Novembro";
                break;
            case 11:
                mes = "Dezembro";
                break;
        }
        return mes;
    }
    
    public static oracle.jbo.domain.Date parseToOracleDate(java.sql.Date data) throws SQLException{
        return new oracle.jbo.domain.Date(data);
    }
    
    /**
     * Builds the domain date from the millisecond value of the java.util.Date.
     */
    public static oracle.jbo.domain.Date parseToOracleDate(java.util.Date data) throws SQLException{
        return new oracle.jbo.domain.Date(data.getTime());
    }

    
    public static Date getDataInicioPeriodo(int periodo, int ano) {
               
        // Uses only the bimester table: (2, 2005) gives 1 March 2005. An unknown period gives
        // month -1, which the lenient Calendar rolls back to December of the previous year.
        int mesInicio = getPrimeiroMesPeriodo(periodo);
        
        Calendar cal = Calendar.getInstance();
        cal.set(ano, mesInicio, 1);
        
        Date dataInicio = new Date(cal.getTimeInMillis());
      
        return dataInicio;
    }
    
    public static Date getDataFimPeriodo(int periodo, int ano) {
       
        
        // Also the bimester table: (3, 2005) ends in month 5, so the result is 30 June 2005.
        int mesFim = getUltimoMesPeriodo(periodo);
        int diaFim = getUltimoDiaMes(ano, mesFim);
        
        Calendar cal = Calendar.getInstance();
        cal.set(ano, mesFim, diaFim);
        
        Date dataFim = new Date(cal.getTimeInMillis());
      
        return dataFim;
    }

    public static Date getDataInicioMes(int mes, int ano) {
        // Takes a 1-based month and shifts it to Calendar's 0-based form, so 1 means January.
        int mesInicio = mes - 1;
        
        Calendar cal = Calendar.getInstance();
        cal.set(ano, mesInicio, 1);
        
        Date dataFim = new Date(cal.getTimeInMillis());
      
        return dataFim;
    }
    
    public static Date getDataFimMes(int mes, int ano) {
        // Same shift as getDataInicioMes; e.g. (2, 2023) gives 28 February 2023.
        int mesFim = mes - 1;
        int diaFim = getUltimoDiaMes(ano, mesFim);
        
        Calendar cal = Calendar.getInstance();
        cal.set(ano, mesFim, diaFim);
        
        Date dataFim = new Date(cal.getTimeInMillis());
      
        return dataFim;
    }
    
    public static java.util.Date getDateFromString( String str ){
      java.util.Date data;
      
      // SimpleDateFormat is lenient by default, so text such as 31/02/2023 parses to 3 March 2023
      // instead of failing; any exception from parsing returns null.
      SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
      
      try {
        data = df.parse(str);
        }
      catch ( Exception e ){
        return null;
        }
      
      return data;
    }

    public static String getStringFromDate( java.util.Date data ){
     
      // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
      // threads.
      SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
     
      
      try {
        return df.format(data);
        }
      catch ( Exception e ){
        // On any failure the stack trace is printed and null is returned.
        e.printStackTrace();
        return null;
        }
      
     
    }    
    


   
  
    public static void main(String[] args) {
        // All three calls use the bimester table, so they print 01/03/2005, 28/02/2005 and
        // 30/06/2005.
        Date data = DateUtils.getDataInicioPeriodo(2, 2005);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        
        System.out.println(" Data Inicio Segundo Semestre 2005 => " + sdf.format(data));
        
        data = DateUtils.getDataFimPeriodo(1, 2005);
        System.out.println(" Data Fim Primeiro Bimestre 2005 => " + sdf.format(data));
        
        data = DateUtils.getDataFimPeriodo(3, 2005);
        System.out.println(" Data Fim Terceiro Quadrimestre 2005 => " + sdf.format(data));        
    }
    public static oracle.jbo.domain.Date getBC4JSysDate(ApplicationModule ser) {
        // A one-row query on dual yields the database's sysdate; column 0 of the first row is
        // read, and the temporary view object is removed before returning so it does not stay in
        // the application module.
        ViewObject vo = ser.createViewObjectFromQueryStmt("DateViewObject", "select sysdate from dual where 1 = 1");
        oracle.jbo.domain.Date sysDateBC4J = (oracle.jbo.domain.Date)vo.first().getAttribute(0);
        
        vo.remove();
        return sysDateBC4J;
    }
    
    /**
     * The query returns sysdate as a Date domain, which is converted to a Timestamp.
     */
    public static Timestamp getBC4JSysTimestamp(ApplicationModule ser) {
        ViewObject vo = ser.createViewObjectFromQueryStmt("DateViewObject", "select sysdate from dual where 1 = 1");
        Timestamp sysTimeBC4J = new Timestamp(((oracle.jbo.domain.Date)vo.first().getAttribute(0)).timestampValue());
                
        vo.remove();
        return sysTimeBC4J;
    }
    
    public static oracle.jbo.domain.Date getOracleDataMaior(ArrayList list) {
        // Returns the greatest element under OracleDateComparator's ordering; Collections.max
        // throws NoSuchElementException for an empty list.
        return (oracle.jbo.domain.Date)Collections.max(list, new OracleDateComparator());
    }
    
    public static java.sql.Date getLastDateOfPeriod(int periodoBimestre, String tipoPeriodo, int anoExercicio) {
            Calendar lastPeriodCal = Calendar.getInstance();
            // Day 1 is set first so getActualMaximum measures the target month; keeping today's
            // day-of-month, such as the 31st, could roll into the next month. e.g. (3, "Q", 2023)
            // gives 31 December 2023.
            lastPeriodCal.set(anoExercicio, DateUtils.getUltimoMesPeriodo(periodoBimestre, tipoPeriodo), 1);
            int lastDay = lastPeriodCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            lastPeriodCal.set(anoExercicio, DateUtils.getUltimoMesPeriodo(periodoBimestre, tipoPeriodo), lastDay);
            return new java.sql.Date(lastPeriodCal.getTimeInMillis());
    }
    
    /**
     * First day of the period's first month, e.g. "S", 2 -> 1 July.
     */
    public static java.sql.Date getFirstDateOfPeriodo(int periodoBimestre, String tipoPeriodo, int anoExercicio) {
            Calendar lastPeriodCal = Calendar.getInstance();
            lastPeriodCal.set(anoExercicio, DateUtils.getPrimeiroMesPeriodo(periodoBimestre, tipoPeriodo), 1);
            // The Gregorian minimum for DAY_OF_MONTH is 1, so the second set keeps day 1.
            int firstDay = lastPeriodCal.getActualMinimum(Calendar.DAY_OF_MONTH);
            lastPeriodCal.set(anoExercicio, DateUtils.getPrimeiroMesPeriodo(periodoBimestre, tipoPeriodo), firstDay);
            return new java.sql.Date(lastPeriodCal.getTimeInMillis());
    }

    
    public static boolean isAnoBissesto(int ano){
        boolean retorno=false;
        // Leap if divisible by 4 but not by 100, unless also divisible by 400; e.g. 2024 and 2000
        // are leap years, 1900 is not.
        if(ano%4==0){
            if(ano%100!=0){
                retorno=true;
            }else{
                if(ano%400==0){
                    retorno=true;
                }
            }
        }
        return retorno;
    }
    
}
