/*
 * Checks file lookups against the configuration loaded under the name arquivos-principal, and
 * checks that the type codes of ArquivoContabil do not collide.
 */
package br.gov.rs.tce.pad.beans.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.types.ArquivoContabil;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

public class ArquivosTest extends TestCase {
	public ArquivosTest ( String sTestName ) {
		super ( sTestName ); 
	}
	
	public void testgetArquivoPorIdentificador () {
		
		// The loaded object is cast to Arquivos, so a configuration of another type fails the test
		// with ClassCastException.
		Arquivos arquivos = (Arquivos)ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal");
		Arquivo arq;
		
		arq = arquivos.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo("ORGAO"));
		assertNotNull("Não achou o arquivo ORGAO na lista", arq);
        
		// Identifiers are built from plain names through Arquivo.criaIdenficadorArquivo, so this
		// name must exist as given in the configuration.
		arq = arquivos.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo("RUBRICA_UC48"));
		assertNotNull("Não achou o arquivo RUBRICA_UC48 na lista", arq);
        
	}

	/**
	 * Each file kind has a type number of its own, the number by which the load screen tells them
	 * apart.
	 */
	public void testtiposArquivoContabil () {
		Map<Integer, ArquivoContabil> tipos = new HashMap<Integer, ArquivoContabil>();
		for (Enumeration<ArquivoContabil> e = ArquivoContabil.enumerate(); e.hasMoreElements();) {
			ArquivoContabil arquivoContabil = e.nextElement();
			// HashMap.put returns the instance already stored under that code, so a non-null
			// result means two kinds share one. For instance, giving TCE_4011 code 35 would
			// collide with REQ_OUTROS.
			ArquivoContabil outro = tipos.put(arquivoContabil.getType(), arquivoContabil);
			assertNull(arquivoContabil + " e " + outro + " com o mesmo tipo", outro);
		}
	}

	public void testgetArquivosPorLei () {}

	public void testvalidaDependencias () {}
}
