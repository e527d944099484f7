/*
 * Verifies eight definitions against a clean base directory and against two subdirectories, each
 * seeded with one error. The clean run must give no messages; each error run must give exactly one
 * message, with the expected code. Setup, the connection and the listener are inherited from
 * AbstractImportacaoRegras.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class ImportacaoRegrasBVM extends AbstractImportacaoRegras {
	
	/**
	 * This is a relative path, so it resolves only from a working directory next to PAD-Desktop;
	 * the error cases are subdirectories of it.
	 */
	String baseDir = "../PAD-Desktop/src_test/2013b6-taquarucu/bvm";
	/**
	 * All three tests verify these same eight definitions, so a change here affects every test in
	 * the class.
	 */
	String[] arqs = new String[]{"ORGAO","UNIORCAM","RECURSO","BAL_VER" , "BAL_REC" , "CTA_DISP" , "BVER_ANT" , "BVMOVANT" };

	/**
	 * This gives setup the running method's name to print.
	 */
	@Rule
	public TestName name = new TestName(); 

	@Before
	@Override
	public void setup(){
		super.setup();

		System.out.println("->> test:: " + name.getMethodName() );
	}

	@Test
	public void testBVM(){

		// A new controller is built for each test, so runs do not share controller state.
		setupVerificacaoArquivosControle(arqs);
		
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013,6,71900,"92403567000127",baseDir)  	);
		
		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,this.importacaoListenerLoggger);

		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();
		showMessages( msgs );
		Assert.assertEquals( 0 , msgs.size());
	}
	
	@Test
	public void testBVM_17erro(){

		setupVerificacaoArquivosControle(arqs);
		
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013,6,71900,"92403567000127", baseDir+"/bvm_17-erro")  	);
		
		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,this.importacaoListenerLoggger);

		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();
		showMessages( msgs );
		// Counting by code together with the size check proves that the only message is BVM_17,
		// not merely that one is present.
		Assert.assertEquals( 1 , contaErrosPorCodigo(msgs,"BVM_17"));
		Assert.assertEquals( 1 , msgs.size());
	}
	
	@Test
	public void testBVA_28erro(){

		setupVerificacaoArquivosControle(arqs);
		
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		// The bva_28-erro case sits under the same base directory and uses the same eight
		// definitions as the BVM tests.
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013,6,71900,"92403567000127", baseDir+"/bva_28-erro")  	);
		
		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,this.importacaoListenerLoggger);

		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();
		showMessages( msgs );
		Assert.assertEquals( 1 , contaErrosPorCodigo(msgs,"BVA_28"));
		// Any message other than the single BVA_28 makes this fail.
		Assert.assertEquals( 1 , msgs.size());
	}

}
