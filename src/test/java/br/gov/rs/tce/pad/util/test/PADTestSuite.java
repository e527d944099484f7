/*
 * Groups the project's unit tests into one JUnit 4 suite: running PADTestSuite runs each listed
 * class in the order given, and the layer comments only group them. Classes written against JUnit
 * 3, such as ImportacaoHelperTest, which extends TestCase, run too, because JUnit 4's default
 * runner builder handles them. EnviaArquivosHttpTest and MontaDadosCRP are not listed, so the
 * suite neither opens the local HTTP test server nor runs the packaging tool.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.pad.beans.remessa.test.RemessaFactoryTest;
import br.gov.rs.tce.pad.beans.test.ArquivosTest;
import br.gov.rs.tce.pad.beans.test.SituacaoVerificacaoTest;
import br.gov.rs.tce.pad.modelo.exportacao.test.ExportacaoDadosTest;
import br.gov.rs.tce.pad.modelo.importacao.test.ArquivoContabilReaderTest;
import br.gov.rs.tce.pad.modelo.importacao.test.BaseRepositorioArquivosControleTest;
import br.gov.rs.tce.pad.modelo.importacao.test.ConsultasTest;
import br.gov.rs.tce.pad.modelo.importacao.test.DadosArquivoFactoryTest;
import br.gov.rs.tce.pad.modelo.importacao.test.ImportacaoArquivoControleImplTest;
import br.gov.rs.tce.pad.modelo.importacao.test.ImportacaoControleTest;
import br.gov.rs.tce.pad.modelo.importacao.test.ImportacaoRegrasBAV;
import br.gov.rs.tce.pad.modelo.importacao.test.ImportacaoRegrasCTV;
import br.gov.rs.tce.pad.modelo.importacao.test.ImportacaoRegrasLIQ;
import br.gov.rs.tce.pad.modelo.mensagem.test.MensagemFactoryTest;
import br.gov.rs.tce.pad.modelo.relatorio.RelatorioControleTest;
import br.gov.rs.tce.pad.modelo.seguranca.test.AssinaturaDigitalControleTest;
import br.gov.rs.tce.pad.modelo.seguranca.test.CriptografiaControleTest;
import br.gov.rs.tce.pad.modelo.servico.test.ContasRemessaViewTest;
import br.gov.rs.tce.pad.modelo.test.ConfiguracaoControleTest;
import br.gov.rs.tce.pad.modelo.verificacao.test.BaseRegraCampoTest;
import br.gov.rs.tce.pad.modelo.verificacao.test.RegrasBancoTest;
import br.gov.rs.tce.pad.modelo.verificacao.test.RegrasFactoryTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Classe que guarda as classes de teste unitário
 * 
 *
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({
		// Camada Negócio Importação
		ArquivoContabilReaderTest.class,
		ImportacaoArquivoControleImplTest.class,
		RegrasFactoryTest.class,
		ImportacaoHelperTest.class,
		// Camada Beans Remessa
		RemessaFactoryTest.class,
		// Camada Beans
		ArquivosTest.class,
		SituacaoVerificacaoTest.class,
		// Camada Negócio Exportação
		ExportacaoDadosTest.class,
		BaseRepositorioArquivosControleTest.class,
		DadosArquivoFactoryTest.class,
		ImportacaoControleTest.class,
		MensagemFactoryTest.class,
		// Testes de Segurança
		AssinaturaDigitalControleTest.class,
		CriptografiaControleTest.class,
		ContasRemessaViewTest.class,
		ConfiguracaoControleTest.class,
		CompactacaoHelperTest.class,
		CodigoBarrasTest.class,
		DateUtilTest.class,
		ResolveStringConstantesTest.class,

		// Table View
		RegrasBancoTest.class,
		BaseRegraCampoTest.class, // Abstrata
		ConsultasTest.class,
		ImportacaoRegrasCTV.class,
		ImportacaoRegrasBAV.class,
		ImportacaoRegrasLIQ.class,

		RelatorioControleTest.class

	 })
public class PADTestSuite {

	// The body is never used; everything the runner needs comes from the RunWith and SuiteClasses
	// annotations.
	public PADTestSuite() {
	}
}
