/*
 * Integration tests that import a set of input files into a Derby database through an importer
 * object, then produce report files from that data. Each report method first sets the importer up,
 * either against the network URL or against the URL in the pad.banco.url system property. It then
 * runs verificaArquivos on one case directory and prints the returned messages. Next it builds an
 * XML file from a query definition, turns that XML into CSV with an XSL sheet and renders a PDF,
 * using helpers inherited from RelatorioAbstractTest. The importer, versao and removeTabelas are
 * shared fields, and after() tears the importer down when each test ends.
 */
package br.gov.rs.tce.pad.modelo.relatorio;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.test.AbstractImportacaoRegras;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.junit.After;
import org.junit.Test;

/**
 * Testa geração de relatórios do pad-integração
 */
public class RelatorioIntegracaoTest extends RelatorioAbstractTest {

	/**
	 * The empty braces declare an anonymous subclass, so the importer can be created here with no
	 * extra behaviour of its own.
	 */
	AbstractImportacaoRegras imp = new AbstractImportacaoRegras() {
	};
	final String derbyNetUrl = "localhost:1527/database";

	String dirTaquarucu2013b6 = "../PAD-Desktop/src_test/2013b6-taquarucu";
	/**
	 * Fixed base paths; many case directories below are built by appending to one of them when the
	 * class or instance is initialised.
	 */
	static final String dirBase14 = "R:/misc/casos de uso/Versão 14.2 - demonstrativos/Exemplo 2014/PM/6º bi";
	static final String dirBase15 = "R:/misc/casos de uso/Versão 15/PM/6º BI";
	static final String dirBase16 = "/mnt/R/misc/casos de uso/Versão 16"; // linux
	String dirPmGuapore2014b6 = "R:\\misc\\casos de uso\\Versão 14.2 - demonstrativos\\Exemplo 2014\\PM\\6º bi\\PM DE GUAPORÉ";
	String dirPmBento2014b6 = dirBase14+"/PM de Bento Gonçalves_Origem_6ºbi2013_real/Arquivos testes";
	String dirPmPassoFundo2014b6 = "R:\\misc\\casos de uso\\Versão 14.2 - demonstrativos\\Exemplo 2014\\PM\\6º bi\\PM de Passo Fundo_Origem_6ºbi2013_real\\Arquivos testes";
	String dirPmSapucaia2014b6 = "R:\\misc\\casos de uso\\Versão 14.2 - demonstrativos\\Exemplo 2014\\PM\\6º bi\\PM DE SAPUCAIA DO SUL";
	String dirPmVilaNovaDoSul2014b6 = "R:\\misc\\casos de uso\\Versão 14.2 - demonstrativos\\Exemplo 2014\\PM\\6º bi\\PM DE VILA NOVA DO SUL";
	String dirPMTioHugo = dirBase14+"/PM de Tio Hugo_Origem_6ºbi2013_real/Arquivos testes";
	String dirPMPortoXavier = dirBase14+"/PM de Porto Xavier_Origem_6ºbi2013_real/Arquivos testes";
	String dirPMNovaBoaVista = dirBase14+"/PM de Nova Boa Vista_Origem_Tchê/Arquivos TEstes";
	String dirPMSantaTereza = dirBase14+"/PM de Santa Tereza_Origem_ Infotec/Arquivos Testes";
	String dirPMSelbach = dirBase14+"/Exemplo RCL/PAD_SELBACH";
	String dirPMNovaCandelaria = dirBase14+"/Exemplos Abase/arquivos_txt";
	static String dirPmVenancioAires = dirBase14+"/PM VENANCIO AIRES_Origem_Thema/Arquivos de testes";
	static String dirPmCruzaltense = dirBase14+"/PM de Cruzaltense_Origem_Systempro/Arquivos Teste";
	/**
	 * The two ../ steps climb from the PM bimester folder of dirBase14 up to its parent, so the
	 * path reaches the CM tree beside it.
	 */
	static String dirCMBento2014b6 = dirBase14+"/../../CM/6º Bi/CM de Bento Gonçalves_Origem_6ºbi2013_real/Arquivos testes";
	// 6ºbi 2015
	static String dirPMNovaCandelaria2015 = dirBase15 + "/PM Nova Candelária _origem_6ºbi";
	static String dirPmMostardas2015 = "R:\\misc\\casos de uso\\Versão 15\\PM\\6º BI\\PM de Mostardas";
	static String dirPmCoronelBicaco2015 = dirBase15 + "/PM Coronel Bicaco_origem_6ºbi2014/Alterado BAL_REC";
	static String dirPmHorizontina2015 = "R:\\misc\\casos de uso\\Versão 15\\PM\\6º BI\\PM de Horizontina";
	static String dirPmItaqui2015 = "R:\\misc\\casos de uso\\Versão 15\\PM\\6º BI\\PM Itaqui";
	static String dirPmTapes2015 = dirBase15 + "/PM de Tapes com BVER_ENC";
	static String dirPmRioGrande2015 = dirBase15 + "/PM Rio Grande_origem_6° BI 2014";
	static String dirPmSantaRosa2015 = dirBase15 + "/PM Santa Rosa_6º_origem BI 2014";
	static String dirPmSantaBarbara2015 = dirBase15 + "/PM Santa Bárbara_origem_6º Bi 2014";
	// 6ºbi 2016
	static String dirPmBento2016 = dirBase16 + "/PM/6º Bi/PM de Bento Gonçalves_origem_6º bi_2015";
	static String dirPmPortoXavier2016 = dirBase16 + "/PM/6º Bi/PM de Porto Xavier";
	static String dirPmNovoHamburgo2016 = dirBase16 + "/PM/6º Bi/PM de Novo Hamburgo/MesReferencia12";
	/**
	 * Passed to every setup call; it stays false unless a test assigns it first.
	 */
	boolean removeTabelas = false;
	/**
	 * Used only inside output file names, e.g. 47 gives dc-balpat-v47_55100.xml.
	 */
	int versao = 47;
	static String dirPmVenancio2016 = dirBase16 + "/PM/6º Bi/PM de Venancio Aires_origem_contador";
	static String dirPmSantaRosa2016 = dirBase16 + "/PM/6º Bi/PM de Santa Rosa_origem_6ºbi_2015";
	static String dirPmTucunduva2016 = dirBase16 + "/PM/6º Bi/PM de Tucunduva_origem_6ºbi_2015 - erros corrigidos";
	static String dirPmTucunduvaRv2016 = dirBase16 + "/PM/6º Bi/PM de Tucunduva_origem_6ºbi_2015 - inclusão RV";
	static String dirPmQuevedos2016 = dirBase16 + "/PM/6º Bi/PM de Quevedo_origem_6ºbi_2015";
	static String dirPmAlegria2016 = dirBase16 + "/PM/6º Bi/PM de Alegria_origem_6ºbi_2015_alterado";
	static String dirPmCacapava2016 = dirBase16 + "/PM/6º Bi/PM Caçapava do Sul_origem_6º_BI 2015";
	static String dirPmRioGrande2016 = dirBase16 + "/PM/6º Bi/PM Rio Grande_origem_6º_Bi_2015";
	static String dirPmTresForquilhas2016 = dirBase16 + "/PM/6º Bi/PM de Três Forquilhas_origem_6º Bi_2015";
	static String dirPmSantoCristo2016 = dirBase16 + "/PM/6º Bi/PM de Santo Cristo_origem_jurisdicionado";
	static String dirPmSaoLuizGonzaga2016 = dirBase16 + "/PM/6º Bi/PM de São Luiz Gonzaga_6oBi_2016/BIMESTRE6";
	// TIPO = A (autarquia)
	static String dirInstPanambi2016 = dirBase16 + "/Autarquia/6º Bi/Inst Panambi geracao_arquivo_20170126_(1)";

