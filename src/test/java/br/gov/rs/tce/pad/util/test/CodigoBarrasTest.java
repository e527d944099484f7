/*
 * Checks that CodigoBarrasHelper reads year, period, type and group back out of a barcode string.
 * It does this first with a fixed literal and then with a code that constroiCodigoBarra builds
 * from a RemessaInfo, so the builder and the getters must agree on the layout.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.util.CodigoBarrasHelper;

import junit.framework.Assert;

import org.junit.Test;

/**
 * JUnit test class do código de barras
 * 
 *
 */
public class CodigoBarrasTest {

	public CodigoBarrasTest() {
		
	}
	
	/**
	 * Testa o código de barras do PAD v1.4
	 */
	@Test
	public void testCodigoPAD14() {
		
		// A fixed code whose fields must read back as year 2014, period 1, type 1 and group 3.
		String cbarras = "114133889183590";
		System.out.println("cbarras == " + cbarras);
		Assert.assertEquals(2014, CodigoBarrasHelper.getAnoRelatorio(cbarras));
		Assert.assertEquals(1, CodigoBarrasHelper.getPeriodoRelatorio(cbarras));
		Assert.assertEquals(1, CodigoBarrasHelper.getTipoRelatorio(cbarras));
		Assert.assertEquals(3, CodigoBarrasHelper.getGrupoRelatorio(cbarras));
		
	}

	/**
	 * Testa o código de barras do PAD v1.5, ano
	 */
	@Test
	public void testCodigoPAD15() {
		
		RemessaInfo ri = new RemessaInfo();
		ri.setAnoExercicio(2013);
		ri.setDigestRemessa("lzuX/if2uaTpoxu66DI+G0aYPiEzCWV9q6FacSD1KJnuSfi5cyc02yMKocL/jhYqY7FRHlIqzpClSa1VYNMfGtUNvcqEqKIb0N+P/P2tMjwkHs61+lv0npnts6VxNCYKCJR20jHKT0Z5khjO15XZjxxfTLvNJkOv7XXPG6Trnxw=");
		
		ri.setPeriodoInformacoes(6);
		ri.setGrupoEntrega(3);
		
		// Round trip: the year 2013, period 6 and group 3 set above, and the type argument 1, must
		// each come back from the matching getter.
		String cb = CodigoBarrasHelper.constroiCodigoBarra(ri, 1);
		System.out.println("cb: " + cb);
		Assert.assertEquals(2013, CodigoBarrasHelper.getAnoRelatorio(cb));
		Assert.assertEquals(6, CodigoBarrasHelper.getPeriodoRelatorio(cb));
		Assert.assertEquals(1, CodigoBarrasHelper.getTipoRelatorio(cb));
		Assert.assertEquals(3, CodigoBarrasHelper.getGrupoRelatorio(cb));
		
	}
	
}
