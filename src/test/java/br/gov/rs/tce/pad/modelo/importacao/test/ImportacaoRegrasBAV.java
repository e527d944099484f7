/*
 * Checks the BAV rules by verifying four definitions against a directory built to break them, then
 * asserting the exact position, line number and code of each message. Setup, the connection, the
 * listener and remittance creation are inherited from AbstractImportacaoRegras.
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

public class ImportacaoRegrasBAV extends AbstractImportacaoRegras {
	
	/**
	 * The TestName rule exposes the running method's name, so setup can print which test is
	 * starting.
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
	public void testBAV_40_41_42(){

		// Only these four definitions are loaded and verified.
		this.setupVerificacaoArquivosControle(new String[]{"ORGAO","UNIORCAM","RECURSO","BAL_VER"});

		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(
				criaRemessaPrefeitura(2013,6,71900,"92403567000127","../PAD-Desktop/src_test/2013b6-taquarucu/bav/40-41-42")  
			);

		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,this.importacaoListenerLoggger);

		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();

		showMessages( msgs );

		// Six messages are expected, and the checks below index the list, so the order in which
		// messages are recorded matters.
		Assert.assertEquals( 6 , msgs.size());
		
		MensagemInstancia mi;
		
		mi = msgs.get(0);
		Assert.assertEquals(Long.valueOf(2),mi.getLinha());
		Assert.assertEquals("BAV_42",mi.getCodigoMensagem());
		
		mi = msgs.get(1);
		Assert.assertEquals(Long.valueOf(3),mi.getLinha());
		Assert.assertEquals("BAV_40",mi.getCodigoMensagem());
		
		mi = msgs.get(2);
		Assert.assertEquals(Long.valueOf(4),mi.getLinha());
		Assert.assertEquals("BAV_41",mi.getCodigoMensagem());
		
		mi = msgs.get(3);
		Assert.assertEquals(Long.valueOf(5),mi.getLinha());
		Assert.assertEquals("BAV_40",mi.getCodigoMensagem());
		
		mi = msgs.get(4);
		Assert.assertEquals(Long.valueOf(5),mi.getLinha());
		Assert.assertEquals("BAV_41",mi.getCodigoMensagem());
		
		mi = msgs.get(5);
		Assert.assertEquals(Long.valueOf(6),mi.getLinha());
		Assert.assertEquals("BAV_41",mi.getCodigoMensagem());
	}
	
	
}
