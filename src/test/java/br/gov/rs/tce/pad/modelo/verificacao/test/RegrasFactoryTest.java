/*
 * JUnit 3 tests for rule construction and configuration. The first test loads the "regras" XML
 * configuration and builds every configured rule through the RegrasFactory singleton. It prints
 * the index and class of each rule that is not the generic database query rule. The second test
 * checks how a RegraConfig that extends another resolves its sector list.
 */
package br.gov.rs.tce.pad.modelo.verificacao.test;

import br.gov.rs.tce.pad.beans.RegraConfig;
import br.gov.rs.tce.pad.beans.Regras;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.verificacao.RegraAbstrata;
import br.gov.rs.tce.pad.modelo.verificacao.RegrasFactory;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class RegrasFactoryTest extends TestCase {

	public RegrasFactoryTest(String sTestName) {
		super(sTestName);
	}
	
	public void testconstroiRegra() {
		 RegraAbstrata regraAbstrata = null;
		 RegrasFactory regrasFactory  = null;
		 Regras regras = null;
	 	 // The cast assumes the "regras" XML configuration loads as a Regras object holding the
	 	 // full rule list.
	 	 regras = (Regras) ConfiguracaoControle.carregaDadosArquivoXML("regras");
	 	 RegraConfig[] regrasConfig = regras.getRegra();
	 	 regrasFactory = RegrasFactory.getInstancia();

		 boolean ok=true;
		 for(int index = 0; index< regrasConfig.length; index++){
		 	regraAbstrata = regrasFactory.constroiRegra( regrasConfig[index].getNome() );
		 	// Non-generic rules are only printed, never failed, so ok stays true. The final
		 	// assertion passes whenever every rule is constructed without an exception.
		 	if( !"br.gov.rs.tce.pad.modelo.verificacao.regras.RegraConsultaBancoGenerica".equals(regraAbstrata.getClass().getName() ) ) {
		 		System.out.println("["+index+"] regra não generica: " + regraAbstrata.getClass().getName());
		 	}
		 }
	  	 assertEquals(ok,true);
	}
	
	
	public void testextensaoEntidades() {
		Regras regras = new Regras();
		RegraConfig pai = new RegraConfig();
		pai.setNome("PAI");
		pai.setEntidades("P");
		regras.addRegra(pai);

		// Own list of two sectors: both stay valid after the extension is resolved.
		RegraConfig filha = new RegraConfig();
		filha.setNome("FILHA");
		filha.setExtende("PAI");
		filha.setEntidades("S,M");
		regras.addRegra(filha);
		// Sector "M" comes from FILHA's own list "S,M", not from the parent's "P".
		assertTrue(filha.isAssociadaEntidade("M"));

		// No list of its own: the parent's sectors are inherited.
		RegraConfig neta = new RegraConfig();
		neta.setNome("NETA");
		neta.setExtende("PAI");
		regras.addRegra(neta);
		// NETA inherits the parent's list "P", so sector "C" is expected to be absent.
		assertFalse(neta.isAssociadaEntidade("C"));
	}
	
	public static Test suite() {
		return new TestSuite(RegrasFactoryTest.class);
	}

	/**
	 * suite and main let this class run on its own through the JUnit 3 text runner, outside any
	 * build tool.
	 */
	public static void main(String[] args) {
		TestRunner.run(suite());
	}

}
