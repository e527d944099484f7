package br.gov.rs.tce.commons.validacao;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;

import oracle.jbo.domain.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataHoraHelper 
{
    static  Log LOG = LogFactory.getLog(DataHoraHelper.class);
  
    public static final String DEFAULT_DATE_MASK = "dd/MM/yyyy";
    public static final String DATE_TIME_MASK    = "dd/MM/yyyy HH:mm:ss";
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000; // Milliseconds in a day
   
    /**
     * Orders calendars by day only, ignoring the time of day. It throws on null elements.
     */
    public static class DataComparator implements Comparator<Calendar>
    {
        @Override
        public int compare(Calendar c1, Calendar c2)
        {
            c1 = zerarHora(c1);
            c2 = zerarHora(c2);
            return c1.compareTo(c2);
        }
    }    
    
// atencao!!!! SimpleDateFormat NAO eh threadsafe!!!
    private static final SimpleDateFormat fmt         = new SimpleDateFormat(DEFAULT_DATE_MASK);
    private static final SimpleDateFormat fmtDateTime = new SimpleDateFormat(DATE_TIME_MASK);
    
    static
    {
        // para nao entender  data entrada invalida
        //  ex. '20/31/2008' ou '20-05-2008' 
        fmt.setLenient(false);
    }
    
    public static long diasDeDiferenca(Calendar calPres, Calendar calPast)
    { 
        long timePast = calPast.getTimeInMillis();
        long timePres = calPres.getTimeInMillis();
        // arredonda para compensar diferencas de horario de verao
        return Math.round((timePres - timePast) / (double) MILLIS_PER_DAY); 
    }   
    
    /** obtem a idade da pessoa em anos (idade maxima - nao arredonda)
     *  @param calPres Calendar data mais recente
     *  @param calNasc - Calendar data mais antiga
     * @return int idade
     */
    public static int idadeEmAnos(Calendar calPres, Calendar calNasc)
    { 
        int presAno = calPres.get(Calendar.YEAR);
        int presMes = calPres.get(Calendar.MONTH);
        int presDia = calPres.get(Calendar.DAY_OF_MONTH);
        
        int nascAno = calNasc.get(Calendar.YEAR);
        int nascMes = calNasc.get(Calendar.MONTH);
        int nascDia = calNasc.get(Calendar.DAY_OF_MONTH);
        // Subtract one unless the birthday in this year has already been reached: an earlier
        // month, or the same month on an earlier or equal day. Born 15 March and today 14 March
        // gives one year less than the year difference; today 15 March gives the full difference.
        int sub = ((nascMes <= presMes) && ((nascMes != presMes) || (nascDia <= presDia))) ? 0 : 1;
        int idade = (presAno - nascAno) - sub;
        return idade;
    }    

    public static boolean dtIsBetween(Calendar dt, Calendar start, Calendar end)
    {
        // zera hora - para considerar "between" independente da hora
        dt    = zerarHora(dt);
        start = zerarHora(start);
        end   = zerarHora(end);
        // Half-open interval [start, end): a dt equal to end is outside. This means two
        // back-to-back intervals sharing a boundary day do not overlap.
        return ((dt.compareTo(start) >= 0) && (dt.compareTo(end) < 0));
    }
    /** Verifica se a data eh bewteen start e end, considerando o end
     *   como parte do intervalo
     * @param dt data a ser testada
     * @param start dt inicio de intervalo
     * @param end dt final (fechado) de intervalo
     * @return boolean
     */
    public static boolean dtIsBetweenClosedRange(Calendar dt, Calendar start, Calendar end)
    {
        // zera hora - para considerar "between" independente da hora
        dt    = zerarHora(dt);
        start = zerarHora(start);
        end   = zerarHora(end);
        return ((dt.compareTo(start) >= 0) && (dt.compareTo(end) <= 0));
    } 
    /** Testa intervalo de datas onde o valor de start ou end pode ser null,
     *  excluindo em [start,end[
     * @param dt data a ser testada
     * @param start dt inicio de intervalo
     * @param end dt final (aberto) de intervalo
     * @return boolean true para datas dentro do intervalo, caso contrario false
     */
    public static boolean dtIsBetweenAcceptNull(Calendar dt, Calendar start, Calendar end)
    {
        // zera hora - para considerar "between" independente da hora
        dt    = zerarHora(dt);
        // With neither bound given, every date counts as inside. dt is still truncated first, so a
        // null dt throws even in this case.
        if ((start == null) && (end == null))
        {
            LOG.debug("dtIsBetweenAcceptNull(): start e end null...");
            return true;
        }
        // A missing bound means that side is open: only the other end is checked.
        if (start == null)
        {
            end   = zerarHora(end);
            return dt.compareTo(end) < 0;
        }
        else if (end == null)
        {   
            start = zerarHora(start);
            return (dt.compareTo(start) >= 0);
        }
        else
        {
            start = zerarHora(start);
            end   = zerarHora(end);
            return ((dt.compareTo(start) >= 0) && (dt.compareTo(end) < 0));
        }
    }
    /** Testa intervalo de datas onde o valor de start ou end pode ser null,
     *  incluindo em [start,end]
     * @param dt data a ser testada
     * @param start dt inicio de intervalo
     * @param end dt final (fechado) de intervalo
     * @return boolean true para datas dentro do intervalo, caso contrario false
     */    
    public static boolean dtIsBetweenAcceptNullClosedRange(Calendar dt, Calendar start, Calendar end)
    {
        // zera hora - para considerar "between" independente da hora
        dt    = zerarHora(dt);
        if ((start == null) && (end == null))
        {
            LOG.debug("dtIsBetweenAcceptNullClosedRange(): start e end null...");
            return true;
        }
        // testa para primeira vigencia, ou para ultima (ex. beyond)
        if (start == null)
        {    
            end   = zerarHora(end);
            return dt.compareTo(end) <= 0;
        }
        else if (end == null)
        {    
            start = zerarHora(start);
            return (dt.compareTo(start) >= 0);
        }
        else
        {    
            start = zerarHora(start);
            end   = zerarHora(end);
            return ((dt.compareTo(start) >= 0) && (dt.compareTo(end) <= 0));
        }
    }        
    
    public static boolean dtIgual(Calendar dt1, Calendar dt2)
    {
        // zera hora - para comparar independente da hora
        dt1 = zerarHora(dt1);
        dt2 = zerarHora(dt2);
        return (dt1.compareTo(dt2) == 0);
    }    
    
    /// varios metodos de comparacao que ignoram o timestamp para o calculo
    //   (ex.: zera os campos de hora, etc, antes de comparar)
    public static boolean dtMaior(Date start, Date end)
    {
        // A value getCalendar cannot convert becomes null, and zerarHora then throws
        // NullPointerException. Unconvertible values are not reported as false.
        Calendar cStart    = zerarHora(getCalendar(start));
        Calendar cEnd      = zerarHora(getCalendar(end));
        return dtMaior(cStart, cEnd);
    }    
    public static boolean dtMaiorOuIgual(Date start, Date end)
    {
        Calendar cStart    = zerarHora(getCalendar(start));
        Calendar cEnd      = zerarHora(getCalendar(end));
        return dtMaiorOuIgual(cStart, cEnd);
    }        

    public static boolean dtMenor(Date start, Date end)
    {
        Calendar cStart    = zerarHora(getCalendar(start));
        Calendar cEnd      = zerarHora(getCalendar(end));
        return dtMenor(cStart, cEnd);
    }        
    
    public static boolean dtMenorOuIgual(Date start, Date end)
    {
        Calendar cStart    = zerarHora(getCalendar(start));
        Calendar cEnd      = zerarHora(getCalendar(end));
        return dtMenorOuIgual(cStart, cEnd);
    }        


    public static boolean dtMaior(Calendar start, Calendar end)
    {
        // (metodo utilitario - assume que ambos inputs sao <> null)
        start    = zerarHora(start);
        end      = zerarHora(end);
        return (start.compareTo(end) > 0);
    }        

    public static boolean dtMaiorOuIgual(Calendar start, Calendar end)
    {
        // (metodo utilitario - assume que ambos inputs sao <> null)
        start    = zerarHora(start);
        end      = zerarHora(end);
        return (start.compareTo(end) >= 0);
    }        

    public static boolean dtMenor(Calendar start, Calendar end)
    {
        // (metodo utilitario - assume que ambos inputs sao <> null)
        start    = zerarHora(start);
        end      = zerarHora(end);
        // The operands are swapped on purpose, so "start is less than end" reads as end > start.
        return (end.compareTo(start) > 0);
    }            
    public static boolean dtMenorOuIgual(Calendar start, Calendar end)
    {
        // (metodo utilitario - assume que ambos inputs sao <> null)
        start    = zerarHora(start);
        end      = zerarHora(end);
        // The operands are swapped on purpose, so this returns true when start is on or before
        // end.
        return (end.compareTo(start) >= 0);
    }            

    
    public static Calendar stringToCalendar(String data)
    {
        try
        {
            DateFormat formatter ; 
            // A new, lenient formatter is created on each call, so "31/02/2008" rolls over into
            // March instead of failing. getDate uses the strict shared fmt instead. The result is
            // in the default time zone and keeps the parsed midnight.
            formatter= new SimpleDateFormat("dd/MM/yyyy");
            java.util.Date date = (java.util.Date)formatter.parse(data);
            java.util.Calendar cal=java.util.Calendar.getInstance();
            cal.setTime(date);              
            return cal;
        }
        catch (ParseException e)
        {
            System.out.println("Exception :"+e);       
            // An unparsable string returns null, and a null argument throws instead. Callers that
            // pass the result into the dt* comparisons will get a NullPointerException from
            // zerarHora.
            return null;
        }
    }    

    public static GregorianCalendar zerarHora(Calendar dt)
    {
        // This builds a new calendar in the default time zone at midnight and leaves the argument
        // unchanged. It takes only year, month and day, so the time and any other zone on the
        // input are dropped. A null argument throws NullPointerException.
        return new GregorianCalendar(
                     dt.get(Calendar.YEAR),
                     dt.get(Calendar.MONTH),
                     dt.get(Calendar.DAY_OF_MONTH));
    }
    
    
    /**
      Verificacao de campo de pesquisa de form. Por enquanto, verifica apenas na mascara "dd/mm/yyyy"
     * @param value
     * @return boolean
     */    
    public static boolean isDate(Object value)
    {
        java.util.Date d = getDate(value);
        if (d == null)
            return false;
        
        return true;
    }
    
    /** tentativa de converter o input object em Date(util). Por enquanto, verifica apenas na mascara "dd/mm/yyyy"
     * @param Object value
     * @return java.util.Date obj  
     */    
    public static java.util.Date getDate(Object value)
    {
        if (value == null)
            return null;
        
        // ---------------------------------------------------------------------
        if (value instanceof Date)
        {
            Date oraDate = (Date)value;
            // This branch is for the Oracle domain Date; it must be tested before java.util.Date.
            return (java.util.Date)oraDate.dateValue();
        }
        else if (value instanceof java.util.Date)
        {
            return (java.util.Date)value;
        }
        else if (value instanceof Calendar)
        {
            Calendar c = (Calendar)value;
            return c.getTime();
        }
        else if (value instanceof String)
        {
                try
                {
                    // fmt is shared by every thread. Parsing locks the class, the same lock that
                    // getDateStr holds, so a parse and a format cannot run together.
                    synchronized (DataHoraHelper.class)
                    {
                       java.util.Date date =  fmt.parse( (String)value ); 
                       return date;
                    }

                }
                catch (ParseException e)
                {
                    LOG.debug("valor [" + value + "] nao \u00e9 date. Exception: " + e);
                    return null;
                }
        }
        else 
        {
            // Unsupported types are logged and fall through to return null, as a failed parse
            // does.
            LOG.warn("isDate(): conversor para Date nao conhecido... " + value + " / class: " +  value.getClass());
        }
       
        return null;
    }
    
    /** tentativa de converter o input object em Calendar. 
     * @param Object value
     * @return Calendar
     */    
    public static Calendar getCalendar(Object value)
    {
        java.util.Date d = getDate(value);
        if (d == null)
            return null;

        // The result carries the full time of day; callers that compare by day truncate it
        // themselves.
        Calendar c = new GregorianCalendar();
        c.setTime( d );
        return c;

    }
    
   
    /**  important!!! requer sincronizacao
      @param o - Date ou Calendar object a ser formatado
      @return String "dd/MM/yyyy" formatada
     */
    public static synchronized String getDateStr(Object o)
    {
        if (o == null)
            return "[date=null]";
        
        // A non-null but unconvertible object gives null here, and format then throws.
        java.util.Date d = getDate(o);
        return fmt.format(d);
    }
    
    public static synchronized String getDateTimeStr(Object o)
    {
        if (o == null)
            return "[date=null]";
        
        java.util.Date d = getDate(o);
        return fmtDateTime.format(d);
    }
    
    public static boolean dtIntervalosColidem(Calendar dataIniIntervalo1,
                                              Calendar dataFimIntervalo1,
                                              Calendar dataIniIntervalo2,
                                              Calendar dataFimIntervalo2)
    {
        // The two intervals overlap exactly when one of them starts inside the other. Testing both
        // starts covers every case, including one interval fully inside the other. Intervals with
        // start after end never match.
        if (DataHoraHelper.dtIsBetween(dataIniIntervalo1, dataIniIntervalo2, dataFimIntervalo2))
        {
            return true;
        }

        if (DataHoraHelper.dtIsBetween(dataIniIntervalo2, dataIniIntervalo1, dataFimIntervalo1))
        {
            return true;
        }
        return false;
    }
    
    public static boolean dtIntervalosColidemFinalFechado( Calendar dataIniIntervalo1,
                                                  Calendar dataFimIntervalo1,
                                                  Calendar dataIniIntervalo2,
                                                  Calendar dataFimIntervalo2)
    {        
        // This is the same start-inside test as above, but with closed ends. Intervals that share
        // only their boundary day count as colliding here.
        if (DataHoraHelper.dtIsBetweenClosedRange(dataIniIntervalo1, dataIniIntervalo2, dataFimIntervalo2))
        {
            return true;
        }

        if (DataHoraHelper.dtIsBetweenClosedRange(dataIniIntervalo2, dataIniIntervalo1, dataFimIntervalo1))
        {
            return true;
        }
        return false;
    }
    
    @Deprecated
    public static boolean validaIntervalosDeDatasNaoColidentes(Calendar dataIniIntervalo1,
                                                               Calendar dataFimIntervalo1,
                                                               Calendar dataIniIntervalo2,
                                                               Calendar dataFimIntervalo2)
    {
        if (DataHoraHelper.dtIsBetween(dataIniIntervalo1, dataIniIntervalo2, dataFimIntervalo2))
        {
            LOG.debug("dtIni[int1]: " + getDateStr(dataIniIntervalo1) + " // [int2] cIni: " + getDateStr(dataIniIntervalo2) +  " cFim: " + getDateStr(dataFimIntervalo2));
            return false;
        }
        // This also checks end dates against the other interval. The check is half-open, so an end
        // equal to the other interval's start does not count as a collision.
        if (DataHoraHelper.dtIsBetween(dataFimIntervalo1, dataIniIntervalo2, dataFimIntervalo2))
        {
            LOG.debug("dtFim[int1]: " + getDateStr(dataFimIntervalo1) + " // [int2] cIni: " + getDateStr(dataIniIntervalo2) +  " cFim: " + getDateStr(dataFimIntervalo2));
            return false;
        }

        if (DataHoraHelper.dtIsBetween(dataIniIntervalo2, dataIniIntervalo1, dataFimIntervalo1))
        {
            LOG.debug("dtIni[int2]: " + getDateStr(dataIniIntervalo2) + " // [int1] cIni: " + getDateStr(dataIniIntervalo1) +  " cFim: " + getDateStr(dataFimIntervalo1));
            return false;
        }
        if (DataHoraHelper.dtIsBetween(dataFimIntervalo2, dataIniIntervalo1, dataFimIntervalo1))
        {
            LOG.debug("dtFim[int2]: " + getDateStr(dataFimIntervalo2) + " // [int1] cIni: " + getDateStr(dataIniIntervalo1) +  " cFim: " + getDateStr(dataFimIntervalo1));
            return false;
        }

        // Returns true only when none of the four endpoint checks found an overlap.
        return true;
    }

    public static void main(String[] args) throws Exception
    {
       String s1 ="21/07/1979";
       String s2 ="22/07/1979";

       String sx ="22-07-1979";
       System.out.println("isDate[" + s1 + "]: " + isDate(s1));
       System.out.println("isDate[" + sx + "]: " + isDate(sx));

       java.util.Date d1 = fmt.parse(s1);
       java.util.Date d2 = fmt.parse(s2);
       System.out.println("after[" + d1 + " / " + d2 + "]: " + d1.after(d2));
       System.out.println("after[" + d2 + " / " + d1 + "]: " + d2.after(d1));
       System.out.println("after[" + d1 + " / " + d1 + "]: " + d1.after(d1));

       System.out.println("dtMaior[" + s1 + " / " + s2 + "]: " + dtMaior(stringToCalendar(s1),stringToCalendar(s2)));
       System.out.println("dtMaior[" + s2 + " / " + s1 + "]: " + dtMaior(stringToCalendar(s2),stringToCalendar(s1)));
       
       d1 = fmt.parse("22/07/1980");
       d2 = fmt.parse("21/07/1980");
       System.out.println("diasDeDiff[" + d1 + "/" + d2 + "]: " + diasDeDiferenca(getCalendar(d1),getCalendar(d2)));

       Calendar c = new GregorianCalendar(2008,Calendar.FEBRUARY,01);
       System.out.println("cal: " + getDateStr(c) + " max(day-of-month): " + c.getMaximum(Calendar.DAY_OF_MONTH));
       System.out.println("cal: " + getDateStr(c) + " act-max(day-of-month): " + c.getActualMaximum(Calendar.DAY_OF_MONTH));
       c = new GregorianCalendar(2008,Calendar.MARCH,01);
       System.out.println("cal: " + getDateStr(c) + " max(day-of-month): " + c.getMaximum(Calendar.DAY_OF_MONTH));
       System.out.println("cal: " + getDateStr(c) + " act-max(day-of-month): " + c.getActualMaximum(Calendar.DAY_OF_MONTH));
       c = new GregorianCalendar(2008,Calendar.APRIL,01);
       System.out.println("cal: " + getDateStr(c) + " max(day-of-month): " + c.getMaximum(Calendar.DAY_OF_MONTH));
       System.out.println("cal: " + getDateStr(c) + " act-max(day-of-month): " + c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
