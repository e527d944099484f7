/*
 * Checks DateUtils against dd/MM/yyyy strings: the start and end of two-month periods, the last
 * day of February in common and leap years, and the first day of a period chosen by a type letter.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.pad.util.DateUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.junit.Assert;
import org.junit.Test;

public class DateUtilTest
{
	@Test
	public void testDataInicioFimPeriodo()
	{
		// java.sql.Date extends java.util.Date, so SimpleDateFormat can format it, and comparing
		// the formatted text ignores any time of day.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date data = null;

		data = DateUtils.getDataInicioPeriodo(2, 2005);
		System.out.println("Data Inicio Segundo Bimestre 2005 => " + sdf.format(data));
		Assert.assertEquals("01/03/2005", sdf.format(data));

		// Bimester 1 covers January and February, and 2005 is not a leap year, so it ends on the
		// 28th.
		data = DateUtils.getDataFimPeriodo(1, 2005);
		System.out.println("Data Fim Primeiro Bimestre 2005 => " + sdf.format(data));
		Assert.assertEquals("28/02/2005", sdf.format(data));

		data = DateUtils.getDataFimPeriodo(3, 2005);
		System.out.println("Data Fim Terceiro Bimestre 2005 => " + sdf.format(data));
		Assert.assertEquals("30/06/2005", sdf.format(data));
	}
	
	@Test
	public void testDataFimMes(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date data = null;

		data = DateUtils.getDataFimMes(2, 2005);
		System.out.println("Data Fim Segundo Mês 2005 => " + sdf.format(data));
		Assert.assertEquals("28/02/2005", sdf.format(data));
		
		// 2008 and 2020 are divisible by 4 and are not century years, so February has 29 days,
		// while 2005 above gives 28.
		data = DateUtils.getDataFimMes(2, 2008);
		System.out.println("Data Fim Segundo Mês 2008 => " + sdf.format(data));
		Assert.assertEquals("29/02/2008", sdf.format(data));
		
		data = DateUtils.getDataFimMes(2, 2020);
		System.out.println("Data Fim Segundo Mês 2020 => " + sdf.format(data));
		Assert.assertEquals("29/02/2020", sdf.format(data));
		
	}

	@Test
	public void testFirstDateOfPeriodo(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		// The period's first day: bimester 2 starts on March 1st, semester 2 on July 1st.
		Assert.assertEquals("01/03/2005", sdf.format(DateUtils.getFirstDateOfPeriodo(2, "b", 2005)));
		Assert.assertEquals("01/07/2005", sdf.format(DateUtils.getFirstDateOfPeriodo(2, "S", 2005)));
	}
}
