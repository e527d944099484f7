/*
 * Base class for tests of the import rules. The JUnit setup opens a Derby connection (embedded in
 * setup, or network through setupGenericoRede), turns on the static SituacaoVerificacao.testMode
 * flag and can empty a fixed set of tables; teardown turns the flag off and shuts down the
 * embedded database. Subclasses call verificaArquivos, which keeps only the requested file
 * definitions from arquivos.xml, builds a prefeitura or autarquia/fundação Remessa and runs
 * VerificacaoArquivosControle over the shared connection. The connection, the controller and the
 * database directory are instance state, so a setup method must run before verificaArquivos.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaAutarquiaFundacao;
import br.gov.rs.tce.pad.beans.remessa.RemessaPrefeitura;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.After;
import org.junit.Before;

public abstract  class AbstractImportacaoRegras {
	
	protected static final Log    log = LogFactory.getLog(AbstractImportacaoRegras.class);
	
    /**
     * Both paths are relative to the working directory, so the tests must start from a directory
     * that has ../PAD-Modelo/src as a sibling path; arquivos.xml is read from here.
     */
    static final String    padModeloSrcDir = "../PAD-Modelo/src";
    public static final String  padDesktopSrcTestDir = "../PAD-Desktop/src_test";
	
	/**
	 * Only setupGenerico sets this, so after setupGenericoRede it stays null and shutdown skips
	 * the embedded shutdown.
	 */
	String            derbyDir=null;

	/**
	 * Passed to every verification run; it checks whether the event has a rule message code but
	 * takes no action either way.
	 */
	ImportacaoListener importacaoListenerLoggger = new ImportacaoListener()
	{
		public void trataEvento(ImportacaoEvento ie)
		{
			if( ie.getCodigoMensagemRegra()!=null)
			{
			}
		}
	};

	VerificacaoArquivosControle verificacaoArquivosControle;
	
	/**
	 * Shared by the setup methods, removeDadosTabelas and verificaArquivos; it is null when the
	 * driver or connection failed, because the creation methods catch the exception and return
	 * null.
	 */
	Connection conexao;
	
	@Before
	public void setup()
	{
		setupGenerico("../PAD-Desktop/test/database", true);
	}

	/**
	 * @param dir
	 * @param removeTabelas 
	 */
	public void setupGenerico(String dir, boolean removeTabelas)
	{
		derbyDir = dir;
		
		// The flag is static, so it applies to the whole JVM until teardown sets it back to false.
		SituacaoVerificacao.testMode = true;
		
		conexao = criaConexaoDB( dir);
		
		// Emptying the listed tables gives each test a blank starting point, whatever earlier runs
		// imported.
		if( removeTabelas) removeDadosTabelas( conexao);
	}
	public void setupGenericoRede(String hostPortDb, boolean removeTabelas)
	{
		SituacaoVerificacao.testMode = true;
		
		conexao = criaConexaoNet( hostPortDb);
		
		if( removeTabelas) removeDadosTabelas( conexao);
	}

	@After
	public void teardown()
	{
		SituacaoVerificacao.testMode = false;
		
		shutdown();
	}
	
	
	public void shutdown() 
	{
		try
		{
			if( derbyDir != null)
			{
				// Derby reports a successful single-database shutdown by throwing SQLException,
				// which is why the catch below is left empty.
				DriverManager.getConnection("jdbc:derby:"+derbyDir+";shutdown=true");
			}
		}
		catch(SQLException se)
		{
		}
	}

	void setupVerificacaoArquivosControle( String [] idArquivos)
	{
		File arquivoXML = new File(padModeloSrcDir+"/arquivos.xml");

		verificacaoArquivosControle =null;
		
		if( false == arquivoXML.exists())
		{
			throw new IllegalStateException("arquivo '" + arquivoXML + "' nao existe");
		}
		
		
		// All file definitions under the "arquivos-principal" root are loaded, and only the ids
		// the caller asks for are copied into arquivosSelecionados.
		Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal", arquivoXML);

		Arquivos arquivosSelecionados = new Arquivos();
		for( String idArq:idArquivos)
		{
			// Each id goes through Arquivo.criaIdenficadorArquivo before lookup. An unknown id
			// throws and leaves verificacaoArquivosControle null, as set above.
			Arquivo arquivo = arquivos.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo(idArq));
			if( arquivo==null)
			{
				throw new RuntimeException("Arquivo '"+idArq+"' desconhecido");
			}

			arquivosSelecionados.addArquivo(arquivo);
		}

		verificacaoArquivosControle = new  VerificacaoArquivosControle( arquivosSelecionados);
	}

	protected Remessa criaRemessaPrefeitura( int ano, int periodo, int cdEntidade, String cnpj, String diretorio)
	{
		Remessa remessa = new RemessaPrefeitura();
		remessa.setCdEntidade(cdEntidade);
		remessa.setAnoExercicio(ano);
		remessa.setCnpjEntidade(cnpj);
		// The origin directory is checked before it is stored, so a mistyped path fails here and
		// not inside the verification.
		if( false == (new File(diretorio)).isDirectory())
		{
			throw new RuntimeException("caminho '"+diretorio+"' deve ser um diretorio valido");
		}
		remessa.setDiretorioOrigem(diretorio);
		remessa.setPeriodoInformacoes(periodo);
		// The month is twice the period: period 6 gives month 12, period 1 gives month 2.
		remessa.setMes(periodo * 2);
		remessa.setTipoSetor("P");

		return remessa;
	}
	
	/**
	 * Unlike criaRemessaPrefeitura, no entity code is set, and the sector type is taken from the
	 * caller ("A" or "F" when called from verificaArquivos).
	 */
	protected Remessa criaRemessaAutarquiaFundacao( int ano, int periodo, String cnpj, String diretorio, String tipoEntidade)
	{
		Remessa remessa = new RemessaAutarquiaFundacao();
		remessa.setAnoExercicio(ano);
		remessa.setCnpjEntidade(cnpj);
		if( false == (new File(diretorio)).isDirectory())
		{
			throw new RuntimeException("caminho '"+diretorio+"' deve ser um diretorio valido");
		}
		remessa.setDiretorioOrigem(diretorio);
		remessa.setPeriodoInformacoes(periodo);
		remessa.setMes(periodo * 2);
		remessa.setTipoSetor(tipoEntidade);

		return remessa;
	}
	
	protected Connection criaConexaoDB( String dir)
	{
	       Connection conexao= null;
	         try
	         {
	             String derbyDriver="org.apache.derby.jdbc.EmbeddedDriver";
	             // Loads the embedded driver so DriverManager can resolve jdbc:derby: URLs; any
	             // failure is printed and null is returned.
	             Class.forName(derbyDriver).newInstance();
	             // The URL has no create=true, so the database must already exist at dir; it is
	             // opened with fixed PADWEB credentials.
	             conexao = DriverManager.getConnection("jdbc:derby:"+dir, "PADWEB", "PADWEB");
	        }
	         catch (Exception e)
	         {
	              System.out.println("exception: "+e);
	         }
	         return conexao;
	}
	
    /**
     * @param hostPortDb
     * @return
     */		
	protected Connection criaConexaoNet(String hostPortDb)
	{
          Connection conexao= null;
         try
         {
             String derbyDriver="org.apache.derby.jdbc.ClientDriver";
             Class.forName(derbyDriver).newInstance();
             // Builds a network client URL, so hostPortDb takes the form host:port/database, for
             // example localhost:1527/name.
             conexao = DriverManager.getConnection("jdbc:derby://"+hostPortDb, "PADWEB", "PADWEB");

         }
         catch (Exception e)
         {
              System.out.println("exception: "+e);
         }
         return conexao;
         
	}

	void removeDadosTabelas( Connection conn)
	{
		String[] tabelas={"LIVRO_DIARIO","ORGAOS","UNIDADES","PROGRAMAS","PROJETOS","RUBRICAS",
				"RECURSOS","CREDORES","EMPENHOS","LIQUIDACOES","RUBRICAS_ANT","PAGAMENTOS","BAL_RECEITAS","BAL_VERIFICACOES",
				"BAL_DESPESAS","CTA_DISPONIBILIDADES"};
		
		List<String> tabelasList = new ArrayList<String>();
		tabelasList.addAll(Arrays.asList(tabelas));
		// Reversing the list deletes from the later tables first, for example PAGAMENTOS before
		// EMPENHOS, which matters when a later table holds foreign keys to an earlier one.
		Collections.reverse(tabelasList);
		for( String tab: tabelasList)
		{
			// Each table is deleted and committed on its own, so a failure on one is logged and
			// the remaining tables are still cleared.
			try
			{
				log.debug("-> removendo "+ tab);
				conn.createStatement().execute("delete from "+tab+"");
				conn.commit();
			}
			catch( SQLException se)
			{
				log.warn("-> Erro removendo "+ tab);
				System.out.println("-> Erro removendo " + tab);
				se.printStackTrace();
			}
		}
		
	}

	void showMessages( List<MensagemInstancia> msgs)
	{
		for( int i=0;i<msgs.size();i++)
		{
			System.out.println("mensagem["+i+"]: "+msgs.get(i)+" ; codigo = "+msgs.get(i).getCodigoMensagem());
		}
	}
	
	/**
	 * Counts the messages whose code equals codigo; an empty list gives 0, and codigo must be
	 * non-null because equals is called on it.
	 */
	int contaErrosPorCodigo(List<MensagemInstancia> msgs, String codigo)
	{
		int count=0;
		for( int i=0;i<msgs.size();i++)
		{
			if( codigo.equals(msgs.get(i).getCodigoMensagem())) count++;
		}
		return count;
	}

	public SituacaoVerificacao verificaArquivos( String[] ids, int ano, int periodo,int cdEntidade,  String cnpj, String dir)
	{
		// Defaults the entity type to "P", so the remittance is a prefeitura one.
		return verificaArquivos( ids,  ano, periodo, cdEntidade,  cnpj, dir,  "P");
	}
	public SituacaoVerificacao verificaArquivos( String[] ids, int ano, int periodo,int cdEntidade,  String cnpj, String dir, String tipoEntidade)
	{
		setupVerificacaoArquivosControle( ids);

		SituacaoVerificacao situacaoVerificacao  = new  SituacaoVerificacao();
		
		Remessa rem = null;
		// null or "P" builds a prefeitura remittance and "A" or "F" an autarquia/fundação one; any
		// other value leaves rem null, and the verification runs with no remittance.
		if (tipoEntidade == null || tipoEntidade.equals("P")){
			rem = criaRemessaPrefeitura( ano, periodo, cdEntidade,  cnpj, dir);
		}
		else if (tipoEntidade.equals("A") || tipoEntidade.equals("F")){
			rem = criaRemessaAutarquiaFundacao( ano, periodo,  cnpj, dir, tipoEntidade);
		}


		situacaoVerificacao.setRemessa(rem);
		// Results are collected into situacaoVerificacao, which the caller inspects, for example
		// with contaErrosPorCodigo.
		verificacaoArquivosControle.verificaArquivos(situacaoVerificacao, conexao, importacaoListenerLoggger);
		return situacaoVerificacao;
	}
}
