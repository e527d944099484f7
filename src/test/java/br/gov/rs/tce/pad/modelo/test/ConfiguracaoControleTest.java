/*
 * JUnit 3 tests that load XML configuration through ConfiguracaoControle.carregaDadosArquivoXML,
 * from a name string and a file, and check the bean trees it returns. These are query lists, file
 * definitions, and screen settings whose account panels must yield insert SQL and parameter values
 * for the bean fixture's remessa. One test checks the screens' account types against an embedded
 * Derby table, and another times Java serialization of the loaded configurations. All paths are
 * relative to the working directory.
 */
package br.gov.rs.tce.pad.modelo.test;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.ConfigTelas;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ConsultasQuadrosList;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.Quadros;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.test.PADBeansTestFixture;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import junit.framework.TestCase;

/**
 * @see br.gov.rs.tce.pad.modelo.ConfiguracaoControle
 */
public class ConfiguracaoControleTest extends TestCase {
	
	/**
	 * Supplies the remessa passed to SQL generation; this test's setUp and tearDown drive its
	 * lifecycle.
	 */
	PADBeansTestFixture beansFixture = new PADBeansTestFixture();
	/**
	 * Folder of the test XML copies, relative to the working directory.
	 */
	String dirTest = "src_test";
	
    public ConfiguracaoControleTest(String sTestName) {
        super(sTestName);
    }

    public void testcarregaDadosArquivoXML() { 
    	
    }

    
    public void testcarregaDadosArquivoXML_Consultaquadros() { 
    	String fileName = "test/consultas-quadros-test.xml";
    	fileName = "consultas-quadros.xml";
    	try {
	    	// Any exception from loading or from the lookups is printed and turned into a failure
	    	// that names the file.
	    	ConsultasQuadrosList quadros = (ConsultasQuadrosList) ConfiguracaoControle.
	    		carregaDadosArquivoXML("consultas-quadros", new File(fileName));
	    	assertTrue(
	    			"A lista de consultas veio vazio talvez não tenha encontrado o arquivo ou ele esteja vazio.", 
	    			quadros.getTotalConsultas() > 0);
	    	// Verifica se existe a consulta de um quadro
	    	ConsultaSQL sql1 = quadros.getConsultaPorCodigo("UC049-QUADROS");
	    	assertNotNull("Não foi possivel ler a consulta de teste UC049-QUADROS", sql1);
	    	ConsultaSQL sql2 = quadros.getConsultaPorCodigo("POPUP-RUBRICA-ATUAL");
	    	assertNotNull("Não foi possivel ler a consulta de teste POPUP-RUBRICA-ATUAL", sql2);
	    	assertNotNull("Não foi possivel buscar o parametros", 
	    			sql2.getParametroPorNome("consulta.parametro.1"));
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    		fail("Não conseguiu inicializar as definições a partir do arquivo: " + fileName);
    	}
    }
    
    public void testcarregaDadosArquivoXML_Arquivos() { 
    	String fileName = "test/arquivos.xml";
    	try {
    		Arquivos arquivos = (Arquivos) ConfiguracaoControle.
    			carregaDadosArquivoXML("arquivos-principal", new File(fileName));
	    	
	    	// The lookup key is built from the plain name ORGAO by Arquivo.criaIdenficadorArquivo
	    	// rather than passed as the raw string.
	    	Arquivo arq = arquivos.getArquivoPorIdentificador(Arquivo.
	    			criaIdenficadorArquivo("ORGAO"));
	    	assertNotNull("Não foi possivel ler a consulta de teste CONSULTA-O1", arq);
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    		fail("Não conseguiu inicializar as definições a partir do arquivo: " + fileName);
    	}
    }
    
