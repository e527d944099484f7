package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;

import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

/**
 * Tests the validation of empenho and liquidacao files from one sample remittance, comparing only
 * the messages left after filtering out the ignored codes.
 */
public class ImportacaoRegrasLIQ extends AbstractImportacaoRegras {

	// identificadores dos arquivos de controle necessarios para teste de
	// arquivos de liq
	String[] idsEmpenho = new String[] { "ORGAO", "UNIORCAM", "RECURSO", "PROGRAMA", "PROJATIV", "RUBRICA", "CREDOR", "EMPENHO" };
	/**
	 * Same set as idsEmpenho plus LIQUIDAC, so the liquidacao rules run on top of the empenho
	 * checks.
	 */
	String[] idsLiquidac = new String[] { "ORGAO", "UNIORCAM", "RECURSO", "PROGRAMA", "PROJATIV", "RUBRICA", "CREDOR", "EMPENHO", "LIQUIDAC" };

	// codigos das mensagens de erros que devem ser ignorados
	String[] codigosAIgnorar = new String[] { "ARQ_04", "EMP_67", "EMP_68", "EMP_69", "EMP_73", "EMP_74", "EMP_78", "EMP_86", "EMP_87", "LIQ_36", "LIQ_37", "LIQ_38", "LIQ_39",
			"LIQ_40", "LIQ_41", "LIQ_44" };

	/**
	 * TestName exposes the running method's name so setup can print which test is starting.
	 */
	@Rule
	public TestName name = new TestName();

	@Override
	@Before
	public void setup() {
		// The superclass setup must run first; the tests below rely on conexao and the other
		// shared fields it prepares.
		super.setup();
		System.out.println("->> test:: " + name.getMethodName());
	}

	@Test
	public void testEmpenhos() {

		setupVerificacaoArquivosControle(idsEmpenho);

		// o objeto situacaoVerificacao controla o resultado da verificacao
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		// Every test builds the same kind of remittance and changes only the folder path; each
		// error case reads its own subfolder under liq.
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013, 6, 71900, "92403567000127", "../PAD-Desktop/src_test/2013b6-taquarucu/liq"));

		// Messages build up in situacaoVerificacao instead of being returned, so they must be read
		// after this call.
		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao, conexao, importacaoListenerLoggger);

		// obtem os erros encontrados, caso ocorram
		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();

		// remove mensagens que devem ser ignoradas
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);
		// Printing happens before the assertions, so the messages still show when a count check
		// fails.
		showMessages(msgs);

		// testa
		Assert.assertEquals(0, msgs.size());
	}

	/**
	 * Three messages are expected: two EMP_58 and one EMP_61, checked by position, so a change in
	 * emission order fails this test.
	 */
	@Test
	public void testEmp58_erro() {

		setupVerificacaoArquivosControle(idsEmpenho);

		// o objeto situacaoVerificacao controla o resultado da verificacao
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013, 6, 71900, "92403567000127", "../PAD-Desktop/src_test/2013b6-taquarucu/liq/emp_58-erro"));

		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao, conexao, importacaoListenerLoggger);

		// obtem os erros encontrados, caso ocorram
		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();

		// remove mensagens que devem ser ignoradas
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);
		showMessages(msgs);

		// testa
		Assert.assertEquals(3, msgs.size());
		Assert.assertEquals("EMP_58", msgs.get(0).getCodigoMensagem());
		Assert.assertEquals("EMP_58", msgs.get(1).getCodigoMensagem());
		Assert.assertEquals("EMP_61", msgs.get(2).getCodigoMensagem());

	}

	/**
	 * The emp_59-erro sample is expected to leave no messages after filtering.
	 */
	@Test
	public void testEmp59_erro() {

		setupVerificacaoArquivosControle(idsEmpenho);

		// o objeto situacaoVerificacao controla o resultado da verificacao
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013, 6, 71900, "92403567000127", "../PAD-Desktop/src_test/2013b6-taquarucu/liq/emp_59-erro"));

		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao, conexao, importacaoListenerLoggger);

		// obtem os erros encontrados, caso ocorram
		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();

		// remove mensagens que devem ser ignoradas
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);
		showMessages(msgs);

		// testa
		Assert.assertEquals(0, msgs.size());

	}

	/**
	 * Runs the empenho checks plus liquidacao on the valid sample and expects nothing once the
	 * ignored codes are removed.
	 */
	@Test
	public void testLiquidac() {

		setupVerificacaoArquivosControle(idsLiquidac);

		// o objeto situacaoVerificacao controla o resultado da verificacao
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013, 6, 71900, "92403567000127", "../PAD-Desktop/src_test/2013b6-taquarucu/liq"));

		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao, conexao, importacaoListenerLoggger);

		// obtem os erros encontrados, caso ocorram
		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();

		// remove mensagens que devem ser ignoradas
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);
		showMessages(msgs);

		// testa
		Assert.assertEquals(0, msgs.size());
	}

	/**
	 * Expects LIQ_20 and then LIQ_21, checked by position in that order.
	 */
	@Test
	public void testLiq20_erro() {

		setupVerificacaoArquivosControle(idsLiquidac);

		// o objeto situacaoVerificacao controla o resultado da verificacao
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013, 6, 71900, "92403567000127", "../PAD-Desktop/src_test/2013b6-taquarucu/liq/liq_20"));

		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao, conexao, importacaoListenerLoggger);

		// obtem os erros encontrados, caso ocorram
		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();

		// remove mensagens que devem ser ignoradas
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);
		showMessages(msgs);

		// testa
		Assert.assertEquals(2, msgs.size());
		Assert.assertEquals("LIQ_20", msgs.get(0).getCodigoMensagem());
		Assert.assertEquals("LIQ_21", msgs.get(1).getCodigoMensagem());

	}

	/**
	 * Counts and line numbers are checked by code, not by position, so this test does not depend
	 * on message order.
	 */
	@Test
	public void testLiq24_25_erro() {

		setupVerificacaoArquivosControle(idsLiquidac);

		// o objeto situacaoVerificacao controla o resultado da verificacao
		SituacaoVerificacao situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa(criaRemessaPrefeitura(2013, 6, 71900, "92403567000127", "../PAD-Desktop/src_test/2013b6-taquarucu/liq/liq_24"));

		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao, conexao, importacaoListenerLoggger);

		// obtem os erros encontrados, caso ocorram
		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();

		// remove mensagens que devem ser ignoradas
		msgs = ImportacaoTestUtils.removeByCodigos(msgs, codigosAIgnorar);
		showMessages(msgs);

		// capturar a contagem de cada mensagem
		Map<String, Integer> countMap = ImportacaoTestUtils.getCountByCodigoMap(msgs);
		// countMap.get gives null for a missing code, so a rule that stops firing fails here and
		// does not throw.
		Assert.assertEquals(Integer.valueOf(1), countMap.get("LIQ_24"));
		Assert.assertEquals(Integer.valueOf(1), countMap.get("LIQ_25"));

		// testar a linha de cada mensagem
		Map<String, List<MensagemInstancia>> msgMap = ImportacaoTestUtils.getListByCodigoMap(msgs);
		// Line numbers come from the message; 2 and 3 refer to lines of the liq_24 sample files.
		Assert.assertEquals(2, msgMap.get("LIQ_24").get(0).getLinha().longValue());
		Assert.assertEquals(3, msgMap.get("LIQ_25").get(0).getLinha().longValue());
	}

}