	/**
	 * The trailing comma adds no element, so the list holds 17 ids; each report test passes it
	 * unchanged to verificaArquivos.
	 */
	String[] IDS_ARQUIVOS_PADRAO = { "ORGAO", "UNIORCAM", "RECURSO", "FUNCAO",
			"SUBFUNC", "PROGRAMA", "PROJATIV", "RUBRICA", "CREDOR",
			"EMPENHO", "LIQUIDAC", "PAGAMENT", "BAL_VER", "BVER_ENC",
			"BAL_REC", "BAL_DESP", "CTA_DISP", };

	/**
	 * Prepares the importer over the network Derby URL with the current removeTabelas value.
	 */
	public void before() {
		imp.setupGenericoRede("localhost:1527/database", removeTabelas);
	}

	@After
	public void after() {
		// Runs after every @Test method, so each test must leave imp in a state that teardown can
		// close.
		imp.teardown();
	}

	public void testDcBalPatrimonial() throws IOException, TransformerException {
		String[] ids = IDS_ARQUIVOS_PADRAO;
		// JUnit 4 builds a new instance for each test method, so this assignment does not carry
		// over to other tests.
		removeTabelas = true;
		SituacaoVerificacao sitv = null;
		imp.setupGenericoRede("localhost:1527/database", removeTabelas);
		
		String idOrgao = "55100";
		sitv = imp.verificaArquivos(ids, 2016, 6, 55100, "87613667000148", dirPmPortoXavier2016);

		
		showMessages(sitv);

		// The same name is used again below as the XSLT input under output/test/, and the CSV and
		// PDF names reuse its stem.
		String xmlOutputFile = "dc-balpat-v"+versao+"_"+idOrgao+".xml";
		geraXML("consultas-dc-balpat.xml", null, xmlOutputFile, null);
		runXslt(
				new File("output/test/"+xmlOutputFile), 
				new File("../PAD-Modelo/xsl/pad-dc-balpat.xsl"), 
				new File("output/test/dc-balpat-v"+versao+"_"+idOrgao+".csv")
		);

		geraPDF("dc-balpat-v"+versao+"_"+idOrgao+".pdf", xmlOutputFile, "dc-balpat.xsl");
	}

