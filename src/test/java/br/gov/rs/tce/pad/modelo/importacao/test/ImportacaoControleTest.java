/*
 * Integration tests that load file definitions from arquivos.xml in a sibling module and keep only
 * the "ORGAO" definition. They then run VerificacaoArquivosControle over a remittance directory
 * against an embedded Derby database and count the messages it records in SituacaoVerificacao. A
 * clean data set must give no messages, and a data set under an "-erro" directory must give
 * exactly one. Each test opens its own connection and calls shutdown() before its assertion, so
 * Derby is stopped even when the count is wrong.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaPrefeitura;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Assert;
import org.junit.Test;

public class ImportacaoControleTest {
	
	protected static final Log log = LogFactory.getLog(ImportacaoControleTest.class);
	
	/**
	 * This path is relative to the working directory, so the tests only find arquivos.xml when run
	 * from a folder next to PAD-Modelo.
	 */
	String padModeloSrcDir = "../PAD-Modelo/src";
	
	/**
	 * This listener ignores every event; the second test passes it.
	 */
	ImportacaoListener importacaoListenerLoggger = new ImportacaoListener() {
		@Override
		public void trataEvento(ImportacaoEvento ie) {
		}
	};


	/**
	 * Set by setupVerificacaoArquivosControle and used by the second test; the first test shadows
	 * it with a local variable.
	 */
	VerificacaoArquivosControle verificacaoArquivosControle;
	
	@Test
	public void testCarregaDefinicoesArquivosContabeis() {
		File arquivoXML = null;
		VerificacaoArquivosControle verificacaoArquivosControle = null;
		SituacaoVerificacao situacaoVerificacao = null;
		
		arquivoXML = new File( this.padModeloSrcDir +"/arquivos.xml" );
		// This fails fast with the path in the message, so the error is not a less clear one from
		// the XML loader.
		if (!arquivoXML.exists()) throw new IllegalStateException("arquivo '" + arquivoXML + "' não existe");
		
		// The loaded object is cast to Arquivos, so a config that yields another type throws
		// ClassCastException here.
		Arquivos arquivos = (Arquivos)ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal", arquivoXML);
		
		// Only the ORGAO definition is selected, so verification covers that one file type.
		Arquivo arquivo = arquivos.getArquivoPorIdentificador( Arquivo.criaIdenficadorArquivo("ORGAO") );
		Arquivos arquivosSelecionados = new Arquivos();
		arquivosSelecionados.addArquivo( arquivo );

		verificacaoArquivosControle = new VerificacaoArquivosControle(arquivosSelecionados);

		situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa( criaRemessa()  );

		// criaConexaoDB returns null instead of throwing, so a missing driver or database only
		// shows up inside verificaArquivos.
		Connection conexao = criaConexaoDB();
		
		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,new ImportacaoListener() {
			@Override
			public void trataEvento(ImportacaoEvento ie) {
				log.debug("Evento recebido: " + ie.getTipoEvento());
			}
		});
		
		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();
		
		for(int i=0; i< msgs.size() ;i++){
			System.out.println("mensagem["+i+"]: " + msgs.get(i) + " ; codigo = " + msgs.get(i).getCodigoMensagem() );
		}
	
		
		shutdown() ;
		Assert.assertEquals( 0 , msgs.size());
	}

	
	@Test
	public void testCarregaDefinicoesArquivosContabeisErro() {
		
		this.setupVerificacaoArquivosControle();
		
		SituacaoVerificacao situacaoVerificacao = null;
		
		situacaoVerificacao = new SituacaoVerificacao();
		situacaoVerificacao.setRemessa( 
				criaRemessaPrefeitura(2005,2,"88379763000136","src_test/2bi05-PMIgrejinha Orig-1bi05-erro")  
			);

		Connection conexao = criaConexaoDB();
		
		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao,conexao,this.importacaoListenerLoggger);
		
		List<MensagemInstancia> msgs = situacaoVerificacao.getMensagens();
		
		for(int i=0; i< msgs.size() ;i++){
			System.out.println("mensagem["+i+"]: " + msgs.get(i) + " ; codigo = " + msgs.get(i).getCodigoMensagem() );
		}
	

		shutdown() ;
		// Exactly one message is expected from the error data set.
		Assert.assertEquals( 1 , msgs.size());
	}

	/**
	 * Derby reports a successful engine-wide shutdown by throwing SQLException, so the catch
	 * treats that as the normal outcome.
	 */
	public void shutdown() {
		try {
			DriverManager.getConnection("jdbc:derby:;shutdown=true");
		} catch (SQLException se) {
		}

	}
	
	
	/**
	 * This repeats the loading steps of the first test but stores the controller in the field, and
	 * it clears the field first so a failed load leaves no stale controller.
	 */
	void setupVerificacaoArquivosControle(){
		File arquivoXML = new File( this.padModeloSrcDir +"/arquivos.xml"  );
		this.verificacaoArquivosControle = null;
		
		if (!arquivoXML.exists()) throw new IllegalStateException("arquivo '" + arquivoXML + "' não existe");

		Arquivos arquivos = (Arquivos)ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal", arquivoXML);
		Arquivo arquivo = arquivos.getArquivoPorIdentificador( Arquivo.criaIdenficadorArquivo("ORGAO") );

		Arquivos arquivosSelecionados = new Arquivos();
		arquivosSelecionados.addArquivo( arquivo );

		this.verificacaoArquivosControle = new VerificacaoArquivosControle(arquivosSelecionados);
	}
	
	private Remessa criaRemessa(){
		return criaRemessaPrefeitura(2005,2,"88379763000136","src_test/2bi05-PMIgrejinha Orig-1bi05-CTV_19");
	}
	
	/**
	 * The directory is checked before it is stored, so a wrong relative path fails here with its
	 * name and not later during verification.
	 */
	protected Remessa criaRemessaPrefeitura(int ano , int periodo,String cnpj ,String diretorio ){
		Remessa remessa = new RemessaPrefeitura();

		remessa.setAnoExercicio(ano);
		remessa.setCnpjEntidade(cnpj);
		if(!  new File(diretorio).isDirectory() ){
			throw new RuntimeException("caminho '" + diretorio + "' deve ser um diretório válido" );
		}
		remessa.setDiretorioOrigem(diretorio);
		remessa.setPeriodoInformacoes(periodo);
		remessa.setTipoSetor("P");
		return remessa;
	}

	
	
	/**
	 * This loads the embedded driver by reflection and connects to ./test/database relative to
	 * user.dir, which it prints so a failing path can be traced; on any exception it prints the
	 * error and returns null.
	 */
	protected Connection criaConexaoDB(){
		Connection conexao = null;

		System.out.println("user.dir: " + System.getProperty("user.dir")  );
		try {
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
			conexao = DriverManager.getConnection("jdbc:derby:./test/database","PADWEB","PADWEB");
		} catch (Exception e) {
			System.out.println("criaConexaoDB: exception: " + e);
		}
		return conexao;
	}

}
