/*
 * Tests the CTV rules by verifying six definitions against data directories and counting the
 * messages that remain. Messages whose codes are in codigosAIgnorar are removed before counting,
 * so BER_46 and BER_53 never change a result. The base directory and the ctv_31-sintetica
 * subdirectory must give no remaining messages. The ctv_31-erro test expects a single CTV_31 but
 * is marked ignored, so JUnit skips it.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class ImportacaoRegrasCTV extends AbstractImportacaoRegras {
	
	/**
	 * Every test filters out these codes with ImportacaoTestUtils.removeByCodigos before
	 * asserting.
	 */
	public static final String[] codigosAIgnorar = new String[]{"BER_46" , "BER_53"}; 
	
	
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
	public void testCTV(){

		// Only these six definitions are loaded and verified.
		this.setupVerificacaoArquivosControle(new String[]{"ORGAO","UNIORCAM","RECURSO","BAL_VER" , "BAL_REC" , "CTA_DISP"  });
		
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(
				criaRemessaPrefeitura(2013,6,71900,"92403567000127","../PAD-Desktop/src_test/2013b6-taquarucu")  
			);
		
		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,this.importacaoListenerLoggger);

		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();
		// The filtered result is assigned back to msgs, so showMessages and the count see the
		// filtered list whether or not the original list was changed.
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);

		showMessages( msgs );
		Assert.assertEquals( 0 , msgs.size());
	}
	
	@Test
	@Ignore(value="regra obsoleta")
	public void testCTV_31erro(){
		
		this.setupVerificacaoArquivosControle(new String[]{"ORGAO","UNIORCAM","RECURSO","BAL_VER" , "BAL_REC" , "CTA_DISP"  });
		
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(
				criaRemessaPrefeitura(2013,6,71900,"92403567000127","../PAD-Desktop/src_test/2013b6-taquarucu/ctv_31-erro")  
			);

		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,this.importacaoListenerLoggger);

		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);

		showMessages( msgs );
		// After filtering, exactly one message must remain, and it must be CTV_31.
		Assert.assertEquals( 1 , msgs.size());
		Assert.assertEquals( "CTV_31" , msgs.get(0).getCodigoMensagem() );
	}
	
	@Test
	public void testCTV_31sintetica(){
		
		// This uses the same six definitions as the other tests but reads the ctv_31-sintetica
		// subdirectory.
		this.setupVerificacaoArquivosControle(new String[]{"ORGAO","UNIORCAM","RECURSO","BAL_VER" , "BAL_REC" , "CTA_DISP"  });
		
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(
				criaRemessaPrefeitura(2013,6,71900,"92403567000127","../PAD-Desktop/src_test/2013b6-taquarucu/ctv_31-sintetica")  
			);

		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,this.importacaoListenerLoggger);

		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);

		showMessages( msgs );
		// No message may remain after filtering, so the CTV rules must not fire on this data.
		Assert.assertEquals( 0 , msgs.size());
	}
	
	
}
