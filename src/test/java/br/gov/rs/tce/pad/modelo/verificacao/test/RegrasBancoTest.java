package br.gov.rs.tce.pad.modelo.verificacao.test;

import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraDVContaCorrente;

import org.junit.Assert;
import org.junit.Test;

public class RegrasBancoTest {
	@Test
	public void testCaractereApenasNoUltimoDigitoOK() {
		// A single trailing X is accepted as a check character.
		String conta = "0000000000000117051X";
		Assert.assertEquals(true,RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(conta));
	}
	@Test
	public void testCaractereApenasNoUltimoDigitoOK2() {
		String conta = "0000000000000117051";
		Assert.assertEquals(true,RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(conta));
	}
	@Test
	public void testCaractereApenasNoUltimoDigitoErr() {
		// Two trailing letters must be rejected; only the last position may hold a non-digit.
		String conta = "0000000000000117051XX";
		Assert.assertEquals(false,RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(conta));
	}
	
	@Test
	public void testZeroNoves() {
		  // Strings made only of zeros or only of nines are both reported true.
		  String conta0 = "0000000000000"; // apenas 0 no conteudo
		  Assert.assertEquals(true,RegraDVContaCorrente.verificaZeroNoves(conta0));
		  
		  String conta9 = "99999"; // apenas 9 no conteudo
		  Assert.assertEquals(true,RegraDVContaCorrente.verificaZeroNoves(conta9));
		  
		  String outro = "01239";
		  Assert.assertEquals(false,RegraDVContaCorrente.verificaZeroNoves(outro));
	}
	
	
	@Test
	public void testsContaOK() {
		String conta = "00000000000001170510";
		Assert.assertEquals(false,RegraDVContaCorrente.verificaZeroNoves(conta)); //não são somente 0 (zero)
		Assert.assertEquals(true, RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(conta));
		// Bank 0 with agency "333XX" is expected to accept this account.
		Assert.assertEquals(true, RegraDVContaCorrente.verificaDVConta(0, "333XX", conta));
	}
	@Test
	public void testRegrasDvConta_ValidaContaAgenciaEmConjunto() {
		// The same account and agency must fail for each of these banks, so the agency takes part
		// in the check.
		Assert.assertEquals(false,RegraDVContaCorrente.verificaDVConta(104, "123", "12345123451234512345"));
		Assert.assertEquals(false,RegraDVContaCorrente.verificaDVConta(341, "123", "12345123451234512345"));
		Assert.assertEquals(false,RegraDVContaCorrente.verificaDVConta(399, "123", "12345123451234512345"));
	}
}