    public void testcarregaDadosArquivoXML_ConfigTelas() { 
    	String fileName = dirTest + "/config-telas-test.xml";
    	try {
    		// Screens are loaded from the test folder with the third argument true, then the query
    		// list is loaded and its return value is unused; both loads happen before any panel is
    		// asked for SQL.
    		ConfigTelas telas = (ConfigTelas) ConfiguracaoControle.
    			carregaDadosArquivoXML("telas", new File(fileName), true);
    		ConfiguracaoControle.
				carregaDadosArquivoXML("consultas-quadros", 
						new File(dirTest + "/consultas-quadros-test.xml"), true);

    			// Verificação da configuração para tela 03
		    	Tela t1 = telas.getTelaPorCodigo("TELA-03");
		    	assertNotNull("Tela não deveria ser nulo", t1);
		    	assertNotNull("Um Panel deve ser definido para a classe", 
		    			t1.getPanelClass());
		    	Quadros qds = t1.getQuadros();
		    	assertNotNull("Quadros não pode ser nulo", qds);
		    	QuadroContas[] qcontas = qds.getQuadroContas();
		    	assertNotNull("Quadros não pode conter um array nulo de quadrocontas", 
		    			qds.getQuadro());
		    	// At least one account panel is required for each checked screen; a null array
		    	// would throw NullPointerException here, and the catch would turn it into a
		    	// failure.
		    	assertTrue("Quadros deve contar 1 quadro no minimo", qcontas.length >  0);
		    	// Each panel must build insert SQL for the fixture remessa on Oracle, with
		    	// non-null text and a non-null array of parameter values.
		    	for (int i = 0; i < qcontas.length; i++) {
				    ConsultaSQL sql = qcontas[i].recuperaSQLInsereContasRemessa(
				    		beansFixture.getRemessa(), TipoBancoDados.ORACLE_DB);
				    assertNotNull("SQL nao pode ser vazio", sql.getSql());
				    Object[] valores = sql.getValoresParametros(beansFixture.getRemessa(), 
					    		TipoBancoDados.ORACLE_DB);
				    assertNotNull(valores);
		    	}
		    	
				// Verificação da configuração para tela 04
		    	t1 = telas.getTelaPorCodigo("TELA-04");
		    	assertNotNull("Tela não deveria ser nulo", t1);
		    	assertNotNull("Um Panel deve ser definido para a classe", 
		    			t1.getPanelClass());
		    	qds = t1.getQuadros();
		    	assertNotNull("Quadros não pode ser nulo", qds);
		    	qcontas = qds.getQuadroContas();
		    	assertNotNull("Quadros não pode conter um array nulo de quadrocontas", 
		    			qds.getQuadro());
		    	assertTrue("Quadros deve contar 1 quadro no minimo", qcontas.length >  0);
		    	for (int i = 0; i < qcontas.length; i++) {
				    ConsultaSQL sql = qcontas[i].recuperaSQLInsereContasRemessa(
				    		beansFixture.getRemessa(), TipoBancoDados.ORACLE_DB);
				    assertNotNull("SQL nao pode ser vazio", sql.getSql());
				    Object[] valores = sql.getValoresParametros(beansFixture.getRemessa(), 
					    		TipoBancoDados.ORACLE_DB);
				    assertNotNull(valores);
		    	}		    	
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    		fail("Não conseguiu inicializar as definições a partir do arquivo: " + fileName);
    	}
    }

    public void testTipoContaArquivoXML_ConfigTelas() { 
    	System.out.println("->> test:: testTipoContaArquivoXML_ConfigTelas");
    	// Reads the configuration under src rather than the test copy, and compares it with the
    	// database in ./test/database.
    	String fileName = "src/config-telas.xml";
    	DerbyDatabaseConnectionFixture fixture = new DerbyDatabaseConnectionFixture("./test/database");
    	List<Integer> tipoComProblemas = new ArrayList<Integer>();

    	try {
    		fixture.setUp();
    		// Only rows of the newest anobi in grupo_contas_padrao are counted.
    		int ultimoAnoBi = getUltimoAnoBi(fixture.conexao);
    		
    		ConfigTelas telas = (ConfigTelas) ConfiguracaoControle.
    			carregaDadosArquivoXML("telas", new File(fileName));
		    
    		Enumeration<Tela> en = telas.enumerateTela();
    		
    		// anobi stays the same for the whole loop, so it is concatenated into the text; only
    		// cd_tipo is bound, once per panel.
    		PreparedStatement ps = fixture.conexao.prepareStatement(
    				"select count(*) from grupo_contas_padrao " +
    				"where cd_tipo = ? and anobi = " + ultimoAnoBi);
    		
    		while(en.hasMoreElements()){
    			Tela tela = en.nextElement();
				Quadros quadros = tela.getQuadros();
				// Screens with no Quadros have no account types to check.
				if (quadros != null){
					QuadroContas[] qcontas = quadros.getQuadroContas();
					for (int i = 0; i < qcontas.length; i++){
						QuadroContas q = qcontas[i];
						Integer tConta = q.getTipoConta();
						// Unboxing a null tipoConta would throw NullPointerException, which the
						// outer catch turns into a failure.
						ps.setInt(1, tConta);
						ResultSet rs = ps.executeQuery();
						// count(*) returns one row even when nothing matches, so a zero count
						// marks a type with no mask rows; for example, type 12 absent for that
						// anobi is printed and recorded.
						if (rs.next()){
							int qtd = rs.getInt( 1 );
							if (qtd == 0){
								System.out.println(
									"ConfiguracaoControleTest: " + tela.getCodigo() + " - " 
									+ q.getNome() + " - " + tConta );
								tipoComProblemas.add( tConta );
							}
						}
						rs.close();
						
					}
				}
			}

    		// Missing types are only printed to stderr and the test still passes; entries are
    		// counted per panel, so two panels without rows give count=2 even if they share a
    		// type.
    		if (tipoComProblemas.size() > 0){
    			String msg = "ConfiguracaoControleTest: " +
    					"Existem tipo de conta no config-telas.xml que não " +
    					"possuem nenhum mascara definida na tabela grupo_contas_padrao " +
    					"[anobi=" + ultimoAnoBi + " ; count=" + tipoComProblemas.size() + "]"; 
				System.err.println(msg);
    		}
    	} 
    	catch (Exception ex) {
    		// Any exception, including a null connection from the fixture, ends here with a fixed
    		// message, and its cause is not printed.
    		fail("Nao deveria ter lançado esta exceção");
    	}
    	finally {
    		// The connection is closed and Derby is shut down whether or not the checks passed.
    		fixture.tearDown();
    	}
    }
    
