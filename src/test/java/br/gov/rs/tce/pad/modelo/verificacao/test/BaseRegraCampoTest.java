/*
 * Unit tests for the comparator nested in Igual, checking that it orders integers, strings and
 * java.sql.Date values. They require it to return exactly -1, 0 or 1, not just any negative or
 * positive number. One static comparator instance is shared by all three tests.
 */
package br.gov.rs.tce.pad.modelo.verificacao.test;

import br.gov.rs.tce.pad.modelo.verificacao.regras.Igual;

import java.sql.Date;
import java.util.Comparator;

import org.junit.Assert;
import org.junit.Test;

/**
 * teste comparator usada em regras que testam Maior, Menor, Igual, etc
 */
public class BaseRegraCampoTest {
	static Comparator<Object> _comparador = new Igual.Comparador();
	static Date getDate(int year, int month, int day) {
		// The Date(int,int,int) constructor counts the year from 1900 and the month from zero. So
		// getDate(2020,1,1) lands in February of year 3920, and only the relative order of the
		// dates matters.
		return new Date(year,month,day);
	}
	@Test
	public void testComparatorNumero() {
		int comparacao = 0;
		comparacao = _comparador.compare(-1, 0);
		// assertEquals(long,long) widens the int result, so a comparator returning -5 here would
		// fail.
		Assert.assertEquals(-1l,comparacao);
		
		comparacao = _comparador.compare(1, 0);
		Assert.assertEquals(1l,comparacao);
		
		comparacao = _comparador.compare(0, 0);
		Assert.assertEquals(0l, comparacao);
	}
	@Test
	public void testComparatorString() {
		int comparacao = 0;
		comparacao = _comparador.compare("aaa", "ccc");
		// "aaa" sorts before "ccc" and "eee" after it, so the test expects -1 and then 1.
		Assert.assertEquals(-1l,comparacao);
		comparacao = _comparador.compare("eee", "ccc");
		Assert.assertEquals(1l,comparacao);
		comparacao = _comparador.compare("ccc", "ccc");
		Assert.assertEquals(0l,comparacao);
	}
	@Test
	public void testComparatorDate() {
		int comparacao = 0;
		Date dia01 = getDate(2020,1,1);
		Date dia15 = getDate(2020,1,15);
		// Day 30 overflows February and rolls into March, which still sorts after day 15, so the
		// expected 1 holds.
		Date dia30 = getDate(2020,1,30);
		comparacao = _comparador.compare(dia01, dia15);
		Assert.assertEquals(-1l,comparacao);
		comparacao = _comparador.compare(dia30, dia15);
		Assert.assertEquals(1l,comparacao);
		comparacao = _comparador.compare(dia15, dia15);
		Assert.assertEquals(0l,comparacao);
	}
}