	@Test
	public void testDcBalOrcamentario() throws IOException, TransformerException {
		String[] ids = IDS_ARQUIVOS_PADRAO;
		SituacaoVerificacao sitv = null;
		// The call cuts the 11-character length of "jdbc:derby:" from the front of the property,
		// so jdbc:derby:db becomes db. It does not check the prefix, and an unset property makes
		// getProperty return null, which throws here.
		imp.setupGenerico(System.getProperty("pad.banco.url").substring("jdbc:derby:".length()), removeTabelas);
		
		// Used only in output file names; verificaArquivos below receives its own numeric id.
		String idOrgao = "87996"; // TIPO A
		sitv = imp.verificaArquivos(ids, 2024, 6, 71900, "92403567000127", "../../exemplos"); 

		
		showMessages(sitv);

		// This report joins version and id with a dot, e.g. dc-balorc-v47.87996.xml, where the
		// balpat test uses an underscore.
		String xmlOutputFile = "dc-balorc-v"+versao+"."+idOrgao+".xml";
		geraXML("consultas-dc-balorc.xml", null, xmlOutputFile, null);
		runXslt(
				new File("output/test/"+xmlOutputFile), 
				new File("../classes/dc-balorc.xsl"), 
				new File("output/test/dc-balorc-v"+versao+"."+idOrgao+".csv")
		);

		// The PDF reads the same XML file but takes its XSL by bare name, unlike the CSV step,
		// which gets an explicit File.
		geraPDF("dc-balorc-v"+versao+"."+idOrgao+".pdf", xmlOutputFile, "dc-balorc.xsl");
	}

	public void testDcDemonstracaoVariacoesPatrimoniais() throws IOException, TransformerException {
		SituacaoVerificacao sitv = null;
		String[] ids = IDS_ARQUIVOS_PADRAO;
		imp.setupGenericoRede("localhost:1527/database", removeTabelas);
		
		String idOrgao = "79600";
		sitv = imp.verificaArquivos(ids, 2016, 6, 79600, "94444122000110",  dirPmQuevedos2016);

		
		showMessages(sitv);

		String xmlOutputFile = "dc-dvp-v"+versao+"."+idOrgao+".xml";
		geraXML("consultas-dc-dvp.xml", null, xmlOutputFile, null);
		runXslt(
				new File("output/test/"+xmlOutputFile), 
				new File("../PAD-Modelo/xsl/pad-dc-dvp.xsl"), 
				new File("output/test/dc-dvp-v"+versao+"."+idOrgao+".csv")
		);

		geraPDF("dc-dvp-v"+versao+"."+idOrgao+".pdf", xmlOutputFile, "dc-dvp.xsl");
	}

	
	/**
	 * Prints each message as index, type, code and its toString; a null situation prints a notice
	 * and returns instead of failing.
	 */
	static void showMessages(SituacaoVerificacao sitv) {
		if (sitv == null) {
			System.out.println("showMessages: nenhuma mensagem a exibir (null)");
			return;
		}
		for(int i=0; i < sitv.getMensagens().size(); i++) {
			MensagemInstancia mi = sitv.getMensagens().get(i);
			System.out.println("["+i+"] "+mi.getTipo()+":"+mi.getCodigoMensagem()+" : "+mi);
		}
	}
}