    public void testObjectSerializationConfig() { 
    	String fileName = "src/config-telas.xml";
    	// Each load (t1) and each deserialization (t2) is timed in milliseconds and printed;
    	// nothing is asserted.
    	long t = System.currentTimeMillis();
    	// This load is outside the try, so an exception from it ends the test as an error.
    	ConfigTelas telas = (ConfigTelas) ConfiguracaoControle.
    		carregaDadosArquivoXML("telas", new File(fileName), true);
    	System.out.println("t1 - " + (System.currentTimeMillis() - t));
    	
		try {
			// Overwrites ./test/config-telas.data; if ConfigTelas cannot be serialized,
			// writeObject throws NotSerializableException, an IOException that is printed rather
			// than failing the test.
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File("./test/config-telas.data")) );
    		oos.writeObject(telas);
    		oos.close();
    		
    		t = System.currentTimeMillis();
    		ObjectInputStream ios = new ObjectInputStream (new FileInputStream(new File("./test/config-telas.data")) );
    		// The copy read back replaces telas but is never compared with the loaded one.
    		telas =  (ConfigTelas) ios.readObject();
    		System.out.println("t2 - " + (System.currentTimeMillis() - t));
    		ios.close();
		} 
		catch (ClassNotFoundException e) {
		} 
		catch (IOException e) {
			e.printStackTrace();
    	}

		// The same load, write and read cycle is repeated for the query list.
		fileName = "src/consultas-quadros.xml";
		t = System.currentTimeMillis();
		ConsultasQuadrosList consultaquadros = (ConsultasQuadrosList) ConfiguracaoControle.
		carregaDadosArquivoXML("consultas-quadros", new File(fileName), true);
		System.out.println("t1 - " + (System.currentTimeMillis() - t));		
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File("./test/consultas-quadros.data")) );
			oos.writeObject(consultaquadros);
    		oos.close();
    		
    		t = System.currentTimeMillis();
    		ObjectInputStream ios = new ObjectInputStream (new FileInputStream(new File("./test/consultas-quadros.data")) );
    		consultaquadros =  (ConsultasQuadrosList) ios.readObject();
    		System.out.println("t2 - " + (System.currentTimeMillis() - t));
    		ios.close();
		} 
		catch (ClassNotFoundException e) {
		} 
		catch (IOException e) {
			e.printStackTrace();
    	}

    }    
    
    /**
     * Sorting the anobi groups in descending order puts the largest first, so with anobi values 7
     * and 9 it returns 9. The count column is not read, and an empty table raises
     * IllegalStateException.
     */
    int getUltimoAnoBi(Connection conn) throws SQLException{
    	String sql = "select anobi, count(*) from grupo_contas_padrao group by anobi order by anobi desc";
    	ResultSet rs = conn.createStatement().executeQuery(sql);
    	if ((rs.next())){
    		return rs.getInt(1);
    	}
    	throw new IllegalStateException("tabela grupo_contas_padrao vazia?");
    }
        
    public void testGravaSerializados() { 
    	
    }
    
    
	/**
	 * TestCase's setUp runs before the bean fixture's; tearDown below runs them in the same order.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		beansFixture.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown(); 
		beansFixture.tearDown();
	}

}
